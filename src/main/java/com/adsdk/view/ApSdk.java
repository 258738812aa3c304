package com.adsdk.view;

import android.content.Context;

public final class ApSdk {

    private static String serverUrl;
    private static boolean testMode;

    /** serverUrl is the one setting that points the SDK at its ad server. */
    public static void init(Context context, String serverUrl, boolean testMode) {
        // Must run before any load; every request uses this URL as its prefix.
        ApSdk.serverUrl = serverUrl;
        ApSdk.testMode = testMode;
        // Passes the application context, not the activity, to the statistics manager.
        StatisticsManager.init(context.getApplicationContext());
    }

    public static boolean isTestModeEnabled() {
        return testMode;
    }

    static String getServerUrl() {
        return serverUrl;
    }
}
