/*
 * Wraps a URL in a statistics event; fromUrl sets no other field.
 */
package com.adsdk.view;

public class TrackingEvent extends StatisticsEvent {

    public static TrackingEvent fromUrl(String url) {
        TrackingEvent event = new TrackingEvent();
        event.url = url;
        return event;
    }
}
