/*
 * Holds the SQL for a local events table and a database file name built per package. Only three
 * statements read or change rows: fetch the lowest-id row, mark a row as failed, or count one more
 * failed attempt.
 */
package com.adsdk.view;

import android.content.Context;

final class StatisticsStorageScripts {
    final String databaseName;
    final String createTable = "CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, method TEXT, body TEXT, status INTEGER NOT NULL DEFAULT 0, fail_count INTEGER NOT NULL DEFAULT 0)";
    final String dropTable = "DROP TABLE IF EXISTS events";
    final String selectNext = "SELECT id, url, method, body, fail_count FROM events ORDER BY id LIMIT 1";
    final String setErrorStatus = "UPDATE events SET status = 1 WHERE id = ?";
    final String incrementFailCount = "UPDATE events SET fail_count = fail_count + 1 WHERE id = ?";

    StatisticsStorageScripts(Context ctx) {
        // The package-name prefix gives each host app its own database file.
        databaseName = ctx.getPackageName() + ".statistics.db";
    }
}
