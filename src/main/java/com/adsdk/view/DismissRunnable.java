package com.adsdk.view;

final class DismissRunnable implements Runnable {

    final OverlayDismissListener dismissTask;

    DismissRunnable(OverlayDismissListener dismissTask) {
        this.dismissTask = dismissTask;
    }

    @Override
    public void run() {
        // Marks the overlay dismissed before hiding it, then releases the receiver, and only after
        // that notifies the callback.
        dismissTask.overlay.dismissed = true;
        dismissTask.overlay.overlayWindow.hide();
        if (dismissTask.overlay.receiver != null) {
            dismissTask.overlay.application.unregisterReceiver(dismissTask.overlay.receiver);
            dismissTask.overlay.receiver = null;
        }
        dismissTask.callback.onDismissed();
    }
}
