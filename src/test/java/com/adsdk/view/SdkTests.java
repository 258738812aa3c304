package com.adsdk.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adserver.AdServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts the stand-in ad server and a fresh SDK on it; waits for background work. */
final class SdkTests {

    static AdServer startSdk(boolean testMode) throws Exception {
        // StatisticsManager is a static singleton that outlives a test; its storage is closed and
        // the instance cleared so init builds a new one on the new server.
        Field instance = StatisticsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null)
            ((StatisticsStorage) ((StatisticsManager) instance.get(null)).storage).close();
        instance.set(null, null);
        AdServer server = new AdServer(0, new File("stubs/adserver/ads"));
        ApSdk.init(RuntimeEnvironment.getApplication(), server.url(), testMode);
        return server;
    }

    /** Waits until the server has the line and the statistics sender is idle again. */
    static void awaitSent(AdServer server, String line) throws InterruptedException {
        // A line in the log is not enough: the sender must also be done, or later assertions race
        // it.
        await(() -> server.log.contains(line) && !((StatisticsManager) StatisticsManager.getInstance()).sending.get());
    }

    /**
     * Polls up to 250 times 20 ms, about 5 s, idling the main looper so posted work runs; fails by
     * assertion if the condition never holds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
