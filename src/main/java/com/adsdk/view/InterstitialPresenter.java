/*
 * Fills ApActivity with an ad once the activity has been created.
 */
package com.adsdk.view;

interface InterstitialPresenter {
    void show(ApActivity activity);
}
