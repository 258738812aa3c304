/*
 * Sends a tap on any view it is set on to its container's showAdChoiceDialog; the tapped view is
 * ignored.
 */
package com.adsdk.view;

import android.view.View;

final class AdChoiceClickListener implements View.OnClickListener {
    final AdChoiceContainer container;

    AdChoiceClickListener(AdChoiceContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.showAdChoiceDialog();
    }
}
