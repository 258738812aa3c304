/*
 * Loads the background image named in the app's private shared preferences as a texture region and
 * gives the scale that stretches it to the camera. The constructor and reload both read the stored
 * name, falling back to a default. They load a new texture only when that name differs from the
 * one last loaded. reload also unloads the previous atlas first. The preference key, default name
 * and asset folder are decoded once when the class loads.
 */
package com.jalberel.render;

import android.content.Context;
import android.content.SharedPreferences;

import com.StringDecoder;
import com.jalberel.w.GameActivity;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ResourseLoader  {

	public ITextureRegion texture;
	private static final String BGNAME = StringDecoder.decode("YmduYdl4Jfv6hiJUDsJKI6ptRW1l");
	private static final String PHOTO0 = StringDecoder.decode("cGhvdG8wLmpwZw=dl4Jfv6hiJUDsJKI6ptR=");
	private static final String GFX = StringDecoder.decode("Zdl4Jfv6hiJUDsJKI6ptR2Z4Lw==");
	private String bgname = null;
	
	private GameActivity activity;
	
	public ResourseLoader(GameActivity activity) {
		this.activity = activity;
		
		// Any exception is only printed, leaving texture null.
		try {
			SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
			String name = prefs.getString(BGNAME, PHOTO0);
			// bgname is still null here, so this test passes for any name read.
			if (!name.equals(bgname))
			{
				bgname = name;
				// Set before loading, because createFromAsset resolves the name relative to this
				// base path.
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(GFX);
				texture = loadImage(bgname, 800, 1280);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void reload() {
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		String name = prefs.getString(BGNAME, PHOTO0);
		// When the stored name is unchanged, nothing is reloaded, so callers may invoke this
		// often.
		if (!name.equals(bgname))
		{
			bgname = name;
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(GFX);
			// The old atlas is unloaded, so repeated reloads do not pile up in GPU memory.
			activity.getEngine().getTextureManager().unloadTexture(texture.getTexture());
			texture = loadImage(bgname, 800, 1280);
		}
	}

	private ITextureRegion loadImage(final String path, final int w, final int h) {
		// The atlas is a fixed 800x1280, and the image is placed at its top-left corner.
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(), w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this.activity, path, 0, 0);
		// The region refers to this atlas and can be drawn only once the atlas is loaded.
		activity.getEngine().getTextureManager().loadTexture(atlas);
		return region;
	}
	
	public float scaleX() {
		// The int camera width divided by the float texture width gives a float; a 400-wide
		// texture yields 2.0.
		return Render.camWidth / texture.getWidth();
	};

	public float scaleY() {
		return Render.camHeight / texture.getHeight();
	};
	
	/**
	 * True for a portrait camera, which is the case with the default 800x1280.
	 */
	public boolean isVert() {
		return Render.camWidth < Render.camHeight;
	};
}
