/*
 * Plays a local file in a VideoView that sits under the base view's buttons. It forwards prepare,
 * completion and tap callbacks to the events listener, and its timing and playback methods map
 * straight onto the VideoView.
 */
package com.adsdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.VideoView;

/** Plays the downloaded video file. */
final class VastVideoView extends VideoPlayerView {
    final VideoView video;

    VastVideoView(Context context, VideoAd ad) {
        super(context, ad);
        video = new VideoView(context);
        video.setVideoPath(ad.getDownloadedVideoLocalUri());
        // Playback starts only once the player is prepared, and the listener hears onVideoReady
        // after start().
        video.setOnPreparedListener(player -> {
            video.start();
            events.onVideoReady();
        });
        video.setOnCompletionListener(player -> events.onVideoEnded());
        // Only ACTION_UP counts as a click. Returning true for every action, DOWN included, is
        // what lets the later UP reach this listener.
        video.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                events.onVideoClicked();
            return true;
        });
        // Index 0 puts the video beneath the content bar and buttons that the base constructor
        // already added.
        addView(video, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    int getVideoDuration() {
        return video.getDuration();
    }

    @Override
    int getRemainVideoTime() {
        // Both values are milliseconds; for example, 30000 - 12000 leaves 18000.
        return video.getDuration() - video.getCurrentPosition();
    }

    @Override
    void pause() {
        video.pause();
    }

    @Override
    void resume() {
        video.start();
    }

    @Override
    void release() {
        video.stopPlayback();
    }
}
