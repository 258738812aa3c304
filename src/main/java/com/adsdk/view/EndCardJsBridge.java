package com.adsdk.view;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/** The page's mraid.open(url), made a navigation of the page: a click once the end card was tapped. */
final class EndCardJsBridge {
    final EndCardWebView webView;

    EndCardJsBridge(EndCardWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void open(String url) {
        // JSONObject.quote escapes the URL into a valid JavaScript string literal.
        webView.post(() -> webView.evaluateJavascript("location.href=" + JSONObject.quote(url), null));
    }
}
