/*
 * Content for a web bar: a page URL or HTML, image and link fields, alt text, and show and click
 * tracking events.
 */
package com.adsdk.view;

class ContentBarData {
    String url;
    String content;
    String imageUrl;
    String linkUrl;
    String altText;
    TrackingEvent[] showEvents;
    TrackingEvent[] clickEvents;

    TrackingEvent[] getShowEvents() {
        return showEvents;
    }

    TrackingEvent[] getClickEvents() {
        return clickEvents;
    }
}
