/*
 * Base ad model; ApInterstitial reads adTypeId from the server JSON first to choose the subclass
 * it parses into.
 */
package com.adsdk.view;

class AdModel {
    int adTypeId;

    int getAdTypeId() {
        return adTypeId;
    }
}
