package com.adsdk.view;

import android.os.Messenger;

final class AdDisplayer implements ApPreparedAd {

    final InterstitialLoadCallback loadCallback;
    final AdModel preparedAd;

    AdDisplayer(InterstitialLoadCallback loadCallback, AdModel preparedAd) {
        this.loadCallback = loadCallback;
        this.preparedAd = preparedAd;
    }

    @Override
    public void show() {
        // The event listener is handed over to the presenter and then cleared on the interstitial,
        // so the listener ends up held in only one place.
        if (loadCallback.interstitial.eventListener != null) {
            MediaAdPresenter.setListener(loadCallback.interstitial.eventListener);
            ApInterstitial.clearListener(loadCallback.interstitial);
        }
        Messenger messenger = SdkUtils.createMessenger(new AdMessageHandler(this, loadCallback.interstitial.adListener));
        // Type id 6 is shown as a VideoAd and 2 as an ImageAd; any other id shows nothing.
        if (preparedAd.getAdTypeId() == 6) {
            try {
                ApActivity.start(loadCallback.interstitial.context, new MediaAdPresenter((VideoAd) preparedAd), messenger);
            } catch (Throwable e) {
                // If the start fails, the static listener handed over above is reset and the app
                // is told of the failure.
                MediaAdPresenter.setListener((AdEventListener) null);
                if (loadCallback.interstitial.adListener != null)
                    loadCallback.interstitial.adListener.onFailed(e.getMessage());
            }
        } else if (preparedAd.getAdTypeId() == 2) {
            ApActivity.start(loadCallback.interstitial.context, new ImageAdPresenter((ImageAd) preparedAd), messenger);
        }
    }
}
