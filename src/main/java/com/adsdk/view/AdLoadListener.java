/*
 * Receives one outcome of a banner load: an empty answer, a loaded banner, or an exception.
 */
package com.adsdk.view;

interface AdLoadListener {
    void onEmpty(EmptyResponse response);

    void onAdLoaded(LoadedBanner ad);

    void onError(Exception exception);
}
