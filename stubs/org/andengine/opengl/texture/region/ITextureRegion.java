package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine: a rectangle of a texture. */
public interface ITextureRegion {
    float getWidth();

    float getHeight();

    Object getTexture();
}
