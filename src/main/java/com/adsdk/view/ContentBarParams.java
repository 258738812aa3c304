/*
 * Display modes for a content bar, also inherited by AdParams.
 */
package com.adsdk.view;

class ContentBarParams {
    int urlMode;
    int contentBarHtmlMode;
}
