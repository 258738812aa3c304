/*
 * Connects video player events to the VideoAdPresenter's ad, view, callbacks and handlers. For
 * non-fullscreen ads, showEndCard, onVideoReady, onVideoEnded, onVideoClicked and
 * onContentBarShown each clear timeoutHandler and post a new TimeoutTask, so only the latest
 * timeout stays pending. Fullscreen ads get no timeout from here. Each report takes the ad's
 * lifetime event map, updated just before with duration and remaining time, and hands it to a
 * ReportTask on a new thread.
 */
package com.adsdk.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Reacts to video events. Most handlers record lifetime metrics, then send a report off the UI
 * thread; only a close or a timeout releases the presenter.
 */
final class VideoEventsListener extends VideoEventsBase {
    /**
     * The presenter whose ad, view, container, callbacks, context and handlers the handlers here
     * use.
     */
    final VideoAdPresenter controller;

    VideoEventsListener(VideoAdPresenter controller) {
        this.controller = controller;
    }

    /**
     * Sends the end card show events, opens the click target through ClickHelper, then restarts
     * the timeout from timeoutSeconds; a value of 30 gives a 30000 ms delay.
     */
    @Override
    public final void showEndCard(UrlClick clickTarget) {
        StatisticsManager.getInstance().addEvents(controller.ad.getEndCard().getShowEvents());
        ClickHelper.open(controller.appContext, clickTarget);

        if (!controller.ad.isNeedFullscreen()) {
            controller.timeoutHandler.removeCallbacksAndMessages(null);
            controller.timeoutHandler.postDelayed(new TimeoutTask(controller), controller.ad.getAdParams().timeoutSeconds * 1000);
        }
        controller.callbacks.onEndCardShown();
        // Duration and remaining time are stored just before each report, so the map carries the
        // latest playback values.
        controller.ad.addLifeTimeEvent("adduration", controller.view.getVideoDuration());
        controller.ad.addLifeTimeEvent("adRemainingTime", controller.view.getRemainVideoTime());
        try {
            // If building the request, the map or the task throws IOException, the report is
            // skipped without notice.
            ReportRequest request = new ReportRequest();
            HashMap<String, Object> parameters = controller.ad.getLifetimeEvents();

            // In test mode no report thread starts; the lifetime events stay recorded on the ad.
            if(!ApSdk.isTestModeEnabled())
                new Thread(new ReportTask(request,parameters)).start();

        } catch (IOException ignored) {

        }
    }

    @Override
    public final void addEvent(String eventName, Object eventValue) {
        // Lets the view add its own metrics to the lifetime map; they go out with the next report.
        controller.ad.addLifeTimeEvent(eventName,eventValue);
    }

    @Override
    public final void onAdClosed() {
        controller.callbacks.onClosed();
        // The duration and remaining time are read before release, which releases the view.
        controller.ad.addLifeTimeEvent("adduration", controller.view.getVideoDuration());
        controller.ad.addLifeTimeEvent("adRemainingTime", controller.view.getRemainVideoTime());
        controller.release();
        try {
            ReportRequest request = new ReportRequest();
            HashMap<String, Object> parameters = controller.ad.getLifetimeEvents();

            if(!ApSdk.isTestModeEnabled())
                new Thread(new ReportTask(request,parameters)).start();

        } catch (IOException ignored) {

        }
    }

    @Override
    public final void onVideoReady() {
        if (!controller.ad.isNeedFullscreen()) {
            // Any pending timeout is replaced; fullscreen ads skip this block and get none.
            controller.timeoutHandler.removeCallbacksAndMessages(null);
            // The ready timeout uses readyDelay seconds; the pending TimeoutTask closes the ad when
            // it runs.
            controller.timeoutHandler.postDelayed(new TimeoutTask(controller), controller.ad.getAdParams().readyDelay * 1000);
        }
        controller.ad.addLifeTimeEvent("adduration", controller.view.getVideoDuration());
        controller.ad.addLifeTimeEvent("adRemainingTime", controller.view.getRemainVideoTime());
        try {
            ReportRequest request = new ReportRequest();
            HashMap<String, Object> parameters = controller.ad.getLifetimeEvents();

            if(!ApSdk.isTestModeEnabled())
                new Thread(new ReportTask(request,parameters)).start();

        } catch (IOException ignored) {

        }
    }

    @Override
    public final void mute() {
        // On API 23 and above, STREAM_MUSIC is muted only if it isn't already muted, using
        // ADJUST_MUTE with flags 0, so no volume UI is shown. Older versions use setStreamMute.
        // Both act on the device's whole music stream.
        AudioManager audioManager = (AudioManager) controller.appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!audioManager.isStreamMute(AudioManager.STREAM_MUSIC))
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            } else
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @Override
    public final void unmute() {
        // Unmutes without first checking the mute state, unlike mute.
        AudioManager audioManager = (AudioManager) controller.appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            else
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    @Override
    public final void onVideoEnded() {
        // The stored value is used directly as a file system path; the result of delete is
        // ignored.
        if (controller.ad.getDownloadedVideoLocalUri() != null) {
            String videoUrl = controller.ad.getDownloadedVideoLocalUri();
            File file = new File(videoUrl);
            file.delete();
        }
        // Unlike the other playback handlers, this one records no lifetime metrics and sends no
        // report. It moves the AdChoice button, sends the end card close events and starts the
        // timeout from endCardDelay.
        controller.view.onVideoEnded();
        controller.callbacks.onComplete();
        // LEFT_TOP is passed to showAdChoiceButton after the video ends, where start passed RIGHT_TOP.
        controller.container.showAdChoiceButton(AdChoiceContainer.LEFT_TOP);
        StatisticsManager.getInstance().addEvents(controller.ad.getEndCard().getCloseEvents());
        if (!controller.ad.isNeedFullscreen()) {
            controller.timeoutHandler.removeCallbacksAndMessages(null);
            controller.timeoutHandler.postDelayed(new TimeoutTask(controller), controller.ad.getAdParams().endCardDelay * 1000);
        }
    }

    @Override
    public final void onVideoClicked() {
        ClickHelper.open(controller.appContext, new UrlClick(controller.ad.getVideoClickThrough()));
        StatisticsManager.getInstance().addEvents(controller.ad.getEvents().getClickEvents());
        StatisticsManager.getInstance().addEvents(controller.ad.getEvents().getViewEvents());
        // Clearing handler removes a queued impression task; only onResume posts it again.
        controller.handler.removeCallbacksAndMessages(null);
        if (!controller.ad.isNeedFullscreen()) {
            controller.timeoutHandler.removeCallbacksAndMessages(null);
            controller.timeoutHandler.postDelayed(new TimeoutTask(controller), controller.ad.getAdParams().timeoutSeconds * 1000);
        }
        controller.ad.addLifeTimeEvent("adduration", controller.view.getVideoDuration());
        controller.ad.addLifeTimeEvent("adRemainingTime", controller.view.getRemainVideoTime());
        try {
            ReportRequest request = new ReportRequest();
            HashMap<String, Object> parameters = controller.ad.getLifetimeEvents();

            if(!ApSdk.isTestModeEnabled())
                new Thread(new ReportTask(request,parameters)).start();

        } catch (IOException ignored) {

        }
        // onEndCardShown is called here too, after the report thread is started.
        controller.callbacks.onEndCardShown();
    }

    @Override
    public final void onContentBarShown() {
        // Sends the content bar show events and restarts the timeout from timeoutSeconds before
        // reporting.
        StatisticsManager.getInstance().addEvents(controller.ad.getContentBar().getShowEvents());
        if (!controller.ad.isNeedFullscreen()) {
            controller.timeoutHandler.removeCallbacksAndMessages(null);
            controller.timeoutHandler.postDelayed(new TimeoutTask(controller), controller.ad.getAdParams().timeoutSeconds * 1000);
        }
        controller.ad.addLifeTimeEvent("adduration", controller.view.getVideoDuration());
        controller.ad.addLifeTimeEvent("adRemainingTime", controller.view.getRemainVideoTime());
        try {
            ReportRequest request = new ReportRequest();
            HashMap<String, Object> parameters = controller.ad.getLifetimeEvents();

            if(!ApSdk.isTestModeEnabled())
                new Thread(new ReportTask(request,parameters)).start();
        } catch (IOException ignored) {

        }
    }

    @Override
    public final void onPause() {
        // Removing the pending impression task before pausing the view means a pause before it
        // runs defers it until onResume posts it again.
        controller.handler.removeCallbacksAndMessages(null);
        controller.view.pause();
    }

    @Override
    public final void onResume() {
        controller.handler.post(controller.impressionTask);
        controller.view.resume();
    }

    @Override
    public final void onContentBarClicked() {
        // Only sends the content bar click events; there is no timeout restart and no report.
        StatisticsManager.getInstance().addEvents(controller.ad.getContentBar().getClickEvents());
    }
}
