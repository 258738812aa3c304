/*
 * RelativeLayout base for ad containers, whose subclasses supply the AdChoice button and dialog;
 * the four constructors pass straight through to RelativeLayout.
 */
package com.adsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class BaseAdLayout extends RelativeLayout {

    public BaseAdLayout(Context context) {
        super(context);
    }

    public BaseAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void showAdChoiceButton(int pos);

    public abstract void showAdChoiceDialog();

    /** Removes the ad's views and takes the layout off its parent. */
    public void destroy() {
        // Children are removed first, then the layout detaches itself; a layout whose parent is
        // not a ViewGroup is only emptied.
        removeAllViews();
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
    }
}
