package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine: a sprite centred at (x, y) showing a texture region. */
public class Sprite extends Entity {
    private final ITextureRegion mTextureRegion;
    private ShaderProgram mShaderProgram;

    /**
     * Ignores vbom, which AndEngine uses to build the vertex buffer.
     */
    public Sprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y);
        mTextureRegion = region;
    }

    public float getWidth() { return mTextureRegion.getWidth(); }
    public float getHeight() { return mTextureRegion.getHeight(); }
    public ShaderProgram getShaderProgram() { return mShaderProgram; }
    public void setShaderProgram(ShaderProgram p) { mShaderProgram = p; }

    /** Blending has no effect without GL. */
    public void setBlendFunction(int src, int dst) {
    }
}
