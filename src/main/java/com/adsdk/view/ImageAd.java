/*
 * The interstitial model for adTypeId 2, holding a single ContentBarData.
 */
package com.adsdk.view;

final class ImageAd extends AdModel {
    ContentBarData image;
}
