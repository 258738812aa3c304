package com.adsdk.view;

public class StatisticsEvent {
    public long id;
    public String url;
    public String method = "GET";
    /** JSON text sent as the request body, or null for none. */
    public String bodyObject;
    /**
     * Failed sends so far; stored and read back with the event.
     */
    public int failCount;
}
