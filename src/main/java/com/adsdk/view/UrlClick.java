/*
 * Immutable carrier of a clicked URL, passed to listeners and to ClickHelper.open.
 */
package com.adsdk.view;

final class UrlClick {
    final String url;

    UrlClick(String url) {
        this.url = url;
    }
}
