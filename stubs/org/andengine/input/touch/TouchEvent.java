package org.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for AndEngine: a touch in camera coordinates (y from the top). */
public class TouchEvent {
    private final float mX, mY;
    private final int mAction;

    public TouchEvent(float x, float y, int action) {
        mX = x;
        mY = y;
        mAction = action;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }
    public boolean isActionMove() { return mAction == MotionEvent.ACTION_MOVE; }
}
