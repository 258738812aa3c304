/*
 * A white-on-blue "AdChoices" text view whose taps go to the given listener; the position it was
 * built with is kept in a field.
 */
package com.adsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

final class AdChoiceButton extends TextView {
    final int position;

    AdChoiceButton(Context context, OnClickListener listener, int position) {
        super(context);
        this.position = position;
        setText("AdChoices");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setPadding(8, 4, 8, 4);
        setOnClickListener(listener);
    }
}
