/*
 * Prints rather than asserts what GameActivity builds at start: the scene's background and each
 * photo sprite's size, position and scale, and the render sprite and whether its ripple shader is
 * loaded. It then prints the ripple position after a tap and the offset after a drag. It reuses
 * GameActivityTest.touch, but unlike that class it does not reset Settings or Render's static
 * touch fields afterwards.
 */
package com.jalberel.w;

import android.view.MotionEvent;

import com.jalberel.render.Render;
import com.jalberel.render.RenderTextureEngine;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric: builds GameActivity, touches it and prints the scene. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        System.out.println("scene: background " + activity.scene.getBackground().getColor().red + ","
                + activity.scene.getBackground().getColor().green + "," + activity.scene.getBackground().getColor().blue
                + ", " + activity.scene.getChildCount() + " child(ren)");
        for (int i = 0; i < activity.scene.getChildCount(); i++) {
            // Assumes every child of the scene is a Sprite; any other type would throw here.
            Sprite s = (Sprite) activity.scene.getChildByIndex(i);
            System.out.println("  photo " + s.getWidth() + "x" + s.getHeight() + " at " + s.getX() + "," + s.getY()
                    + " scale " + s.getScaleX() + "x" + s.getScaleY());
        }
        RenderTextureEngine engine = (RenderTextureEngine) activity.engine;
        System.out.println("render sprite " + engine.renderSprite.getWidth() + "x" + engine.renderSprite.getHeight()
                + ", ripple shader loaded: " + activity.getShaderProgramManager().isLoaded(engine.renderSprite.getShaderProgram()));
        // Positions are fractions of the surface size: a tap at (0.5, 0.25), then a move to (0.75,
        // 0.25).
        GameActivityTest.touch(activity, MotionEvent.ACTION_DOWN, 0.5f, 0.25f);
        System.out.println("touch at (0.5, 0.25) of the screen -> ripple at " + Render.touchX + "," + Render.touchY);
        GameActivityTest.touch(activity, MotionEvent.ACTION_MOVE, 0.75f, 0.25f);
        System.out.println("drag to (0.75, 0.25) -> mTouchOffsetX " + activity.render.mTouchOffsetX);
    }
}
