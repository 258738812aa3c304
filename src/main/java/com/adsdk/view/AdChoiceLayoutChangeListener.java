/*
 * On each layout change of the watched view, calls AdChoiceContainer's static
 * updateAdChoicePosition so the container places its button again; the old and new bounds passed
 * in are not used.
 */
package com.adsdk.view;

import android.view.View;

final class AdChoiceLayoutChangeListener implements View.OnLayoutChangeListener {
    final AdChoiceContainer container;

    AdChoiceLayoutChangeListener(AdChoiceContainer container) {
        this.container = container;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AdChoiceContainer.updateAdChoicePosition(container);
    }
}
