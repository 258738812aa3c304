package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/** Stand-in for AndEngine: a solid background colour. */
public class Background {
    private final Color mColor;

    public Background(Color color) {
        mColor = color;
    }

    public Color getColor() { return mColor; }
}
