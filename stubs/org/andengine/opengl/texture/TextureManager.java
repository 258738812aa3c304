package org.andengine.opengl.texture;

/** Stand-in for AndEngine: without GL there is nothing to upload a texture to. */
public class TextureManager {
    public void loadTexture(Object texture) {
    }

    public void unloadTexture(Object texture) {
    }
}
