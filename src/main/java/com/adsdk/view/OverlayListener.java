package com.adsdk.view;

interface OverlayListener {
    /**
     * A link the overlay page opened, for the host to handle.
     */
    void onUrlOpened(UrlClick click);

    /** event is null when the API URL has no %event%. */
    void sendEvent(TrackingEvent event);

    void onPageLoaded();

    void onError();
}
