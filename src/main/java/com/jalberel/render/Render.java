/*
 * Shows one full-screen image sprite over a black background and sends rendering through a ripple
 * shader that reacts to touches. createScene takes the shared resource loader and sizes the
 * render-texture engine to the camera. It then builds the shader, attaches the sprite and calls
 * refresh. refresh loads the shader program, assigns it to the engine's render sprite and
 * reinitialises the engine. Touch handlers store positions in static fields.
 */
package com.jalberel.render;

import android.opengl.GLES20;

import com.jalberel.w.Settings;
import com.jalberel.w.GameActivity;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class Render {
	/**
	 * Camera size in pixels; ResourseLoader divides these by the texture size to get the sprite
	 * scale.
	 */
	public static int camWidth = 800;
	public static int camHeight = 1280;
	
	public static float touchX;
	public static float touchY;
	public float mTouchOffsetX = 0;
	private ResourseLoader res;
	public RippleEffectShader rippleEffectShader;
	private GameActivity activity;
	private Sprite frontImage;
	
	public Render(GameActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Must run after GameActivity.res is set, since chImage reads the texture from it.
	 */
	public void createScene() {
		res = GameActivity.res;
		activity.scene.setBackground(new Background(Color.BLACK));

		((RenderTextureEngine) activity.engine).setRenderSpriteTextureRegionCoordinates(camWidth / 2, camHeight / 2, camWidth, camHeight);
		rippleEffectShader = new RippleEffectShader(activity.engine, camWidth, camHeight);
		((RenderTextureEngine) activity.engine).setRenderSpriteTextureRegionCoordinates(camWidth / 2, camHeight / 2, camWidth, camHeight);

		chImage();
		refresh();
	}
	
	public void refresh() {
		activity.getShaderProgramManager().loadShaderProgram(rippleEffectShader.getShaderProgram());
		((RenderTextureEngine) activity.engine).setShaderProgramToRenderSprite(rippleEffectShader.getShaderProgram());
		((RenderTextureEngine) activity.engine).reInit();
	}
	
	public void touch(float x, float y) {
		if(Settings.isRippleEffect) {
			touchX = x;
			// shader coordinates have their origin at the bottom
			touchY = camHeight - y;
			// Guards against touches arriving before createScene has built the shader.
			if (rippleEffectShader != null) rippleEffectShader.setRunn();
		}
	}
	/**
	 * Updates only X and ignores the ripple setting; with touchX 100 and x 130, the offset becomes
	 * 30.
	 */
	public void touchMove(float x, float y) {
		mTouchOffsetX = x - touchX;
		touchX = x;
	}
	
	public void chImage() {
		// Detaching the previous sprite keeps repeated image changes from stacking sprites in the
		// scene.
		if(frontImage != null && frontImage.hasParent()) activity.scene.detachChild(frontImage);
		frontImage = new Sprite(camWidth / 2, camHeight / 2, res.texture, activity.getVertexBufferObjectManager());
		// Stretches the texture to fill the camera, so an 800x1280 texture keeps scale 1.
		frontImage.setScaleY(res.scaleY());
		frontImage.setScaleX(res.scaleX());
        frontImage.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		activity.scene.attachChild(frontImage);
	}

}
