/*
 * Exposed to page JavaScript; open is called off the UI thread, so the click is posted to the web
 * view's thread before the listener sees it.
 */
package com.adsdk.view;

import android.webkit.JavascriptInterface;

/** The page's mraid.open(url), reported as a click. */
final class ContentBarJsBridge {
    final ContentBarWebView webView;

    ContentBarJsBridge(ContentBarWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void open(String url) {
        webView.post(() -> webView.listener.onUrlOpened(new UrlClick(url)));
    }
}
