/*
 * App callbacks for an ad that is ready to show, one that failed, and one that closed.
 */
package com.adsdk.view;

public interface ApAdListener {
    void onLoaded(ApPreparedAd ad);

    void onFailed(String message);

    void onClosed();
}
