/*
 * Holds the process-wide statistics pipeline: storage for pending events, a communicator that
 * sends them, a main-thread handler for delayed retries, and a shared sending flag. init must run
 * before getInstance; addEvents then hands each batch to StatisticsEventSaver on a background
 * thread. That saver starts StatisticsSendTask, which sends one event at a time and reschedules
 * itself through StatisticsFlushTask.
 */
package com.adsdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StatisticsManager implements IStatisticsManager {

    private static IStatisticsManager instance;

    IStatisticsStorage storage;
    IStatisticsCommunicator communicator;
    Handler mainHandler;
    Context context;
    /**
     * Claimed with compareAndSet by each StatisticsSendTask, so only one send pass runs at a time.
     */
    AtomicBoolean sending;

    private StatisticsManager(@NonNull Context ctx, @NonNull IStatisticsStorage storage, @NonNull IStatisticsCommunicator communicator) {
        this.sending = new AtomicBoolean(false);
        // Bound to the main looper so that delayed retries can be posted from any thread; send
        // tasks clear its queue before posting, so at most one retry waits.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.storage = storage;
        this.communicator = communicator;
        this.context = ctx;
    }

    /**
     * Throws IllegalStateException until init has been called.
     */
    public synchronized static IStatisticsManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StatisticsManager.class.getSimpleName() +
                    " is not initialized, call init(Context ctx, IStatisticsStorage storage, IStatisticsCommunicator communicator) method first.");
        }
        return instance;
    }

    public synchronized static void init(@NonNull Context ctx) {
        // Only the first call builds the instance; later calls are ignored even when they pass a
        // different context.
        if (instance == null) {
            StatisticsCommunicator communicator = new StatisticsCommunicator();
            StatisticsStorageScripts storageScripts = new StatisticsStorageScripts(ctx);
            StatisticsStorage storage = new StatisticsStorage(ctx, storageScripts);
            instance = new StatisticsManager(ctx, storage, communicator);
        }
    }

    @Override
    public void addEvents(@Nullable StatisticsEvent... events) {
        // Nothing is stored in test mode or for a null or empty batch.
        if (ApSdk.isTestModeEnabled() || events == null || events.length == 0) {
            /* test mode or no events to add */
            return;
        }

        // Storage writes run on a new thread, so callers on the main thread are never blocked.
        new Thread(new StatisticsEventSaver(this, events)).start();
    }

}
