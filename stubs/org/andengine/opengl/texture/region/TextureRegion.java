package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine: a rectangle at (x, y) of a texture. */
public class TextureRegion implements ITextureRegion {
    private final Object mTexture;
    private final float mX, mY, mWidth, mHeight;

    public TextureRegion(Object texture, float x, float y, float width, float height) {
        mTexture = texture;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public Object getTexture() { return mTexture; }
    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
}
