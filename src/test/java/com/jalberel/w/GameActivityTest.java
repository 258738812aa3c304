/*
 * Checks GameActivity under Robolectric. It covers the scene and photo sprite built at start, the
 * render sprite drawn through the ripple shader, how taps and drags on the surface reach Render,
 * and how resume reacts to a changed saved photo name. Touches go through the real surface view
 * into the engine's touch listener, which scales them to the camera. Settings and Render hold
 * static state shared by every test, so @After restores it.
 */
package com.jalberel.w;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalberel.render.Render;
import com.jalberel.render.RenderTextureEngine;
import com.jalberel.render.ResourseLoader;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @After
    public void reset() {
        Settings.isRippleEffect = true;
        Render.touchX = Render.touchY = 0;
    }

    /**
     * Taps the content view's first child, the engine's surface, at fractions fx and fy of its
     * size, so results do not depend on the screen size Robolectric picks.
     */
    static void touch(GameActivity activity, int action, float fx, float fy) {
        View surface = activity.findViewById(android.R.id.content);
        surface = ((android.view.ViewGroup) surface).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, fx * surface.getWidth(), fy * surface.getHeight(), 0));
    }

    @Test
    public void startShowsStretchedPhotoThroughRippleShader() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        assertSame(Color.BLACK, activity.scene.getBackground().getColor());
        assertEquals(1, activity.scene.getChildCount());
        Sprite photo = (Sprite) activity.scene.getChildByIndex(0);
        assertEquals(400, photo.getWidth(), 0);
        assertEquals(2f, photo.getScaleX(), 0);
        assertEquals(2f, photo.getScaleY(), 0);
        RenderTextureEngine engine = (RenderTextureEngine) activity.engine;
        assertSame(activity.render.rippleEffectShader.getShaderProgram(), engine.renderSprite.getShaderProgram());
        assertEquals(1280, engine.renderSprite.getHeight(), 0);
        assertTrue(activity.getShaderProgramManager().isLoaded(engine.renderSprite.getShaderProgram()));
    }

    @Test
    public void touchSetsRippleWithYFlippedAndDragSetsOffset() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        touch(activity, MotionEvent.ACTION_DOWN, 0.5f, 0.25f);
        // The engine scales touches to the camera, here 800 by 1280: x = 0.5 * 800 = 400 and y =
        // 0.25 * 1280 = 320, which Render stores flipped as 1280 - 320 = 960.
        assertEquals(400, Render.touchX, 1);
        assertEquals(1280 - 320, Render.touchY, 1);
        touch(activity, MotionEvent.ACTION_MOVE, 0.75f, 0.25f);
        // Dragging to 0.75 moves x from 400 to 600, an offset of 200.
        assertEquals(200, activity.render.mTouchOffsetX, 1);
    }

    @Test
    public void touchLeavesRippleAloneWhenRipplesAreOff() {
        Settings.isRippleEffect = false;
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        touch(activity, MotionEvent.ACTION_DOWN, 0.5f, 0.25f);
        // Both values are still the 0 set by the last reset, so the tap wrote neither.
        assertEquals(0, Render.touchX, 0);
        assertEquals(0, Render.touchY, 0);
    }

    @Test
    public void resumeSwapsTheSpriteOnlyWhenTheSavedNameChanges() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        Object first = activity.scene.getChildByIndex(0);
        // A plain pause and resume keeps the very same sprite.
        controller.pause().resume();
        assertSame(first, activity.scene.getChildByIndex(0));

        // The preference key is read from ResourseLoader's private constant, so the test writes
        // the same key the activity reads.
        Field key = ResourseLoader.class.getDeclaredField("BGNAME");
        key.setAccessible(true);
        // commit() writes before it returns, so the next resume sees the new name.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString((String) key.get(null), "photo1.png").commit();
        controller.pause().resume();
        assertEquals(1, activity.scene.getChildCount());
        Sprite photo = (Sprite) activity.scene.getChildByIndex(0);
        assertNotSame(first, photo);
        // The swapped-in photo has scale 4 instead of 2.
        assertEquals(4f, photo.getScaleX(), 0);
    }
}
