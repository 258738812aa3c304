/*
 * Runnable that marks an EndCardWebView ready, so its presses reach the page.
 */
package com.adsdk.view;

final class EnableTouchTask implements Runnable {
    final EndCardWebView webView;

    EnableTouchTask(EndCardWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        webView.ready = true;
    }
}
