/*
 * Tracks an AnimationRegistry animation's lifecycle by flagging its AnimatedViewState target as
 * animating between start and end.
 */
package com.adsdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class AnimationStateListener extends AnimatorListenerAdapter {

    final AnimationRegistry registry;

    AnimationStateListener(AnimationRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimatedViewState target = (AnimatedViewState) ((ObjectAnimator) animation).getTarget();
        target.animating = false;
        // Removing the entry on end keeps the registry map from holding views whose animations
        // have finished.
        registry.animatorTargets.remove(target.view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ((AnimatedViewState) ((ObjectAnimator) animation).getTarget()).animating = true;
    }
}
