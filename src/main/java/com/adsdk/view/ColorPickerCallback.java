/*
 * Reports a picked colour with the point it came from, or that the picker was dismissed.
 */
package com.adsdk.view;

import android.graphics.PointF;

public interface ColorPickerCallback {
    void onColorPicked(PointF point, int color);

    void onDismissed();
}
