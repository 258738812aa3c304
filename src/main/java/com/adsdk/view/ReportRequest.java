/*
 * Opens an HttpURLConnection to the configured server URL plus /report, set up for a JSON POST
 * body; nothing is sent until a ReportTask writes to it.
 */
package com.adsdk.view;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** A POST connection to the server's /report. */
final class ReportRequest {
    final HttpURLConnection connection;

    ReportRequest() throws IOException {
        connection = (HttpURLConnection) new URL(ApSdk.getServerUrl() + "/report").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
    }
}
