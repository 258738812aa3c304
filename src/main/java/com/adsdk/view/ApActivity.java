/*
 * Full-screen activity that hosts an interstitial: start parks the presenter and messenger in
 * static fields and launches the activity, onCreate picks them up, installs a container and hands
 * itself to the presenter as host, and onDestroy sends CLOSED through the messenger.
 */
package com.adsdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public final class ApActivity extends Activity implements AdHost {
    static final int CLOSED = 1;
    /**
     * Statics carry the presenter and messenger across startActivity, which takes only an Intent;
     * start must run before onCreate reads them.
     */
    private static InterstitialPresenter nextPresenter;
    private static Messenger nextMessenger;
    AdChoiceContainer container;
    Messenger messenger;

    static void start(Context context, InterstitialPresenter presenter, Messenger messenger) {
        nextPresenter = presenter;
        nextMessenger = messenger;
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application
        // context, start this activity.
        context.startActivity(new Intent(context, ApActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new AdChoiceContainer(this) {
        };
        setContentView(container);
        messenger = nextMessenger;
        nextPresenter.show(this);
    }

    @Override
    public AdChoiceContainer getContainer() {
        return container;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Tells the handler behind the messenger that the ad closed; a RemoteException when
            // sending is dropped.
            messenger.send(Message.obtain(null, CLOSED));
        } catch (RemoteException ignored) {
        }
    }
}
