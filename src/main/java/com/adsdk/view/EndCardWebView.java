/*
 * Shows a video ad's end card in a full-size, centered WebView made from a VideoPlayerView's
 * context, with JavaScript on and a bridge exposed to scripts as mraid. The constructor picks one
 * source from the ad's params and end card and starts loading it. Presses are dropped until
 * EnableTouchTask sets ready; onAttachedToWindow schedules that task touchDelay milliseconds after
 * attaching. A press after that sets clicked, and appendRedirectUrl clears it while building the
 * URL to open.
 */
package com.adsdk.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.net.URLEncoder;

public final class EndCardWebView extends WebView {

    /**
     * Stays false until the delayed EnableTouchTask runs; until then dispatchTouchEvent drops
     * presses.
     */
    boolean ready;
    /**
     * Set by a press once ready; cleared by appendRedirectUrl.
     */
    boolean clicked;
    /**
     * A single task instance, posted again on every attach.
     */
    private Runnable enableTask = new EnableTouchTask(this);
    Object jsBridge = new EndCardJsBridge(this);
    private VideoAd adData;
    private EndCardListener listener;

    @SuppressLint("SetJavaScriptEnabled")
    public EndCardWebView(VideoPlayerView adView, VideoAd videoAd, EndCardListener listener) {
        super(adView.getContext());
        this.adData = videoAd;
        this.listener = listener;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.BLACK);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addJavascriptInterface(jsBridge, "mraid");
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setPadding(0, 0, 0, 0);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);

        setWebViewClient(new EndCardWebViewClient(this, videoAd, listener));

        // The order matches the content bar view, but the last branch has no condition: without
        // usable url or content, the image page is always built from the end card's fields.
        if (videoAd.getAdParams().urlMode == 1 && videoAd.getEndCard().url != null && !videoAd.getEndCard().url.isEmpty()) {
            loadUrl(videoAd.getEndCard().url);
        } else if (videoAd.getAdParams().htmlMode == 0 && videoAd.getEndCard().content != null && !videoAd.getEndCard().content.isEmpty()) {
            loadUrl(videoAd.getEndCard().content);
        } else if (videoAd.getAdParams().htmlMode == 1 && videoAd.getEndCard().content != null && !videoAd.getEndCard().content.isEmpty()) {
            loadDataWithBaseURL(null, videoAd.getEndCard().content, "text/html", "utf-8", null);
        } else {
            String linkStart = "<a href='" + TextUtils.htmlEncode(String.valueOf(videoAd.getEndCard().linkUrl)) + "'>";
            String imageTag = "<img align='center' src='" + TextUtils.htmlEncode(String.valueOf(videoAd.getEndCard().imageUrl)) + "' alt='" + TextUtils.htmlEncode(String.valueOf(videoAd.getEndCard().altText)) + "' ></img> </a>";
            // The styles center the body and scale the image to full width with proportional
            // height.
            loadDataWithBaseURL(null, "<!DOCTYPE html>" +
                    "<html>" +
                    "<head><style type='text/css'>body{margin:auto auto;text-align:center; } img{width:100%;height: auto;} </style></head>" +
                    "<body>" +
                    linkStart + imageTag +
                    "</body></html>", "text/html", "UTF-8", null);
        }
    }


    /**
     * Builds the URL to open after a click and clears clicked. Null or empty input gives null. A
     * disabled redirect returns the URL unchanged. Otherwise the URL is URL-encoded and appended
     * after redirectPrefix as rurl: prefix P and url a?b=1 give P&rurl=a%3Fb%3D1. A null or empty
     * prefix keeps the original URL, and any exception gives null.
     */
    final String appendRedirectUrl(String url) {
        clicked = false;
        try {
            if (url != null && !url.equals("")) {
                if (!adData.getAdParams().redirectDisabled) {
                    String encodedLink = URLEncoder.encode(url, "UTF-8");
                    String newUrl = adData.getAdParams().redirectPrefix + "&rurl=" + encodedLink;
                    // The prefix is checked after concatenation; a null prefix would have put the
                    // text null into newUrl, which is then discarded.
                    String redirectPrefix = adData.getAdParams().redirectPrefix;
                    if (redirectPrefix == null || redirectPrefix.isEmpty())
                        newUrl = url;
                    url = newUrl;
                }
            } else
                url = null;
        } catch (Exception e) {
            url = null;
        }
        return url;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // A press before ready returns true without dispatching, so the page never sees it; other
        // actions are always passed on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ready) {
                clicked = true;
                return super.dispatchTouchEvent(event);
            }
        } else {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // new Handler() binds to the calling thread's looper, the UI thread that attaches the
        // view, and postDelayed takes touchDelay as milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(enableTask, adData.getAdParams().touchDelay);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
