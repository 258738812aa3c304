/*
 * Shows overlay HTML from OverlayConfig in a transparent WebView with JavaScript on, a bridge
 * exposed to scripts as Overlay, and a touch listener that sets armed. OverlayWebViewClient, the
 * bridge and LoadUrlTask share the armed and pageLoaded flags, the listener and buildEventUrl to
 * report clicks, loads and errors as tracking events. Dialog and non-dialog overlays use different
 * event ids.
 */
package com.adsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OverlayWebView extends WebView {

    /**
     * Null until setListener is called; the client's callbacks call it without a null check, so
     * set it before the page's callbacks arrive.
     */
    OverlayListener listener;
    OverlayConfig config;

    /**
     * Set by OverlayTouchListener when a release ends inside the view; the client then treats
     * navigations and resource loads as clicks.
     */
    boolean armed = false;
    /**
     * Atomic flag so that only the first onPageFinished reports the load.
     */
    AtomicBoolean pageLoaded = new AtomicBoolean(false);

    public OverlayWebView(@NonNull Context context, OverlayConfig adParams) {
        super(context);

        this.config = adParams;
        setBackgroundColor(Color.TRANSPARENT);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setWebChromeClient(new OverlayChromeClient(this));
        addJavascriptInterface(new OverlayJsBridge(this), "Overlay");
        setOnTouchListener(new OverlayTouchListener(this));
        setWebViewClient(new OverlayWebViewClient(this, adParams));
        loadDataWithBaseURL(null, adParams.getContent(), "text/html", "UTF-8", null);

        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        getSettings().setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
    }

    /**
     * Puts eventId into the %event% placeholder of the API URL: t?e=%event% with 25 gives t?e=25.
     * If there is no placeholder it returns null.
     */
    final TrackingEvent buildEventUrl(String eventId) {
        if (config.getApiUrl().contains("%event%"))
            return TrackingEvent.fromUrl(config.getApiUrl().replace("%event%", eventId));
        return null;
    }

    /**
     * Sends event 45 for dialogs and 25 otherwise.
     */
    protected final void reportEvent() {
        if (config.isDialog()) {
            listener.sendEvent(buildEventUrl("45"));
        } else {
            listener.sendEvent(buildEventUrl("25"));
        }
    }

    public final void setListener(@NonNull OverlayListener listener) {
        this.listener = listener;
    }
}
