/*
 * Runs the SDK end to end under Robolectric and prints what happens instead of asserting. A banner
 * is loaded and its page printed. An interstitial video is then loaded, shown, played to the end
 * card and closed. Last, every request the AdServer logged is printed. Unlike the tests, it does
 * not reset the statistics singleton first, and it reads the ads from stubs/adserver/ads relative
 * to the working directory.
 */
package com.adsdk.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The SDK's example under Robolectric: a banner and an interstitial from the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    @Test
    public void run() throws Exception {
        AdServer server = new AdServer(0, new File("stubs/adserver/ads"));
        Activity app = Robolectric.setupActivity(Activity.class);
        ApSdk.init(app, server.url(), false);

        ApBanner banner = new ApBanner(app);
        app.setContentView(banner);
        banner.load();
        SdkTests.await(() -> banner.getChildCount() > 0);
        OverlayWebView page = (OverlayWebView) banner.getChildAt(0);
        // Robolectric's WebView never finishes a load by itself, so the page-finished callback is
        // fired by hand before the loaded data is printed.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        System.out.println("banner: " + shadowOf(page).getLastLoadDataWithBaseURL().data);

        ApInterstitial interstitial = new ApInterstitial(app);
        // A one-element array lets the anonymous listener hand the loaded ad back to this method.
        ApPreparedAd[] loaded = new ApPreparedAd[1];
        interstitial.setAdListener(new ApAdListener() {
            public void onLoaded(ApPreparedAd ad) { loaded[0] = ad; }
            public void onFailed(String message) { System.out.println("interstitial failed: " + message); }
            public void onClosed() { System.out.println("interstitial closed"); }
        });
        interstitial.setEventListener(new AdEventListener() {
            public void onComplete() { System.out.println("video complete"); }
            public void onEndCardShown() { System.out.println("end card shown"); }
        });
        interstitial.load();
        SdkTests.await(() -> loaded[0] != null);
        loaded[0].show();
        // show() only starts an Intent; the activity is built from that Intent here.
        ActivityController<ApActivity> ad = Robolectric.buildActivity(ApActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        VastVideoView video = (VastVideoView) ad.get().container.getChildAt(0);
        System.out.println("interstitial: playing " + video.ad.videoUrl + " from " + video.ad.getDownloadedVideoLocalUri());
        // Firing prepared and then completion plays the video through to its end card.
        shadowOf(video.video).getOnPreparedListener().onPrepared(null);
        shadowOf(video.video).getOnCompletionListener().onCompletion(null);
        EndCardWebView endCard = (EndCardWebView) video.getChildAt(video.getChildCount() - 2);
        System.out.println("end card: " + shadowOf(endCard).getLastLoadDataWithBaseURL().data);
        video.close.performClick();
        ad.pause().stop().destroy();
        // Waits for the report sent on close, then sleeps and idles so that later tracking
        // requests reach the log before it is printed.
        SdkTests.await(() -> server.log.stream().anyMatch(l -> l.startsWith("POST /report")));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("the ad server received:");
        server.log.forEach(line -> System.out.println("  " + line));
        server.stop();
    }
}
