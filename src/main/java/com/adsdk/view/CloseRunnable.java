/*
 * Closes a ColorPickerOverlay without notifying its callback by marking it dismissed, hiding its
 * window and unregistering its receiver.
 */
package com.adsdk.view;

public final class CloseRunnable implements Runnable {

    final ColorPickerOverlay overlay;

    public CloseRunnable(ColorPickerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.dismissed = true;
        overlay.overlayWindow.hide();
        if (overlay.receiver != null) {
            overlay.application.unregisterReceiver(overlay.receiver);
            // Clearing the field makes any later cleanup skip unregisterReceiver, which throws if
            // a receiver is unregistered twice.
            overlay.receiver = null;
        }
    }
}
