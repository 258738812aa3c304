/*
 * Banner fields parsed by Gson from the /banner JSON and given to the overlay web view as its
 * OverlayConfig.
 */
package com.adsdk.view;

final class LoadedBanner implements OverlayConfig {
    String content;
    String apiUrl;
    boolean dialog;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public boolean isDialog() {
        return dialog;
    }
}
