/*
 * Turns the overlay page's lifecycle into listener calls and tracking events, choosing a dialog or
 * non-dialog event id each time. Once the view is armed, navigations and resource loads count as
 * clicks. The first finished page reports the load, and each load error reports onError.
 */
package com.adsdk.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OverlayWebViewClient extends WebViewClient {
    final OverlayWebView webView;
    final OverlayConfig config;

    OverlayWebViewClient(OverlayWebView overlay, OverlayConfig config) {
        this.webView = overlay;
        this.config = config;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (webView.armed) {
                webView.listener.onUrlOpened(new UrlClick(url));
                webView.stopLoading();
                if (webView.config.isDialog())
                    webView.listener.sendEvent(webView.buildEventUrl("44"));
                else
                    webView.listener.sendEvent(webView.buildEventUrl("24"));
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // compareAndSet lets only the first finished page call onPageLoaded and send 43 or 23;
        // later finishes are ignored.
        if (webView.pageLoaded.compareAndSet(false, true)) {
            webView.listener.onPageLoaded();
            if (config.isDialog()) {
                webView.listener.sendEvent(webView.buildEventUrl("43"));
            } else {
                webView.listener.sendEvent(webView.buildEventUrl("23"));
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Sends 184 for dialogs or 183 otherwise, calls onError, then stops loading; any Throwable
        // from stopLoading is swallowed.
        if (config.isDialog()) {
            webView.listener.sendEvent(webView.buildEventUrl("184"));
        } else {
            webView.listener.sendEvent(webView.buildEventUrl("183"));
        }
        webView.listener.onError();
        try {
            webView.stopLoading();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // This is the same click reporting as in shouldOverrideUrlLoading when armed, but with no
        // try block around it, so exceptions here are not caught.
        if (webView.armed) {
            webView.listener.onUrlOpened(new UrlClick(url));
            webView.stopLoading();
            if (webView.config.isDialog())
                webView.listener.sendEvent(webView.buildEventUrl("44"));
            else
                webView.listener.sendEvent(webView.buildEventUrl("24"));
        } else {
            super.onLoadResource(view, url);
        }
    }
}
