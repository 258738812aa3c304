/*
 * Posts the dismissal to the main looper as a DismissRunnable holding this listener, so the
 * overlay and callback are used on the UI thread.
 */
package com.adsdk.view;

import android.os.Handler;
import android.os.Looper;

final class OverlayDismissListener {
    final ColorPickerOverlay overlay;
    final ColorPickerCallback callback;

    OverlayDismissListener(ColorPickerOverlay overlay, ColorPickerCallback callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    void onDismiss() {
        new Handler(Looper.getMainLooper()).post(new DismissRunnable(this));
    }
}
