package com.adsdk.view;

import android.view.View;

/** The target an animator drives: it passes the values on to the view. */
public final class AnimatedViewState {
    final View view;
    boolean animating;

    AnimatedViewState(View view) {
        this.view = view;
    }

    /**
     * Public setters named by property, so an ObjectAnimator can drive "alpha" or "translationX"
     * by name.
     */
    public void setAlpha(float alpha) {
        view.setAlpha(alpha);
    }

    public void setTranslationX(float x) {
        view.setTranslationX(x);
    }

    public void setTranslationY(float y) {
        view.setTranslationY(y);
    }
}
