/*
 * Public entry for interstitials: load fetches /interstitial on a background thread, picks the
 * model class by adTypeId, starts a video ad's download into the app's cache directory while still
 * on that thread, and hands the result to an InterstitialLoadCallback that reports to the app's ad
 * listener.
 */
package com.adsdk.view;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

public final class ApInterstitial {
    final Context context;
    ApAdListener adListener;
    AdEventListener eventListener;

    public ApInterstitial(Context context) {
        this.context = context;
    }

    public void setAdListener(ApAdListener adListener) {
        this.adListener = adListener;
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    static void clearListener(ApInterstitial interstitial) {
        interstitial.eventListener = null;
    }

    /** Loads an interstitial: type 6 is a video ad (its video downloaded first), 2 an image ad. */
    public void load() {
        InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
        // Taken before the thread starts, so the parser closure needs only this File.
        File cacheDir = context.getCacheDir();
        SdkUtils.load("/interstitial", json -> {
            Gson gson = new Gson();
            // The first pass reads only adTypeId; the second parses the same JSON into the
            // matching class, for example 6 gives VideoAd, 2 gives ImageAd and any other value a
            // plain AdModel.
            int type = gson.fromJson(json, AdModel.class).adTypeId;
            AdModel ad = gson.fromJson(json, type == 6 ? VideoAd.class : type == 2 ? ImageAd.class : AdModel.class);
            // The download call runs on the loader's background thread, before the ad is posted to
            // the main thread.
            if (ad instanceof VideoAd)
                ((VideoAd) ad).download(cacheDir);
            return ad;
        }, callback::onLoaded, callback::onError);
    }
}
