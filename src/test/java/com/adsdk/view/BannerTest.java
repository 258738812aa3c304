/*
 * Robolectric tests for the banner SDK against a local AdServer that is started before each test
 * and stopped after it. Recorder logs listener and overlay callbacks as strings so whole sequences
 * can be compared. touch dispatches one synthetic MotionEvent, and layout runs the main looper for
 * 100 ms so pending layout and posted work finish. The cases cover showing without a listener,
 * listener delivery, tracking codes and ad-choice placement.
 */
package com.adsdk.view;

import static com.adsdk.view.SdkTests.await;
import static com.adsdk.view.SdkTests.awaitSent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    AdServer server;
    Activity activity;

    static class Recorder implements ApAdListener, OverlayListener {
        ApPreparedAd ad;
        String failed;
        boolean closed;
        final List<String> events = new ArrayList<>();
        public void onLoaded(ApPreparedAd ad) { this.ad = ad; }
        public void onFailed(String message) { failed = message; }
        public void onClosed() { closed = true; }
        public void onUrlOpened(UrlClick click) { events.add("open " + click.url); }
        /**
         * A null event is logged as null, so a report without a URL still appears in the list.
         */
        public void sendEvent(TrackingEvent event) { events.add(event == null ? null : event.url); }
        public void onPageLoaded() { }
        public void onError() { events.add("error"); }
    }

    @Before
    public void setUp() throws Exception {
        server = SdkTests.startSdk(false);
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void layout() {
        // idleFor advances the paused main looper and runs everything due within 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void bannerWithoutListenerIsShownAtOnce() throws Exception {
        ApBanner banner = new ApBanner(activity);
        banner.load();
        // Without a listener, the banner attaches its overlay itself once loading completes.
        await(() -> banner.getChildCount() == 1);
        OverlayWebView view = (OverlayWebView) banner.getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("Try the ripple app"));
    }

    @Test
    public void listenerGetsThePreparedAdOrTheFailureAndNothingWhenEmpty() throws Exception {
        ApBanner banner = new ApBanner(activity);
        Recorder recorder = new Recorder();
        banner.setListener(recorder);
        banner.load();
        await(() -> recorder.ad != null);
        // With a listener, nothing is attached until the prepared ad's show() is called.
        assertEquals(0, banner.getChildCount());
        recorder.ad.show();
        assertTrue(banner.getChildAt(0) instanceof OverlayWebView);

        // A server over an empty folder must produce neither an ad nor a failure, so an empty
        // answer stays silent.
        AdServer empty = new AdServer(0, folder.getRoot());
        ApSdk.init(activity, empty.url(), false);
        Recorder none = new Recorder();
        banner.setListener(none);
        banner.load();
        // Sleeping and then idling lets the background request finish and its posted results run
        // before the test checks that nothing arrived.
        Thread.sleep(300);
        layout();
        assertNull(none.ad);
        assertNull(none.failed);
        // After that server stops, the next load cannot connect, and the failure callback must
        // fire.
        empty.stop();
        banner.load();
        await(() -> none.failed != null);
    }

    @Test
    public void overlayReportsLoadOnceClicksErrorAndClose() throws Exception {
        ApBanner banner = new ApBanner(activity);
        Recorder recorder = new Recorder();
        banner.setListener(recorder);
        activity.setContentView(banner);
        // The config is parsed inline, and %event% in apiUrl is the placeholder the overlay
        // replaces with an event code.
        ApBanner.showBanner(banner, new com.google.gson.Gson().fromJson(
                "{content:'<a href=x>ad</a>',apiUrl:'" + server.url() + "/event?e=%event%'}", LoadedBanner.class));
        OverlayWebView view = (OverlayWebView) banner.getChildAt(0);
        layout();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Calling onPageFinished twice checks that load event 23 is sent once, which the count
        // below asserts.
        client.onPageFinished(view, null);
        client.onPageFinished(view, null);
        awaitSent(server, "GET /event?e=23");

        // A down and an up inside the view arm it, so the next navigation is opened as an
        // ACTION_VIEW intent and reported as 24.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(client.shouldOverrideUrlLoading(view, server.url() + "/landing"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.url() + "/landing", opened.getDataString());
        awaitSent(server, "GET /event?e=24");
        assertEquals(1, server.log.stream().filter(l -> l.endsWith("=23")).count());
        // Clearing the log means the later awaits match only new requests.
        server.log.clear();

        // A URL loaded through the JS bridge is opened and reported as a click too.
        new OverlayJsBridge(view).loadUrl(server.url() + "/js");
        layout();
        assertEquals(server.url() + "/js", shadowOf(activity).getNextStartedActivity().getDataString());
        awaitSent(server, "GET /event?e=24");
        // A receive error reaches onFailed and sends 183, and closing the window afterwards sends
        // 25.
        client.onReceivedError(view, -2, "offline", "x");
        assertNotNull(recorder.failed);
        awaitSent(server, "GET /event?e=183");
        shadowOf(view).getWebChromeClient().onCloseWindow(view);
        awaitSent(server, "GET /event?e=25");
    }

    @Test
    public void dialogCodesUnarmedNavigationAndMissingEventPlaceholder() {
        LoadedBanner config = new LoadedBanner();
        config.content = "<p>ad</p>";
        config.apiUrl = "http://track/%event%";
        config.dialog = true;
        OverlayWebView view = new OverlayWebView(activity, config);
        Recorder recorder = new Recorder();
        view.setListener(recorder);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The pointer leaves the view before UP, so the press does not arm it, and the first
        // navigation is left to the WebView.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_MOVE, -50, 5);
        touch(view, MotionEvent.ACTION_UP, -50, 5);
        assertFalse(client.shouldOverrideUrlLoading(view, "http://a"));
        client.onPageFinished(view, null);
        // armed is set directly to test onLoadResource: a resource load while armed is opened as a
        // click.
        view.armed = true;
        client.onLoadResource(view, "http://b");
        client.onReceivedError(view, -2, "offline", "x");
        view.reportEvent();
        // Without %event% in apiUrl, reportEvent passes null to sendEvent, which is the final null
        // expected below.
        config.apiUrl = "http://track/none";
        view.reportEvent();
        // In dialog mode the load is 43, the click 44, the error 184 and reportEvent 45.
        assertEquals(java.util.Arrays.asList("http://track/43", "open http://b", "http://track/44",
                "http://track/184", "error", "http://track/45", null), recorder.events);
    }

    @Test
    public void adChoiceButtonKeepsItsCornerStaysOnTopAndOpensTheDialog() {
        ApBanner banner = new ApBanner(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(300, 200));
        // LEFT_BOTTOM in a 300x200 banner puts the button's bottom edge at 200.
        banner.showAdChoiceButton(AdChoiceContainer.LEFT_BOTTOM);
        layout();
        assertEquals(200 - banner.adChoiceButton.getHeight(), banner.adChoiceButton.getTop());
        // After moving to RIGHT_TOP and adding another child, the button must be in the top-right
        // corner and be the last, topmost child.
        banner.showAdChoiceButton(AdChoiceContainer.RIGHT_TOP);
        banner.addView(new View(activity));
        layout();
        AdChoiceButton button = banner.adChoiceButton;
        assertEquals(300 - button.getWidth(), button.getLeft());
        assertEquals(0, button.getTop());
        // Two children show that the button was moved rather than duplicated.
        assertEquals(2, banner.getChildCount());
        assertSame(button, banner.getChildAt(1));
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdChoiceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
