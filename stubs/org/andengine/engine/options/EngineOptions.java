package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/** Stand-in for AndEngine: what the engine is built with. */
public class EngineOptions {
    private final Camera mCamera;

    /**
     * Only the camera is kept; AndEngine's EngineOptions also keeps the other arguments.
     */
    public EngineOptions(boolean fullscreen, ScreenOrientation orientation, RatioResolutionPolicy policy, Camera camera) {
        mCamera = camera;
    }

    public Camera getCamera() { return mCamera; }
}
