package com.adsdk.view;

import java.io.IOException;

/**
 * Sends one stored event; an IOException means the send itself failed.
 */
interface IStatisticsCommunicator {
    /** True when the server answered 2xx. */
    boolean sendEvent(StatisticsEvent event, String connectionInfo) throws IOException;
}
