package com.adsdk.view;

import android.view.MotionEvent;
import android.view.View;

final class ViewUtils {

    /** True while the pointer is inside the view's bounds, so the press may still arm it. */
    static boolean isInside(View view, MotionEvent event) {
        // Right and bottom edges are exclusive. With width 100, x 99.9 is inside and 100 is not.
        return event.getX() >= 0 && event.getY() >= 0 && event.getX() < view.getWidth() && event.getY() < view.getHeight();
    }

    /**
     * True only while this view and all its ancestors are visible in an attached window.
     */
    static boolean isVisible(View view) {
        return view.isShown();
    }
}
