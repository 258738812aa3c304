/*
 * Callbacks the player views call on their owner: playback milestones, mute toggles, pause and
 * resume, content-bar activity, showing the end card and closing.
 */
package com.adsdk.view;

abstract class VideoEventsBase {
    abstract void showEndCard(UrlClick click);

    abstract void addEvent(String eventName, Object eventValue);

    abstract void onAdClosed();

    abstract void onVideoReady();

    abstract void mute();

    abstract void unmute();

    abstract void onVideoEnded();

    abstract void onVideoClicked();

    abstract void onContentBarShown();

    abstract void onPause();

    abstract void onResume();

    abstract void onContentBarClicked();
}
