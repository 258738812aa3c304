/*
 * AndEngine activity that wires up a RenderTextureEngine, a portrait camera sized by
 * Render.camWidth and camHeight, a ResourseLoader shared through a static field, and a Render that
 * builds the scene. AndEngine calls onCreateResources before onCreateScene, so res exists when
 * Render is created. Touches reach Render on down and move.
 */
package com.jalberel.w;

import com.jalberel.render.Render;
import com.jalberel.render.RenderTextureEngine;
import com.jalberel.render.ResourseLoader;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity implements IOnSceneTouchListener {
	public static ResourseLoader res;
	public Scene scene;
	public Engine engine;
	public Render render;

	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, Render.camWidth, Render.camHeight);
		// RatioResolutionPolicy keeps the camera's aspect ratio and letterboxes the surface on
		// screens of another shape.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(Render.camWidth, Render.camHeight), camera);
	}

	@Override
	public Engine onCreateEngine(EngineOptions options) {
		engine = new RenderTextureEngine(options);
		return engine;
	}

	@Override
	protected void onCreateResources() {
		res = new ResourseLoader(this);
	}

	@Override
	protected Scene onCreateScene() {
		scene = new Scene();
		render = new Render(this);
		render.createScene();
		scene.setOnSceneTouchListener(this);
		return scene;
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		// Only down and move reach Render; up and cancel are still consumed, because the method
		// returns true.
		if (event.isActionDown()) render.touch(event.getX(), event.getY());
		else if (event.isActionMove()) render.touchMove(event.getX(), event.getY());
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// reload() replaces the texture only when the saved background name has changed.
		ITextureRegion old = res.texture;
		res.reload();
		// The reference comparison makes chImage run only when reload swapped in a new region
		// object.
		if (res.texture != old) render.chImage();
	}
}
