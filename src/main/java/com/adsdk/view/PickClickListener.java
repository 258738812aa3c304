/*
 * Reports a pick when the overlay button is clicked, passing the button's center point and its
 * average color, and then closes the overlay.
 */
package com.adsdk.view;

import android.graphics.PointF;

final class PickClickListener implements OnPickClickListener {

    final int size;
    final ColorPickerCallback callback;
    final ColorPickerOverlay owner;

    PickClickListener(ColorPickerOverlay owner, int size, ColorPickerCallback callback) {
        this.owner = owner;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public void onClick() {
        OverlayWindow overlayWindow = owner.overlayWindow;
        PointF point = new PointF(overlayWindow.layoutParams.x, overlayWindow.layoutParams.y);
        // The window's x and y mark its top-left corner, so half the size is added to reach the
        // center; with x 100, y 40 and size 60 the point is (130, 70).
        point.x += size / 2;
        point.y += size / 2;
        callback.onColorPicked(point, owner.colorButton.getAverageColor());
        owner.dismissed = true;
        owner.overlayWindow.hide();
        if (owner.receiver != null) {
            owner.application.unregisterReceiver(owner.receiver);
            owner.receiver = null;
        }
    }
}
