/*
 * When the page calls window.close(), the overlay web view reports an event instead of anything
 * being closed.
 */
package com.adsdk.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class OverlayChromeClient extends WebChromeClient {
    final OverlayWebView webView;

    OverlayChromeClient(OverlayWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCloseWindow(WebView window) {
        webView.reportEvent();
    }
}
