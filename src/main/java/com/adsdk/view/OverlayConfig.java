package com.adsdk.view;

/**
 * What an overlay web view needs: page content, tracking URL and display style.
 */
interface OverlayConfig {
    String getContent();

    /** The tracking URL, with %event% where the event code goes. */
    String getApiUrl();

    boolean isDialog();
}
