package com.adsdk.view;

/**
 * Extends the content bar settings with those for a full ad.
 */
final class AdParams extends ContentBarParams {
    int htmlMode;
    boolean redirectDisabled;
    String redirectPrefix;
    /** Milliseconds before the end card takes taps. */
    long touchDelay;
    /** Seconds before a non-fullscreen ad closes. */
    int readyDelay, endCardDelay, timeoutSeconds;
}
