/*
 * Sends one stored event as its own HTTP request to the event's URL, using its method, an
 * X-Connection-Info header and a JSON body when there is one. A 2xx status returns true, any other
 * status false, and I/O failures throw to the caller.
 */
package com.adsdk.view;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class StatisticsCommunicator implements IStatisticsCommunicator {

    @Override
    public boolean sendEvent(StatisticsEvent event, String connectionInfo) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(event.url).openConnection();
        try {
            connection.setRequestMethod(event.method);
            connection.setRequestProperty("X-Connection-Info", connectionInfo);
            // A null body writes no output, so a GET stays without a body.
            if (event.bodyObject != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(event.bodyObject.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } finally {
            // The connection is disconnected on both success and exception.
            connection.disconnect();
        }
    }
}
