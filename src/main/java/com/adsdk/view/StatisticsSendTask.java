package com.adsdk.view;

import java.io.IOException;

final class StatisticsSendTask implements Runnable {

    final StatisticsManager manager;

    StatisticsSendTask(StatisticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The atomic flag lets only one sender run at a time; a concurrent call simply returns.
        if (!manager.sending.compareAndSet(false, true)) {
            /* already sending */
            return;
        }
        StatisticsEvent event = manager.storage.getNextEvent();
        if (event == null) {
            /* no events to send */
            manager.sending.set(false);
            return;
        }
        // An event is dropped once it has failed three times, and then the next event is tried.
        if (event.failCount >= 3) {
            /* sending failed 3 or more times, drop event */
            manager.storage.removeEvent(event.id);
            // The flag is cleared before the next task starts, otherwise that task would see
            // sending already in progress and stop.
            manager.sending.set(false);
            new Thread(new StatisticsSendTask(manager)).start();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(manager.context)) {
            /* no internet connection */
            manager.sending.set(false);
            // Removing all pending callbacks keeps at most one delayed flush scheduled at any
            // time.
            manager.mainHandler.removeCallbacksAndMessages(null);
            manager.mainHandler.postDelayed(new StatisticsFlushTask(manager), 600000); /* 10 min */
            return;
        }
        try {
            // A false result or an IOException both fall through to the failure path below.
            if (manager.communicator.sendEvent(event,
                    NetworkUtils.getConnectionInfo(manager.context))) {
                /* all ok, remove event */
                manager.storage.removeEvent(event.id);
                // Events are sent one at a time by chaining; each success starts the next send
                // straight away, on a new thread so that a long backlog does not deepen the stack.
                manager.sending.set(false);
                new Thread(new StatisticsSendTask(manager)).start();
                return;
            }
        } catch (IOException e) {
        }
        /* not all ok, update status to error and attempt to resend after 3 min */
        manager.storage.setErrorStatus(event.id);
        manager.storage.incrementFailCount(event.id);
        manager.sending.set(false);
        manager.mainHandler.removeCallbacksAndMessages(null);
        manager.mainHandler.postDelayed(new StatisticsFlushTask(manager), 180000); /* 3 min */
    }
}
