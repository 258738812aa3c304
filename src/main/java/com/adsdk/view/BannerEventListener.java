/*
 * Routes a banner load result: with no listener on the banner the ad is shown at once, otherwise
 * it is wrapped in a PreparedBannerAd for the listener to show later. Errors pass on only their
 * message, and an empty response is ignored.
 */
package com.adsdk.view;

final class BannerEventListener implements AdLoadListener {
    final ApBanner banner;

    BannerEventListener(ApBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onEmpty(EmptyResponse response) {
    }

    @Override
    public final void onAdLoaded(LoadedBanner ad) {
        if(banner.listener == null)
            ApBanner.showBanner(banner, ad);
        else
            banner.listener.onLoaded(new PreparedBannerAd(this, ad));
    }

    @Override
    public final void onError(Exception exception) {
        if(banner.listener != null)
            banner.listener.onFailed(exception.getMessage());
    }
}
