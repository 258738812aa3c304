/*
 * Builds a plain dialog whose content is a vertical layout, with a fixed notice text above a Close
 * button.
 */
package com.adsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tells the user that the content is an ad; its button closes it. */
final class AdChoiceDialog extends Dialog {

    AdChoiceDialog(Context context) {
        super(context);
        setTitle("AdChoices");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("This content is an advertisement.");
        Button close = new Button(context);
        close.setText("Close");
        // The button only dismisses the dialog; nothing is reported to any listener or to
        // statistics.
        close.setOnClickListener(v -> dismiss());
        layout.addView(text);
        layout.addView(close);
        setContentView(layout);
    }
}
