package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine (no GL): the atlas that regions are placed in; it holds no pixels. */
public class BitmapTextureAtlas {
    public BitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
    }
}
