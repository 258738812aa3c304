/*
 * A container view that loads a banner: load fetches the server's /banner path, parses the JSON
 * into a LoadedBanner with Gson and passes the outcome to a BannerEventListener on the main
 * thread. showBanner then adds an overlay web view to the banner; its URL clicks open in a viewing
 * app, its tracking events go to StatisticsManager, and only a content failure reaches the app's
 * listener.
 */
package com.adsdk.view;

import android.content.Context;

import com.google.gson.Gson;

public final class ApBanner extends AdChoiceContainer {

    ApAdListener listener;

    public ApBanner(Context context) {
        super(context);
    }

    public void setListener(ApAdListener listener) {
        this.listener = listener;
    }

    /** Loads a banner from the ad server; the result reaches the main thread. */
    public void load() {
        AdLoadListener callback = new BannerEventListener(this);
        // SdkUtils.get returns null for a 204 answer, so a null ad here becomes an EmptyResponse
        // rather than an error.
        SdkUtils.load("/banner", json -> new Gson().fromJson(json, LoadedBanner.class), ad -> {
            if (ad == null)
                callback.onEmpty(new EmptyResponse());
            else
                callback.onAdLoaded(ad);
        }, callback::onError);
    }

    /** Shows the banner as an overlay web view in this container. */
    static void showBanner(ApBanner banner, LoadedBanner ad) {
        OverlayWebView view = new OverlayWebView(banner.getContext(), ad);
        view.setListener(new OverlayListener() {
            @Override
            public void onUrlOpened(UrlClick click) {
                ClickHelper.open(banner.getContext(), click);
            }

            @Override
            public void sendEvent(TrackingEvent event) {
                StatisticsManager.getInstance().addEvents(event);
            }

            @Override
            public void onPageLoaded() {
            }

            @Override
            public void onError() {
                // With no app listener set, the failure goes nowhere; a loaded page is not
                // reported at all.
                if (banner.listener != null)
                    banner.listener.onFailed("Banner content failed to load");
            }
        });
        // The web view is added to the banner itself, with no layout params given.
        banner.addView(view);
    }
}
