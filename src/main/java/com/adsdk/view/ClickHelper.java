package com.adsdk.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class ClickHelper {

    /** Opens the clicked URL in the app that views it. */
    static void open(Context context, UrlClick click) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(click.url));
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
