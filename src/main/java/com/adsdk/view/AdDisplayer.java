package com.adsdk.view;

import android.os.Messenger;

final class AdDisplayer implements ApPreparedAd {

    final InterstitialLoadCallback adHost;
    final AdModel preparedAd;

    AdDisplayer(InterstitialLoadCallback adHost, AdModel preparedAd) {
        this.adHost = adHost;
        this.preparedAd = preparedAd;
    }

    @Override
    public void show() {
        // The event listener is handed over to the presenter and then cleared on the interstitial,
        // so the listener ends up held in only one place.
        if (adHost.interstitial.eventListener != null) {
            MediaAdPresenter.setListener(adHost.interstitial.eventListener);
            ApInterstitial.clearListener(adHost.interstitial);
        }
        Messenger messenger = SdkUtils.createMessenger(new AdMessageHandler(this, adHost.interstitial.adListener));
        // Type id 6 is shown as a VideoAd and 2 as an ImageAd; any other id shows nothing.
        if (preparedAd.getAdTypeId() == 6) {
            try {
                ApActivity.start(adHost.interstitial.context, new MediaAdPresenter((VideoAd) preparedAd), messenger);
            } catch (Throwable e) {
                // If the start fails, the static listener handed over above is reset and the app
                // is told of the failure.
                MediaAdPresenter.setListener((AdEventListener) null);
                if (adHost.interstitial.adListener != null)
                    adHost.interstitial.adListener.onFailed(e.getMessage());
            }
        } else if (preparedAd.getAdTypeId() == 2) {
            ApActivity.start(adHost.interstitial.context, new ImageAdPresenter((ImageAd) preparedAd), messenger);
        }
    }
}
