/*
 * Robolectric tests for the interstitial flow against a local AdServer. Each test loads an ad
 * through ApInterstitial and shows it. It then builds ApActivity from the Intent that show()
 * started, and drives the VastVideoView inside it by hand through the shadowed VideoView
 * listeners, touches and the main looper. setUp resets the statistics singleton and starts the SDK
 * on a fresh server each time. Loading and tracking run in the background, so checks poll the
 * server log with await. recorder and calls collect the callbacks the tests then check.
 */
package com.adsdk.view;

import static com.adsdk.view.SdkTests.await;
import static com.adsdk.view.SdkTests.awaitSent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    AdServer server;
    Activity activity;
    /**
     * Shared with the banner tests; its ad and closed fields are what loadAndShow and the close
     * test wait on.
     */
    final BannerTest.Recorder recorder = new BannerTest.Recorder();
    final List<String> calls = new ArrayList<>();
    /**
     * Each AdEventListener callback appends one word to calls, so a test can assert both which
     * callbacks ran and in what order.
     */
    final AdEventListener events = new AdEventListener() {
        public void onComplete() { calls.add("complete"); }
        public void onEndCardShown() { calls.add("endcard"); }
    };

    @Before
    public void setUp() throws Exception {
        // false keeps test mode off, so tracking and /report requests really reach this server's
        // log.
        server = SdkTests.startSdk(false);
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        // Tests that start their own AdServer stop it themselves; this stops only the one from
        // setUp.
        server.stop();
    }

    /**
     * Waits up to await's limit for onLoaded, shows the ad, and returns the Intent started on the
     * test activity, or null if none was started.
     */
    private Intent loadAndShow() throws Exception {
        ApInterstitial interstitial = new ApInterstitial(activity);
        interstitial.setAdListener(recorder);
        interstitial.setEventListener(events);
        interstitial.load();
        await(() -> recorder.ad != null);
        recorder.ad.show();
        // show() is expected to clear the interstitial's own eventListener field, yet calls still
        // receives events later, so the listener is held on elsewhere.
        assertNull(interstitial.eventListener);
        return shadowOf(activity).getNextStartedActivity();
    }

    private VastVideoView videoView(ActivityController<ApActivity> controller) {
        // The video view is taken as the container's first child; for image ads that child is a
        // ContentBarWebView and this cast would fail.
        return (VastVideoView) controller.get().container.getChildAt(0);
    }

    @Test
    public void loadedVideoAdStartsApActivityAndClosingReachesTheApp() throws Exception {
        ActivityController<ApActivity> controller = Robolectric.buildActivity(ApActivity.class, loadAndShow()).setup();
        assertTrue(new File(videoView(controller).ad.getDownloadedVideoLocalUri()).isFile());
        // The close button must finish the activity; the lifecycle is then run down by hand so the
        // closed callback and the report POST can follow.
        videoView(controller).close.performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        await(() -> recorder.closed && server.log.stream().anyMatch(l -> l.startsWith("POST /report {")));
    }

    @Test
    public void presenterStartPutsAdChoiceRightTopAndQueuesImpressionAndStartUrls() throws Exception {
        ActivityController<ApActivity> controller = Robolectric.buildActivity(ApActivity.class, loadAndShow()).setup();
        assertEquals(AdChoiceContainer.RIGHT_TOP, controller.get().container.adChoicePosition);
        assertEquals(-1, videoView(controller).orientation);
        // awaitSent also waits for the statistics sender to go idle, so each check does not race a
        // send still in flight.
        awaitSent(server, "GET /event?e=start");
        awaitSent(server, "GET /event?e=view");
        assertTrue(((VideoEventsListener) videoView(controller).events).controller.canClose());
    }

    @Test
    public void videoReadyKeepsTheAdAndEndingCompletesAndShowsTheEndCard() throws Exception {
        ActivityController<ApActivity> controller = Robolectric.buildActivity(ApActivity.class, loadAndShow()).setup();
        VastVideoView view = videoView(controller);
        // The test fires the VideoView's stored listeners itself, first moving playback to ready
        // and later to its end.
        shadowOf(view.video).getOnPreparedListener().onPrepared(null);
        assertSame(view, videoView(controller));
        assertEquals(List.of(), calls);
        shadowOf(view.video).getOnCompletionListener().onCompletion(null);
        assertEquals(List.of("complete"), calls);
        // The end card is expected second from last, with one child still above it.
        assertTrue(view.getChildAt(view.getChildCount() - 2) instanceof EndCardWebView);
        assertEquals(AdChoiceContainer.LEFT_TOP, controller.get().container.adChoicePosition);
        // Completion is expected to delete the downloaded copy of the video.
        assertFalse(new File(view.ad.getDownloadedVideoLocalUri()).exists());
        awaitSent(server, "GET /event?e=endcard_close");
    }

    @Test
    public void endCardIgnoresTapsUntilTouchDelayThenOpensTheRedirectedClick() throws Exception {
        ActivityController<ApActivity> controller = Robolectric.buildActivity(ApActivity.class, loadAndShow()).setup();
        VastVideoView view = videoView(controller);
        // onVideoEnded is called directly, so no completion callback runs and calls only ever
        // receives endcard.
        view.onVideoEnded();
        EndCardWebView endCard = (EndCardWebView) view.getChildAt(view.getChildCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        // This first tap comes before the 500 ms touch delay has passed and must not count as a
        // click.
        endCard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(endCard.clicked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        endCard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shadowOf(endCard).getWebViewClient().shouldOverrideUrlLoading(endCard, "http://offer/a b"));
        assertEquals(server.url() + "/redirect?ad=7&rurl=http%3A%2F%2Foffer%2Fa+b", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(List.of("endcard"), calls);
    }

    @Test
    public void nonFullscreenAdClosesOnItsTimeoutAndReportsNothingInTestMode() throws Exception {
        // Ad type 6 with a readyDelay of 2; the AdServer replaces %server% with its own URL, so
        // the video is fetched from it as /v.
        Files.writeString(folder.getRoot().toPath().resolve("interstitial.json"), "{adTypeId:6,videoUrl:'%server%/v',adParams:{readyDelay:2}}");
        AdServer other = new AdServer(0, folder.getRoot());
        // Re-initialising in test mode points the SDK at the new server; the setUp server keeps
        // running until tearDown.
        ApSdk.init(activity, other.url(), true);
        ActivityController<ApActivity> controller = Robolectric.buildActivity(ApActivity.class, loadAndShow()).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, controller.get().getRequestedOrientation());
        VastVideoView view = videoView(controller);
        shadowOf(view.video).getOnPreparedListener().onPrepared(null);
        // Once the video is ready and the container is hidden, closing is not yet allowed; idling
        // 2 seconds must then finish the activity and empty the container.
        controller.get().container.setVisibility(View.INVISIBLE);
        assertFalse(((VideoEventsListener) view.events).controller.canClose());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(controller.get().isFinishing());
        assertEquals(0, controller.get().container.getChildCount());
        // /v is not a file in the folder, so the AdServer logs the download request. After a short
        // wait it must be the only line, with no tracking or report sent in test mode.
        Thread.sleep(300);
        assertEquals(List.of("GET /v"), other.log);
        other.stop();
    }

    @Test
    public void redirectUrlRules() {
        VideoAd ad = new VideoAd();
        // Built with no server, so only appendRedirectUrl's string rules are checked.
        EndCardWebView endCard = new EndCardWebView(new VastWebView(activity, ad), ad, null);
        ad.adParams.redirectPrefix = "http://r?x=1";
        // With a prefix, the URL is encoded and appended as rurl, so u? gives u%3F after &rurl=;
        // an empty or null URL gives null.
        assertEquals("http://r?x=1&rurl=u%3F", endCard.appendRedirectUrl("u?"));
        assertNull(endCard.appendRedirectUrl(""));
        assertNull(endCard.appendRedirectUrl(null));
        // An empty prefix and redirectDisabled both leave the URL unchanged.
        ad.adParams.redirectPrefix = "";
        assertEquals("u?", endCard.appendRedirectUrl("u?"));
        ad.adParams.redirectPrefix = "http://r?x=1";
        ad.adParams.redirectDisabled = true;
        assertEquals("u?", endCard.appendRedirectUrl("u?"));
    }

    @Test
    public void imageAdTypeOtherTypesAndAFailingStart() throws Exception {
        // Type 2 carries an image and a link instead of a video.
        Files.writeString(folder.getRoot().toPath().resolve("interstitial.json"),
                "{adTypeId:2,image:{imageUrl:'http://i',linkUrl:'http://l'}}");
        AdServer images = new AdServer(0, folder.getRoot());
        ApSdk.init(activity, images.url(), false);
        ApActivity shown = Robolectric.buildActivity(ApActivity.class, loadAndShow()).setup().get();
        assertTrue(shown.container.getChildAt(0) instanceof ContentBarWebView);
        images.stop();

        InterstitialLoadCallback callback = new InterstitialLoadCallback(new ApInterstitial(activity));
        // An AdModel with nothing set must show nothing and start no activity.
        new AdDisplayer(callback, new AdModel()).show();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A context whose startActivity throws makes the video ad's start fail. show() must not
        // pass the exception on, and MediaAdPresenter's static listener must stay null.
        ApInterstitial failing = new ApInterstitial(new ContextWrapper(activity) {
            public void startActivity(Intent intent) { throw new IllegalStateException(); }
        });
        failing.eventListener = events;
        VideoAd video = new VideoAd();
        video.adTypeId = 6;
        new AdDisplayer(new InterstitialLoadCallback(failing), video).show();
        assertNull(MediaAdPresenter.listener);
    }
}
