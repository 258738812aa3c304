package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine: an atlas of a fixed size that regions are placed in. */
public class BitmapTextureAtlas {
    private final int mWidth, mHeight;

    public BitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
}
