/*
 * Tracks whether a touch stays inside the overlay. On a release inside, it sets the overlay's
 * armed flag so OverlayWebViewClient treats later navigations as clicks.
 */
package com.adsdk.view;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {
    final OverlayWebView overlay;
    private boolean inside;

    OverlayTouchListener(OverlayWebView webView) {
        this.overlay = webView;
        inside = true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts out true again, so an earlier gesture leaves nothing behind.
                inside = true;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true consumes moves, so the WebView doesn't receive them; inside
                // follows the latest pointer position.
                inside = ViewUtils.isInside(overlay, event);
                return true;
            // Returns false so the release still reaches the WebView and can trigger the link.
            case MotionEvent.ACTION_UP:
                if (inside)
                    overlay.armed = true;
                // falls through
            default:
                return false;
        }
    }
}
