/*
 * An ad's URL list, which starts empty, and its click and view tracking events, which stay null
 * until set.
 */
package com.adsdk.view;

final class AdEvents {
    String[] urls = {};
    TrackingEvent[] clickEvents, viewEvents;

    TrackingEvent[] getClickEvents() {
        return clickEvents;
    }

    TrackingEvent[] getViewEvents() {
        return viewEvents;
    }
}
