/*
 * Serializes the map with Gson into UTF-8 JSON, writes it as the POST body and then reads the
 * status. An I/O failure is dropped, and the connection is disconnected in every case.
 */
package com.adsdk.view;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Writes the parameters as JSON to the report request and reads the answer. */
final class ReportTask implements Runnable {
    final ReportRequest request;
    final Map<String, Object> params;

    ReportTask(ReportRequest request, Map<String, Object> params) {
        this.request = request;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            try (OutputStream out = request.connection.getOutputStream()) {
                out.write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code is what completes the exchange; the value itself is not
            // used.
            request.connection.getResponseCode();
        } catch (IOException ignored) {
        } finally {
            request.connection.disconnect();
        }
    }
}
