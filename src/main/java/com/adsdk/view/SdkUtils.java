package com.adsdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.function.Function;

final class SdkUtils {

    static Messenger createMessenger(Handler handler) {
        return new Messenger(handler);
    }

    static float dpToPx(Context context, int dp) {
        // Example: 8 dp at density 2.0 gives 16.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** GETs url: the body, or null for 204 (no ad); any other non-2xx answer throws. */
    static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            // 204 is checked before the 2xx range, which would otherwise read it as an empty body.
            if (code == 204)
                return null;
            if (code < 200 || code > 299)
                throw new IOException("HTTP " + code + " from " + url);
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** GETs the ad server's path on a background thread; the parsed ad (null for none) or the failure reaches the main thread. */
    static <T> void load(String path, Function<String, T> parser, Consumer<T> onLoaded, Consumer<Exception> onError) {
        // Created on the calling thread but bound to the main looper, so any thread may call load.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                byte[] body = get(ApSdk.getServerUrl() + path);
                // Parsing also runs on the background thread; a parse failure goes to onError.
                T ad = body == null ? null : parser.apply(new String(body, StandardCharsets.UTF_8));
                main.post(() -> onLoaded.accept(ad));
            } catch (Exception e) {
                main.post(() -> onError.accept(e));
            }
        }).start();
    }
}
