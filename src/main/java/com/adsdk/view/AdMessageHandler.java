/*
 * Handles messages on the main looper; a CLOSED message, which ApActivity sends from onDestroy,
 * calls the app's onClosed, and any other message, or a missing listener, is ignored.
 */
package com.adsdk.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Tells the app when the ad's activity has closed. */
final class AdMessageHandler extends Handler {
    final AdDisplayer displayer;
    final ApAdListener listener;

    AdMessageHandler(AdDisplayer displayer, ApAdListener listener) {
        // Bound to the main looper, so onClosed runs on the UI thread whichever thread sent the
        // message.
        super(Looper.getMainLooper());
        this.displayer = displayer;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == ApActivity.CLOSED && listener != null)
            listener.onClosed();
    }
}
