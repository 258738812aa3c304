/*
 * Holds a loaded banner until show() passes it to ApBanner.showBanner for the banner its listener
 * belongs to.
 */
package com.adsdk.view;

final class PreparedBannerAd implements ApPreparedAd {
    final BannerEventListener listener;
    final LoadedBanner ad;

    PreparedBannerAd(BannerEventListener listener, LoadedBanner ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void show() {
        ApBanner.showBanner(listener.banner, ad);
    }
}
