package com.adsdk.view;

/**
 * A persisted queue of statistics events, read oldest first.
 */
interface IStatisticsStorage {
    void addEvent(StatisticsEvent event);

    /** The oldest stored event, whatever its status, or null. */
    StatisticsEvent getNextEvent();

    void removeEvent(long id);

    void setErrorStatus(long id);

    void incrementFailCount(long id);
}
