/*
 * End-card content that adds close tracking events to the content bar data.
 */
package com.adsdk.view;

final class EndCard extends ContentBarData {
    TrackingEvent[] closeEvents;

    TrackingEvent[] getCloseEvents() {
        return closeEvents;
    }
}
