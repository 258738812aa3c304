/*
 * Robolectric tests in native graphics mode, so pixels are really drawn, for a floating colour
 * picker over a screen split into red and blue halves. The callback records the last pick and
 * counts dismissals, and touch sends raw events in the button's own coordinates. The cases cover
 * drag then tap, dismissing by an outside touch or by close, and the animation registry dropping
 * finished animations.
 */
package com.adsdk.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerOverlayTest {
    Activity activity;
    PointF picked;
    Integer color;
    int dismissed;
    final ColorPickerCallback callback = new ColorPickerCallback() {
        public void onColorPicked(PointF point, int c) { picked = point; color = c; }
        public void onDismissed() { dismissed++; }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        LinearLayout halves = new LinearLayout(activity);
        // Equal weights of 1 give the two halves the same width.
        for (int c : new int[]{Color.RED, Color.BLUE}) {
            View half = new View(activity);
            half.setBackgroundColor(c);
            halves.addView(half, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        activity.setContentView(halves);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragThenTapPicksTheCentreAndTheAverageColourUnderTheButton() {
        ColorPickerOverlay overlay = new ColorPickerOverlay(activity.getApplication(), activity, 40, callback);
        View button = overlay.colorButton;
        idle();
        assertTrue(button.isAttachedToWindow());
        int half = activity.getWindow().getDecorView().getWidth() / 2;
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging by half-20 across and 100 down moves the window; a drag must not pick, and the
        // window x ends at half-20.
        touch(button, MotionEvent.ACTION_MOVE, 10 + half - 20, 110);
        touch(button, MotionEvent.ACTION_UP, 10 + half - 20, 110);
        idle();
        assertNull(picked);
        assertEquals(half - 20, overlay.overlayWindow.layoutParams.x);

        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_UP, 5, 5);
        idle();
        // Expected point: x is (half-20) + 20, the centre of a 40-pixel button, and y is 100 + 20
        // in the same way.
        assertEquals(new PointF(half, 120), picked);
        // The button centre lies on the red/blue boundary, so the average gives about 127 in each
        // channel, within 1.
        assertEquals(127, Color.red(color), 1);
        assertEquals(127, Color.blue(color), 1);
        // A pick removes the button without calling onDismissed.
        assertFalse(button.isAttachedToWindow());
        assertEquals(0, dismissed);
    }

    @Test
    public void outsideTouchDismissesWithCallbackAndCloseWithout() {
        ColorPickerOverlay overlay = new ColorPickerOverlay(activity.getApplication(), activity, 40, callback);
        idle();
        assertTrue(overlay.colorButton.isAttachedToWindow());
        // ACTION_OUTSIDE dismisses the overlay and calls onDismissed once.
        touch(overlay.colorButton, MotionEvent.ACTION_OUTSIDE, 200, 300);
        idle();
        assertEquals(1, dismissed);
        assertTrue(overlay.dismissed);
        assertFalse(overlay.colorButton.isAttachedToWindow());

        ColorPickerOverlay closed = new ColorPickerOverlay(activity.getApplication(), activity, 40, callback);
        idle();
        // CloseRunnable dismisses without the callback, so the count stays at 1 and no pick is
        // recorded.
        new CloseRunnable(closed).run();
        idle();
        assertTrue(closed.dismissed);
        assertFalse(closed.colorButton.isAttachedToWindow());
        assertEquals(1, dismissed);
        assertNull(picked);
    }

    @Test
    public void animationThroughTheRegistryIsTrackedUntilItEnds() {
        View view = new View(activity);
        // Animates alpha to 0 over 100 ms; while it runs, the view stays registered and marked as
        // animating.
        AnimationRegistry.instance.animate(view, "alpha", 100, 0f);
        assertTrue(AnimationRegistry.instance.animatorTargets.get(view).animating);
        // Two 100 ms idles carry the clock past the duration, so the animation finishes and the
        // registry drops the view.
        idle();
        idle();
        assertFalse(AnimationRegistry.instance.animatorTargets.containsKey(view));
        assertEquals(0f, view.getAlpha(), 0);
    }
}
