/*
 * Hosts an ad-choice button over the layout's content and keeps it positioned as the container
 * resizes. Every constructor registers a layout-change listener, and updateAdChoicePosition
 * recomputes the button's margins from the container and button sizes. showAdChoiceButton swaps in
 * a new button and records the position that updateAdChoicePosition reads. addView raises the
 * button after each new child so that content added later does not cover it.
 */
package com.adsdk.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class AdChoiceContainer extends BaseAdLayout {

    /**
     * Null until showAdChoiceButton runs; at most one button is attached at a time because each
     * show removes the previous one.
     */
    AdChoiceButton adChoiceButton;
    boolean adChoiceShown = false;
    /**
     * Defaults to 0, which equals LEFT_TOP, so updateAdChoicePosition changes nothing before a
     * button has been shown.
     */
    int adChoicePosition;

    public static final int LEFT_TOP = 0;

    public static final int LEFT_BOTTOM = 1;

    public static final int RIGHT_TOP = 2;

    public AdChoiceContainer(@NonNull Context context) {
        super(context);
        setupLayoutListener();
    }

    public AdChoiceContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayoutListener();
    }

    public AdChoiceContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayoutListener();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdChoiceContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupLayoutListener();
    }

    private void setupLayoutListener() {
        addOnLayoutChangeListener(new AdChoiceLayoutChangeListener(this));
    }

    /* keeps the ad choice button at the bottom or right edge after a layout change */
    static void updateAdChoicePosition(AdChoiceContainer container) {
        // LEFT_BOTTOM is placed by pushing the top margin down to the container height minus the
        // button height; for example, a 250 px container and a 20 px button give a top margin of
        // 230.
        if (container.adChoicePosition == LEFT_BOTTOM) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.adChoiceButton.getLayoutParams();
            // setLayoutParams requests a new layout, so the margins are written only when they
            // differ; this stops each layout pass from scheduling another one.
            if (layoutParams.topMargin != container.getHeight() - container.adChoiceButton.getHeight()) {
                layoutParams.setMargins(0, container.getHeight() - container.adChoiceButton.getHeight(), 0, 0);
                container.adChoiceButton.setLayoutParams(layoutParams);
            }
        }
        if (container.adChoicePosition == RIGHT_TOP) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.adChoiceButton.getLayoutParams();
            if (layoutParams.leftMargin != container.getWidth() - container.adChoiceButton.getWidth()) {
                layoutParams.setMargins(container.getWidth() - container.adChoiceButton.getWidth(), 0, 0, 0);
                container.adChoiceButton.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // The button is added through super.addView, so only children added later trigger this
        // reordering.
        if (adChoiceButton != null)
            adChoiceButton.bringToFront();
    }

    @Override
    public void showAdChoiceButton(int pos) {
        // The old button is detached before the new one is created, so repeated calls never stack
        // buttons.
        if (adChoiceButton != null)
            super.removeView(adChoiceButton);

        adChoiceButton = new AdChoiceButton(getContext(), new AdChoiceClickListener(this), pos);
        this.adChoicePosition = pos;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only LEFT_TOP gets alignment rules; the other positions start at the top-left and are
        // moved by the margins set after layout.
        if (pos == LEFT_TOP) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        }
        adChoiceButton.setLayoutParams(params);
        super.addView(adChoiceButton);
        adChoiceShown = true;
    }

    @Override
    public void showAdChoiceDialog() {
        AdChoiceDialog dialog = new AdChoiceDialog(getContext());
        dialog.show();
    }
}
