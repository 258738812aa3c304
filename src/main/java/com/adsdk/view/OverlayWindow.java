/*
 * Adds a single view to the window manager as a size-by-size translucent panel anchored top-left
 * and sends its touches through onTouch. A press records where the finger and the window started,
 * moves past the touch slop drag the window, and a touch outside calls the dismiss listener. show
 * must come before hide; hide is a no-op when nothing is attached.
 */
package com.adsdk.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/** A floating window of one view: dragging moves it, a touch outside it reaches dismissListener. */
final class OverlayWindow {
    final WindowManager windowManager;
    final WindowManager.LayoutParams layoutParams;
    final int touchSlop;
    OverlayDismissListener dismissListener;
    private View view;
    private float downX, downY;
    private int startX, startY;
    private boolean dragged;

    OverlayWindow(Context context, WindowManager windowManager, int size) {
        this.windowManager = windowManager;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // NOT_TOUCH_MODAL lets touches outside reach the windows behind, and WATCH_OUTSIDE_TOUCH
        // still delivers ACTION_OUTSIDE for them.
        layoutParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top-left corner, which the drag
        // arithmetic depends on.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
    }

    void show(View view) {
        this.view = view;
        view.setOnTouchListener(this::onTouch);
        windowManager.addView(view, layoutParams);
    }

    void hide() {
        // Removing only while attached avoids the window manager throwing for a view it does not
        // hold.
        if (view != null && view.getParent() != null)
            windowManager.removeView(view);
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_OUTSIDE:
                if (dismissListener != null)
                    dismissListener.onDismiss();
                return true;
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = layoutParams.x;
                startY = layoutParams.y;
                dragged = false;
                // Returning false leaves the press to the view, so a tap can still become a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once past the slop the gesture stays a drag until the next press; with a slop of
                // 8, dx 5 moves nothing, while dx 12 moves the window 12 from its start.
                dragged |= Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                if (!dragged)
                    return false;
                // Offsets are measured from the press, not from the last move, so rounding never
                // builds up.
                layoutParams.x = startX + (int) dx;
                layoutParams.y = startY + (int) dy;
                windowManager.updateViewLayout(v, layoutParams);
                return true;
            default:
                // After a drag the up event is consumed, so the drag does not become a click.
                return dragged;
        }
    }
}
