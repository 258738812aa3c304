/*
 * Closes the overlay for OverlayDismissListener, doing the same cleanup as CloseRunnable and then
 * notifying the callback.
 */
package com.adsdk.view;

final class DismissRunnable implements Runnable {

    final OverlayDismissListener dismissListener;

    DismissRunnable(OverlayDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        dismissListener.overlay.dismissed = true;
        dismissListener.overlay.overlayWindow.hide();
        if (dismissListener.overlay.receiver != null) {
            dismissListener.overlay.application.unregisterReceiver(dismissListener.overlay.receiver);
            dismissListener.overlay.receiver = null;
        }
        // The callback runs only after the window is hidden and the receiver released.
        dismissListener.callback.onDismissed();
    }
}
