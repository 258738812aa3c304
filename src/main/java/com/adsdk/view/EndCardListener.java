/*
 * Passes an end-card click on to the video events' showEndCard.
 */
package com.adsdk.view;

final class EndCardListener {
    final VideoEventsBase events;

    EndCardListener(VideoEventsBase events) {
        this.events = events;
    }

    void onClick(UrlClick click) {
        events.showEndCard(click);
    }
}
