package com.adsdk.view;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class AnimationRegistry {

    public static final AnimationHelper instance = new AnimationHelper();

    public Map<View, AnimatedViewState> animatorTargets = new HashMap<>();

    /**
     * Always reports disabled.
     */
    protected static boolean isEnabled() {
        return false;
    }
}
