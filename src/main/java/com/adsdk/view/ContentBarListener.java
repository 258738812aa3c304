/*
 * Callbacks from a content bar web view: a load failure, a loaded page, and an opened URL.
 */
package com.adsdk.view;

interface ContentBarListener {
    void onError();

    void onPageLoaded();

    void onUrlOpened(UrlClick click);
}
