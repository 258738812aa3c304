/*
 * Stores a batch of statistics events and then starts a send pass through StatisticsSendTask.
 */
package com.adsdk.view;

import android.os.Looper;

final class StatisticsEventSaver implements Runnable {

    final StatisticsManager manager;

    final StatisticsEvent[] events;

    StatisticsEventSaver(StatisticsManager manager, StatisticsEvent[] events) {
        this.manager = manager;
        this.events = events;
    }

    @Override
    public void run() {
        /* add event to storage */
        for (StatisticsEvent event : events) {
            // Null entries in the varargs array are skipped rather than stored.
            if (event != null) {
                manager.storage.addEvent(event);
            }
        }
        /* attempt to send awaiting events */
        Runnable statisticsSendTask = new StatisticsSendTask(manager);
        // A send pass started on the main thread is moved to a new thread, so network sending does
        // not block the UI.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(statisticsSendTask).start();
        } else {
            statisticsSendTask.run();
        }
    }
}
