package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine: the root entity with a background and a touch listener. */
public class Scene extends Entity {
    private Background mBackground;
    private IOnSceneTouchListener mTouchListener;

    public Background getBackground() { return mBackground; }
    public void setBackground(Background b) { mBackground = b; }
    public void setOnSceneTouchListener(IOnSceneTouchListener l) { mTouchListener = l; }

    /**
     * Only the listener is asked, unlike AndEngine, which first tries child scenes and touch
     * areas.
     */
    public boolean onSceneTouchEvent(TouchEvent event) {
        return mTouchListener != null && mTouchListener.onSceneTouchEvent(this, event);
    }
}
