/*
 * Page JavaScript calls loadUrl off the UI thread, so the URL is posted to the web view as a
 * LoadUrlTask.
 */
package com.adsdk.view;

import android.webkit.JavascriptInterface;

final class OverlayJsBridge {
    final OverlayWebView webView;

    OverlayJsBridge(OverlayWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void loadUrl(String url) {
        webView.post(new LoadUrlTask(this, url));
    }
}
