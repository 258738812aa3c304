/*
 * Starts a send pass for the stored events; it is posted after a delay to retry sending.
 */
package com.adsdk.view;

import android.os.Looper;

final class StatisticsFlushTask implements Runnable {

    final StatisticsManager manager;

    StatisticsFlushTask(StatisticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Runnable statisticsSendTask = new StatisticsSendTask(manager);
        // Posted through the main-thread handler, so this check moves the send pass off the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(statisticsSendTask).start();
        } else {
            statisticsSendTask.run();
        }
    }
}
