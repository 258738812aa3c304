/*
 * A tap on the colour picker ring, reported without the view.
 */
package com.adsdk.view;

interface OnPickClickListener {
    void onClick();
}
