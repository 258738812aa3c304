/*
 * Robolectric tests of ContentBarWebView. The listener logs callbacks as strings, and each test
 * fills the shared params and data before building views. One test covers link opening gated by
 * touch and error handling; the other covers the order in which a source is chosen.
 */
package com.adsdk.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentBarWebViewTest {
    final List<String> events = new ArrayList<>();
    final ContentBarListener listener = new ContentBarListener() {
        public void onError() { events.add("error"); }
        public void onPageLoaded() { events.add("loaded"); }
        public void onUrlOpened(UrlClick click) { events.add("open " + click.url); }
    };
    final ContentBarParams params = new ContentBarParams();
    final ContentBarData data = new ContentBarData();

    private ContentBarWebView view() {
        return new ContentBarWebView(RuntimeEnvironment.getApplication(), params, data, listener);
    }

    @Test
    public void navigationsAfterATouchAreOpenedAndAFailedLoadIsAnError() {
        data.content = "http://content";
        ContentBarWebView view = view();
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageFinished(view, "http://content");
        // Before any touch, the navigation is loaded in place and not reported as a click.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://before"));
        assertEquals("http://before", shadowOf(view).getLastLoadedUrl());
        long now = SystemClock.uptimeMillis();
        // After a DOWN, the next navigation goes to onUrlOpened instead.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(client.shouldOverrideUrlLoading(view, "http://after"));
        // After an error, a finish for the same URL adds no second loaded event.
        client.onReceivedError(view, -2, "offline", "http://content");
        client.onPageFinished(view, "http://content");
        assertEquals(Arrays.asList("loaded", "open http://after", "error"), events);
    }

    @Test
    public void sourceIsChosenByPriorityAndNoSourceThrows() {
        // urlMode 1 makes url win over every other field.
        params.urlMode = 1;
        data.url = "http://url";
        data.content = "http://content";
        data.imageUrl = "http://image";
        data.linkUrl = "http://link";
        assertEquals("http://url", shadowOf(view()).getLastLoadedUrl());
        // With urlMode 0 and contentBarHtmlMode unset, content is loaded as a URL.
        params.urlMode = 0;
        assertEquals("http://content", shadowOf(view()).getLastLoadedUrl());
        // contentBarHtmlMode 1 loads content as HTML markup.
        params.contentBarHtmlMode = 1;
        data.content = "<b>bar</b>";
        assertEquals("<b>bar</b>", shadowOf(view()).getLastLoadDataWithBaseURL().data);
        // Empty content falls back to an image link built from imageUrl and linkUrl.
        data.content = "";
        assertTrue(shadowOf(view()).getLastLoadDataWithBaseURL().data.contains("<a href='http://link'><img src='http://image'"));
        // With linkUrl also null, the constructor throws NullPointerException.
        data.linkUrl = null;
        assertThrows(NullPointerException.class, this::view);
    }
}
