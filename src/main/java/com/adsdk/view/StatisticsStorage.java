/*
 * SQLite store for pending statistics events, with its SQL supplied by a StatisticsStorageScripts
 * object. Events are inserted, the next one is read back by the scripted query, and each is then
 * removed, marked as an error or has its fail count raised, by id.
 */
package com.adsdk.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class StatisticsStorage extends SQLiteOpenHelper implements IStatisticsStorage {

    final StatisticsStorageScripts scripts;

    StatisticsStorage(Context ctx, StatisticsStorageScripts scripts) {
        // Schema version 1; raising it runs onUpgrade, which drops and recreates the table and
        // loses any stored events.
        super(ctx, scripts.databaseName, null, 1);
        this.scripts = scripts;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(scripts.createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(scripts.dropTable);
        onCreate(db);
    }

    /**
     * Every method is synchronized on this helper, so calls from different threads never
     * interleave their database work.
     */
    @Override
    public synchronized void addEvent(StatisticsEvent event) {
        ContentValues values = new ContentValues();
        values.put("url", event.url);
        values.put("method", event.method);
        values.put("body", event.bodyObject);
        values.put("fail_count", event.failCount);
        // event.id is not written; getNextEvent takes the id from the first column of the stored
        // row.
        getWritableDatabase().insert("events", null, values);
    }

    @Override
    public synchronized StatisticsEvent getNextEvent() {
        // Columns 0 to 4 are read as id, url, method, body and fail_count, so the selectNext query
        // must return them in that order.
        try (Cursor cursor = getReadableDatabase().rawQuery(scripts.selectNext, null)) {
            // An empty result returns null.
            if (!cursor.moveToFirst())
                return null;
            StatisticsEvent event = new StatisticsEvent();
            event.id = cursor.getLong(0);
            event.url = cursor.getString(1);
            event.method = cursor.getString(2);
            event.bodyObject = cursor.getString(3);
            event.failCount = cursor.getInt(4);
            return event;
        }
    }

    @Override
    public synchronized void removeEvent(long id) {
        getWritableDatabase().delete("events", "id = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public synchronized void setErrorStatus(long id) {
        // The id is bound as a parameter of the scripted SQL rather than joined into the text.
        getWritableDatabase().execSQL(scripts.setErrorStatus, new Object[]{id});
    }

    @Override
    public synchronized void incrementFailCount(long id) {
        getWritableDatabase().execSQL(scripts.incrementFailCount, new Object[]{id});
    }
}
