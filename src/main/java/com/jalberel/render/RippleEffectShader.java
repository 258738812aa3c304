/*
 * Builds an AndEngine shader program whose bind() uploads the touch point, screen size and elapsed
 * seconds on every bind. The fragment code shifts texture lookups along a ring that spreads out
 * from the touch. setRunn restarts the clock, and getShaderProgram hands the program to a sprite.
 */
package com.jalberel.render;

import android.opengl.GLES20;
import android.os.SystemClock;

import org.andengine.engine.Engine;
import org.andengine.opengl.shader.ShaderProgram;

/**
 * A ripple around the last touch (Render.touchX, touchY, origin at the bottom) that grows with
 * time over the screen texture.
 */
public class RippleEffectShader {
	private static final String VERTEX = "uniform mat4 u_modelViewProjectionMatrix;\n"
			+ "attribute vec4 a_position;\nattribute vec2 a_textureCoordinates;\nvarying vec2 v_textureCoordinates;\n"
			+ "void main() {\n  v_textureCoordinates = a_textureCoordinates;\n  gl_Position = u_modelViewProjectionMatrix * a_position;\n}";
	/**
	 * The radius grows by 600 px per second, the ring reaches 60 px to each side, and its strength
	 * fades linearly to zero at one second. Example: at t=0.5 the ring is at 300 px with strength
	 * 0.5, so offsets peak at 12*0.5 = 6 px, which are then divided by the resolution to give
	 * texture units.
	 */
	private static final String FRAGMENT = "precision mediump float;\n"
			+ "uniform sampler2D u_texture_0;\nuniform vec2 u_center;\nuniform vec2 u_resolution;\nuniform float u_time;\n"
			+ "varying vec2 v_textureCoordinates;\n"
			+ "void main() {\n  vec2 d = v_textureCoordinates * u_resolution - u_center;\n  float dist = length(d);\n"
			+ "  float radius = u_time * 600.0;\n  float wave = (1.0 - clamp(abs(dist - radius) / 60.0, 0.0, 1.0)) * max(0.0, 1.0 - u_time);\n"
			+ "  vec2 offset = dist > 0.0 ? d / dist * sin(dist * 0.08 - u_time * 20.0) * wave * 12.0 : vec2(0.0);\n"
			+ "  gl_FragColor = texture2D(u_texture_0, v_textureCoordinates + offset / u_resolution);\n}";

	private final float width, height;
	private long startTime;
	private final ShaderProgram shaderProgram;

	public RippleEffectShader(Engine engine, int width, int height) {
		this.width = width;
		this.height = height;
		// Starting the clock 10 s in the past puts u_time above 1, so no ripple shows until
		// setRunn restarts it at 0.
		startTime = SystemClock.uptimeMillis() - 10000;
		shaderProgram = new ShaderProgram(VERTEX, FRAGMENT) {
			@Override
			public void bind() {
				// Render.touchX and touchY are read on every bind, so the centre follows the
				// latest touch.
				GLES20.glUniform2f(getUniformLocation("u_center"), Render.touchX, Render.touchY);
				GLES20.glUniform2f(getUniformLocation("u_resolution"), RippleEffectShader.this.width, RippleEffectShader.this.height);
				GLES20.glUniform1f(getUniformLocation("u_time"), getTime());
			}
		};
	}

	public ShaderProgram getShaderProgram() {
		return shaderProgram;
	}

	/** Seconds since the ripple started. */
	public float getTime() {
		// Example: 250 ms after setRunn this returns 0.25.
		return (SystemClock.uptimeMillis() - startTime) / 1000f;
	}

	public void setRunn() {
		startTime = SystemClock.uptimeMillis();
	}
}
