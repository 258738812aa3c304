package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine: a rectangle of a texture, of its size. */
public class TextureRegion implements ITextureRegion {
    private final Object mTexture;
    private final float mWidth, mHeight;

    /**
     * Drops x and y, unlike AndEngine.
     */
    public TextureRegion(Object texture, float x, float y, float width, float height) {
        mTexture = texture;
        mWidth = width;
        mHeight = height;
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
    public Object getTexture() { return mTexture; }
}
