/*
 * Runs float property animations on views through an AnimatedViewState wrapper and keeps a map
 * from each view to its wrapper while it animates. AnimationStateListener drops each entry when
 * its animation ends.
 */
package com.adsdk.view;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class AnimationRegistry {

    public static final AnimationRegistry instance = new AnimationRegistry();

    public Map<View, AnimatedViewState> animatorTargets = new HashMap<>();

    /** Animates a property of the view ("alpha", "translationX", "translationY") while tracking it. */
    public void animate(View view, String property, long duration, float... values) {
        AnimatedViewState state = new AnimatedViewState(view);
        // A second animation on the same view replaces the earlier map entry, so the map holds
        // only the newest state for each view.
        animatorTargets.put(view, state);
        ObjectAnimator animator = ObjectAnimator.ofFloat(state, property, values);
        animator.setDuration(duration);
        animator.addListener(new AnimationStateListener(this));
        animator.start();
    }

    protected static boolean isEnabled() {
        return false;
    }
}
