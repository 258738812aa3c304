/*
 * Calls a presenter makes to ask about statistics and to report closing, completion and a shown
 * end card.
 */
package com.adsdk.view;

interface AdCallbacks {
    boolean isStatisticsEnabled();

    void onClosed();

    void onComplete();

    void onEndCardShown();
}
