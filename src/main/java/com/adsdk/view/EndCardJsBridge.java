package com.adsdk.view;

import android.webkit.JavascriptInterface;

/** The page's mraid.open(url), handled as a navigation: a click once the end card was tapped. */
final class EndCardJsBridge {
    final EndCardWebView webView;

    EndCardJsBridge(EndCardWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void open(String url) {
        webView.post(() -> webView.getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }
}
