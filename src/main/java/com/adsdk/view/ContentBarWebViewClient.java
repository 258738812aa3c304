/*
 * Connects ContentBarWebView's page events to its listener. A load error, or the view's loadFailed
 * flag, becomes onError when the page finishes, and navigations or resource loads after a touch
 * become UrlClick reports.
 */
package com.adsdk.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentBarWebViewClient extends WebViewClient {
    final ContentBarWebView webView;

    ContentBarWebViewClient(ContentBarWebView webview) {
        this.webView = webview;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (webView.loadFailed) {
            webView.stopLoading();
            webView.listener.onError();
        } else {
            webView.listener.onPageLoaded();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // After a touch, any URL other than content is reported as a click; otherwise the view
        // loads it itself. Returning true in both cases stops the WebView's default handling.
        if(webView.touched && !url.equals(webView.contentBarData.content)) {
            webView.listener.onUrlOpened(new UrlClick(url));
        } else {
            view.loadUrl(url);
        }

        return true;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // Only in urlMode 1: a resource other than the content or the page url, requested after a
        // touch, stops the load and is reported as opened.
        if (webView.touched && webView.adParams.urlMode == 1 && !url.equals(webView.contentBarData.content) && !url.equals(webView.contentBarData.url)) {
            webView.stopLoading();
            webView.listener.onUrlOpened(new UrlClick(url));
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // This flag is read in onPageFinished, which then reports onError.
        webView.loadFailed = true;
    }
}
