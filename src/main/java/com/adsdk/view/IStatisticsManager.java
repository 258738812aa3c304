/*
 * Accepts statistics events to record; varargs lets callers pass an event array directly.
 */
package com.adsdk.view;

public interface IStatisticsManager {
    void addEvents(StatisticsEvent... events);
}
