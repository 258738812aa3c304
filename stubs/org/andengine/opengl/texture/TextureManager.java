package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndEngine: the textures loaded so far. */
public class TextureManager {
    private final List<Object> mTextures = new ArrayList<>();

    public void loadTexture(Object texture) {
        if (!mTextures.contains(texture)) mTextures.add(texture);
    }

    public boolean isLoaded(Object texture) { return mTextures.contains(texture); }
}
