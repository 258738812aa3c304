/*
 * Shows a content bar ad in a full-size black WebView with JavaScript on and a bridge object
 * exposed to page scripts as mraid. The constructor picks one source from ContentBarParams and
 * ContentBarData and starts loading it. ContentBarWebViewClient then reads loadFailed, touched,
 * listener, adParams and contentBarData. It uses them to report the page load or an error, and to
 * turn navigations after a touch into UrlClick events for the listener.
 */
package com.adsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class ContentBarWebView extends WebView {

    /**
     * Set when the constructor finds nothing to load or the client sees a load error;
     * onPageFinished then calls onError instead of onPageLoaded.
     */
    boolean loadFailed = false;
    /**
     * Set by the first press; before it, the client loads navigations in place instead of
     * reporting them as clicks.
     */
    boolean touched;

    ContentBarListener listener;
    ContentBarParams adParams;
    ContentBarData contentBarData;
    /**
     * Field initializers run before the constructor body, so the bridge exists by the time
     * addJavascriptInterface registers it.
     */
    private Object jsBridge = new ContentBarJsBridge(this);

    @SuppressLint("SetJavaScriptEnabled")
    public ContentBarWebView(Context context, ContentBarParams params, ContentBarData contentBarData, ContentBarListener listener) {
        super(context);
        this.listener = listener;
        this.contentBarData = contentBarData;
        this.adParams = params;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
        // Wide viewport is off here, unlike in the end card view, so the page lays out at the
        // view's own width.
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);

        setWebViewClient(new ContentBarWebViewClient(this));

        // Sources are tried in this order: url when urlMode is 1, content loaded as a URL for html
        // mode 0, content as inline HTML for html mode 1, then an image wrapped in a link. For
        // example, urlMode 1 with an empty url falls through to the html mode checks.
        if (params.urlMode == 1 && contentBarData.url != null && !contentBarData.url.isEmpty()) {
            loadUrl(contentBarData.url);
        } else if (params.contentBarHtmlMode == 0 && contentBarData.content != null && !contentBarData.content.isEmpty()) {
            loadUrl(contentBarData.content);
        } else if (params.contentBarHtmlMode == 1 && contentBarData.content != null && !contentBarData.content.isEmpty()) {
            // With a null base URL the WebView uses about:blank as the page's base.
            loadDataWithBaseURL(null, contentBarData.content, "text/html", "utf-8", null);
        } else if (contentBarData.imageUrl != null && !contentBarData.imageUrl.isEmpty() && contentBarData.linkUrl != null && !contentBarData.linkUrl.isEmpty()) {
            StringBuilder imgContent = new StringBuilder();
            // The link and image attributes pass through htmlEncode, so a quote inside a URL can't
            // close the single-quoted attribute early.
            String linkStart = "<a href='" + TextUtils.htmlEncode(String.valueOf(contentBarData.linkUrl)) + "'>";
            String imageTag = "<img src='" + TextUtils.htmlEncode(String.valueOf(contentBarData.imageUrl)) + "' alt='" + TextUtils.htmlEncode(String.valueOf(contentBarData.altText)) + "'/> </a>";

            imgContent.append("<html>")
                    .append("<head><style>* {margin:0;padding:0;}</style></head>")
                    .append("<body>")
                    .append(linkStart)
                    .append(imageTag)
                    .append("</body></html>");
            loadDataWithBaseURL(null, imgContent.toString(), "text/html", "UTF-8", null);
        } else {
            // No branch had usable data, so the flag is set and the constructor throws; the caller
            // gets no view.
            loadFailed = true;
            throw new NullPointerException("Requires details for Content bar are not present in response.");
        }

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Both paths dispatch the event in the same way; a press only adds the touched mark.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            touched = true;
            return super.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

}
