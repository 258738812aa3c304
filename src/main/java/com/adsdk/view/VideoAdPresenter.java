/*
 * Presents a video ad in its container and owns two main-thread handlers that VideoEventsListener
 * schedules work on: handler runs the impression task and timeoutHandler runs TimeoutTask. start
 * adds the view, connects a VideoEventsListener to it when it is a VastVideoView or VastWebView,
 * posts the impression task and records the impression. release clears both handlers before
 * releasing the view and destroying the container, so no queued task runs afterwards.
 */
package com.adsdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class VideoAdPresenter extends AdPresenter<VideoPlayerView, VideoAd> {

    Context appContext;
    Runnable impressionTask;
    Handler timeoutHandler;
    Handler handler;

    public VideoAdPresenter(AdHost host, VideoPlayerView adView, VideoAd ad, AdCallbacks callbacks) {
        super(host, adView, ad, callbacks);
        timeoutHandler = new Handler(Looper.getMainLooper());
        handler = new Handler(Looper.getMainLooper());
        appContext = adView.getContext().getApplicationContext();
        impressionTask = new ImpressionTask(this);
    }

    @Override
    public final boolean start() {
        container.showAdChoiceButton(AdChoiceContainer.RIGHT_TOP);
        if (ad.isNeedFullscreen()) {
            // Orientation is set to -1 only for fullscreen ads; other ads keep the view's value.
            view.orientation = -1;
        }

        container.addView(view);
        VideoEventsListener listener = new VideoEventsListener(this);

        if (view instanceof VastVideoView) {
            ((VastVideoView) view).setVastEventsListener(listener);
        }
        if (view instanceof VastWebView) {
            ((VastWebView) view).setVastEventsListener(listener);
        }

        // The impression task is posted rather than run here; onPause removes it from handler and
        // onResume posts it again.
        handler.post(impressionTask);

        // The impression is stored among the ad's lifetime events, which VideoEventsListener later
        // sends as report parameters.
        ad.addLifeTimeEvent("impression", 1);
        // Tracking URLs are queued only when the callbacks enable statistics; an empty urls list
        // yields an empty array.
        if (callbacks.isStatisticsEnabled()) {
            IStatisticsManager statisticsSink = StatisticsManager.getInstance();
            AdEvents adEvents = ad.getEvents();

            List<TrackingEvent> trackingEvents = new ArrayList<>();

            // Each URL in urls becomes its own tracking event and is queued in a single addEvents
            // call.
            for (String str : adEvents.urls) {
                trackingEvents.add(TrackingEvent.fromUrl(str));
            }
            statisticsSink.addEvents(trackingEvents.toArray(new TrackingEvent[0]));
        }
        return true;
    }

    @Override
    public final boolean canClose() {
        // The ad can close when it is fullscreen or when ViewUtils reports the container as
        // visible.
        return ad.isNeedFullscreen() || ViewUtils.isVisible(container);
    }

    @Override
    public final void release() {
        // removeCallbacksAndMessages(null) drops every pending task on each handler, including any
        // TimeoutTask or impression task.
        timeoutHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        view.release();
        container.destroy();
    }


}
