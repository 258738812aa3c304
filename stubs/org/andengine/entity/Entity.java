package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndEngine (no GL): an entity with a position, a scale, a parent and children. */
public class Entity {
    protected float mX, mY, mScaleX = 1, mScaleY = 1;
    private Entity mParent;
    private final List<Entity> mChildren = new ArrayList<>();

    public Entity() {
    }

    public Entity(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public float getScaleX() { return mScaleX; }
    public float getScaleY() { return mScaleY; }
    public void setScaleX(float s) { mScaleX = s; }
    public void setScaleY(float s) { mScaleY = s; }
    public boolean hasParent() { return mParent != null; }
    public int getChildCount() { return mChildren.size(); }
    public Entity getChildByIndex(int i) { return mChildren.get(i); }

    public void attachChild(Entity child) {
        if (child.mParent != null) throw new IllegalStateException("Entity already has a parent");
        child.mParent = this;
        mChildren.add(child);
    }

    public boolean detachChild(Entity child) {
        if (!mChildren.remove(child)) return false;
        child.mParent = null;
        return true;
    }
}
