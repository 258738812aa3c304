package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine: keeps the camera's ratio (no surface to size here). */
public class RatioResolutionPolicy {
    /**
     * Width and height are dropped; AndEngine keeps their ratio.
     */
    public RatioResolutionPolicy(float width, float height) {
    }
}
