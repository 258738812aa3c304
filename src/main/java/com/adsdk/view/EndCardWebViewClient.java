package com.adsdk.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A navigation after a tap on the end card is its click, sent on with the redirect URL. */
final class EndCardWebViewClient extends WebViewClient {
    final EndCardWebView webView;
    final VideoAd ad;
    final EndCardListener listener;

    EndCardWebViewClient(EndCardWebView webView, VideoAd ad, EndCardListener listener) {
        this.webView = webView;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Before a tap the page loads normally, so its own redirects are not counted as clicks.
        if (!webView.clicked)
            return false;
        listener.onClick(new UrlClick(webView.appendRedirectUrl(url)));
        // true stops the web view from loading the URL itself.
        return true;
    }
}
