package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for AndEngine: makes a region of an asset's real size in an atlas. */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String path) {
        sAssetBasePath = path;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String path, int x, int y) {
        // Only the image bounds are decoded; unlike AndEngine, nothing is added to the atlas at
        // (x, y).
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(sAssetBasePath + path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + path, e);
        }
        if (options.outWidth <= 0) throw new IllegalArgumentException("Not an image: " + sAssetBasePath + path);
        return new TextureRegion(atlas, x, y, options.outWidth, options.outHeight);
    }
}
