/*
 * Tests StatisticsManager's queue of tracking events against a local AdServer. Events are added,
 * persisted in its storage and sent in the background, with retries timed through the main
 * looper's handler. Each test gets a fresh manager from SdkTests.startSdk. Tests move time forward
 * by idling the shadowed main looper, then poll storage and the server log with await.
 */
package com.adsdk.view;

import static com.adsdk.view.SdkTests.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {
    AdServer server;
    StatisticsManager manager;

    @Before
    public void setUp() throws Exception {
        server = SdkTests.startSdk(false);
        manager = (StatisticsManager) StatisticsManager.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the fail count of the oldest stored event, or -1 when storage is empty, so a test
     * can tell a dropped event from one that has not failed yet.
     */
    private int failCount() {
        StatisticsEvent next = manager.storage.getNextEvent();
        return next == null ? -1 : next.failCount;
    }

    private void idleMinutes(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void eventsAreSentInOrderAndLeaveTheStorage() throws Exception {
        StatisticsEvent post = TrackingEvent.fromUrl(server.url() + "/track?e=2");
        post.method = "POST";
        post.bodyObject = "{\"a\":1}";
        // The null among the events is skipped; the other two go out in the order given, the POST
        // with its body.
        manager.addEvents(TrackingEvent.fromUrl(server.url() + "/track?e=1"), null, post);
        await(() -> server.log.size() == 2 && manager.storage.getNextEvent() == null);
        assertEquals("GET /track?e=1", server.log.get(0));
        assertEquals("POST /track?e=2 {\"a\":1}", server.log.get(1));
    }

    @Test
    public void failuresAreMarkedCountedRetriedEveryThreeMinutesAndDroppedAfterTheThird() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket gives a local port with nothing listening, so
        // every send fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        manager.addEvents(TrackingEvent.fromUrl("http://127.0.0.1:" + closedPort + "/t"));
        // A message with what 0 on mainHandler is the scheduled retry.
        await(() -> failCount() == 1 && manager.mainHandler.hasMessages(0));
        try (Cursor cursor = ((StatisticsStorage) manager.storage).getReadableDatabase().rawQuery("SELECT status FROM events", null)) {
            assertTrue(cursor.moveToFirst());
            // A failed event stays in the table with status 1.
            assertEquals(1, cursor.getInt(0));
        }
        // At 179 s the retry has not run yet; one more second reaches the 3-minute mark, and the
        // count becomes 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertEquals(1, failCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> failCount() == 2 && manager.mainHandler.hasMessages(0));
        idleMinutes(3);
        await(() -> failCount() == 3 && manager.mainHandler.hasMessages(0));
        // With the count at 3, the next retry three minutes later leaves storage empty.
        idleMinutes(3);
        await(() -> manager.storage.getNextEvent() == null);
    }

    @Test
    public void offlineEventsWaitTenMinutes() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the event is stored and a retry is scheduled instead of a send.
        shadowOf(cm).setActiveNetworkInfo(null);
        manager.addEvents(TrackingEvent.fromUrl(server.url() + "/offline"));
        await(() -> manager.mainHandler.hasMessages(0));
        assertNotNull(manager.storage.getNextEvent());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network does not send early; the event goes out only once 10 minutes have
        // passed.
        idleMinutes(9);
        assertTrue(server.log.isEmpty());
        idleMinutes(1);
        await(() -> server.log.size() == 1 && manager.storage.getNextEvent() == null);
    }

    @Test
    public void testModeNullAndEmptyAreIgnored() throws Exception {
        // A null array and an empty call must both be accepted without error.
        manager.addEvents((StatisticsEvent[]) null);
        manager.addEvents();
        // Re-initialising in test mode means later events are neither stored nor sent.
        ApSdk.init(RuntimeEnvironment.getApplication(), server.url(), true);
        manager.addEvents(TrackingEvent.fromUrl(server.url() + "/ignored"));
        Thread.sleep(300);
        assertNull(manager.storage.getNextEvent());
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void reportPostsParametersAsJson() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("impression", 1);
        // run() is called on the test thread, so the POST is already logged when the next line
        // checks it.
        new ReportTask(new ReportRequest(), params).run();
        assertEquals("POST /report {\"impression\":1}", server.log.get(0));
    }
}
