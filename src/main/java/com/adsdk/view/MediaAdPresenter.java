/*
 * Chooses a native video view when the ad's file was downloaded and a web player otherwise, then
 * starts a VideoAdPresenter with itself as the callbacks. Closing finishes the activity, while
 * completion and the end card reach the static listener.
 */
package com.adsdk.view;

/** Shows a video ad in ApActivity: from the downloaded file, else from its URL. */
final class MediaAdPresenter implements InterstitialPresenter, AdCallbacks {
    /**
     * Static, so one listener serves every video ad; setListener replaces it for all of them.
     */
    static AdEventListener listener;
    final VideoAd ad;
    ApActivity activity;

    MediaAdPresenter(VideoAd ad) {
        this.ad = ad;
    }

    static void setListener(AdEventListener eventListener) {
        listener = eventListener;
    }

    @Override
    public void show(ApActivity activity) {
        this.activity = activity;
        VideoPlayerView view = ad.getDownloadedVideoLocalUri() != null ? new VastVideoView(activity, ad) : new VastWebView(activity, ad);
        new VideoAdPresenter(activity, view, ad, this).start();
    }

    @Override
    public boolean isStatisticsEnabled() {
        // Statistics are always on for this presenter.
        return true;
    }

    @Override
    public void onClosed() {
        activity.finish();
    }

    @Override
    public void onComplete() {
        if (listener != null)
            listener.onComplete();
    }

    @Override
    public void onEndCardShown() {
        if (listener != null)
            listener.onEndCardShown();
    }
}
