/*
 * A loaded ad that the app displays by calling show.
 */
package com.adsdk.view;

public interface ApPreparedAd {
    void show();
}
