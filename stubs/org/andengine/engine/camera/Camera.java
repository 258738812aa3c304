package org.andengine.engine.camera;

/** Stand-in for AndEngine: the visible area of the scene. */
public class Camera {
    private final float mWidth, mHeight;

    /**
     * x and y are dropped here; AndEngine's Camera keeps them as the visible area's origin.
     */
    public Camera(float x, float y, float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
}
