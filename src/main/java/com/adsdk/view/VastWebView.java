/*
 * Streams ad.videoUrl through an HTML5 video element inside a WebView. The page calls a JavaScript
 * bridge named vast. The ready, ended, clicked and addEvent calls are re-posted to the UI thread
 * before reaching the events listener. progress only stores the timings that getVideoDuration and
 * getRemainVideoTime return. Pause and resume run script against the element with id v.
 */
package com.adsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/** Plays the video's URL in an HTML5 player, for when it was not downloaded. */
final class VastWebView extends VideoPlayerView {
    final WebView web;
    private int duration, position;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    VastWebView(Context context, VideoAd ad) {
        super(context, ad);
        web = new WebView(context);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Bridge methods run on a WebView background thread, so each listener call goes through
        // post() to reach the UI thread.
        web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void ready() {
                post(() -> events.onVideoReady());
            }

            @JavascriptInterface
            public void ended() {
                post(() -> events.onVideoEnded());
            }

            @JavascriptInterface
            public void clicked() {
                post(() -> events.onVideoClicked());
            }

            @JavascriptInterface
            public void progress(int durationMs, int positionMs) {
                // Both stay 0 until the first timeupdate, so duration and remaining time read 0
                // before playback reports progress.
                duration = durationMs;
                position = positionMs;
            }

            @JavascriptInterface
            public void addEvent(String name, String value) {
                post(() -> events.addEvent(name, value));
            }
        }, "vast");
        // The URL is HTML-escaped before it goes into the src attribute, and a null URL becomes
        // the text null. The page converts times from seconds to milliseconds, so a currentTime of
        // 12.5 arrives as 12500.
        web.loadDataWithBaseURL(null, "<html><body style='margin:0;background:#000'><video id='v' autoplay playsinline"
                + " style='width:100%;height:100%' src='" + TextUtils.htmlEncode(String.valueOf(ad.videoUrl)) + "'"
                + " oncanplay='vast.ready()' onended='vast.ended()' onclick='vast.clicked()' onplay='vast.addEvent(\"play\",\"1\")'"
                + " ontimeupdate='vast.progress(this.duration*1000,this.currentTime*1000)'></video></body></html>",
                "text/html", "UTF-8", null);
        addView(web, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    int getVideoDuration() {
        return duration;
    }

    @Override
    int getRemainVideoTime() {
        // Example: a duration of 30000 and a position of 12500 give 17500 ms left.
        return duration - position;
    }

    @Override
    void pause() {
        web.evaluateJavascript("document.getElementById('v').pause()", null);
    }

    @Override
    void resume() {
        web.evaluateJavascript("document.getElementById('v').play()", null);
    }

    @Override
    void release() {
        // After destroy the WebView must not be used again.
        web.destroy();
    }
}
