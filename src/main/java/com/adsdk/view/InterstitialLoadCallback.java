/*
 * Reports a finished load to the app; a null ad, meaning the server had none, is dropped without a
 * call, and an error passes only its message.
 */
package com.adsdk.view;

final class InterstitialLoadCallback {
    final ApInterstitial interstitial;

    InterstitialLoadCallback(ApInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    void onLoaded(AdModel ad) {
        // The ad is wrapped in an AdDisplayer before it reaches the app.
        if (ad != null && interstitial.adListener != null)
            interstitial.adListener.onLoaded(new AdDisplayer(this, ad));
    }

    void onError(Exception exception) {
        if (interstitial.adListener != null)
            interstitial.adListener.onFailed(exception.getMessage());
    }
}
