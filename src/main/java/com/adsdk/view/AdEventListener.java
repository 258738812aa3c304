/*
 * Public callbacks an app sets to hear that a video ad completed or showed its end card.
 */
package com.adsdk.view;

public interface AdEventListener {
    void onComplete();

    void onEndCardShown();
}
