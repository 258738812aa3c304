/*
 * Engine subclass that holds the rectangle and shader for its render sprite. The two setters only
 * record values, and reInit builds a new renderSprite from whatever they hold at that moment.
 */
package com.jalberel.render;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Draws the scene into a render texture that one full-screen sprite shows through a shader.
 */
public class RenderTextureEngine extends Engine {
	private float spriteX, spriteY, spriteWidth, spriteHeight;
	private ShaderProgram shaderProgram;
	public Sprite renderSprite;

	public RenderTextureEngine(EngineOptions options) {
		super(options);
	}

	public void setRenderSpriteTextureRegionCoordinates(float x, float y, float width, float height) {
		spriteX = x;
		spriteY = y;
		spriteWidth = width;
		spriteHeight = height;
	}

	public void setShaderProgramToRenderSprite(ShaderProgram program) {
		shaderProgram = program;
	}

	public void reInit() {
		// Call both setters first, because unset fields are 0 and the shader is null. Each call
		// replaces renderSprite with a new sprite whose texture region has no texture.
		renderSprite = new Sprite(spriteX, spriteY, new TextureRegion(null, 0, 0, spriteWidth, spriteHeight), getVertexBufferObjectManager());
		renderSprite.setShaderProgram(shaderProgram);
	}
}
