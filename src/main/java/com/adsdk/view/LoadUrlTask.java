/*
 * Reports content as an opened URL, then sends tracking event 44 for dialog overlays or 24
 * otherwise, the same pair the overlay client sends for an armed navigation.
 */
package com.adsdk.view;

final class LoadUrlTask implements Runnable {
    final OverlayJsBridge jsBridge;
    final String content;

    LoadUrlTask(OverlayJsBridge jsBridge, String content) {
        this.jsBridge = jsBridge;
        this.content = content;
    }

    @Override
    public final void run() {
        jsBridge.webView.listener.onUrlOpened(new UrlClick(content));

        if (jsBridge.webView.config.isDialog())
            jsBridge.webView.listener.sendEvent(jsBridge.webView.buildEventUrl("44"));
        else
            jsBridge.webView.listener.sendEvent(jsBridge.webView.buildEventUrl("24"));
    }
}
