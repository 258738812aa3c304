/*
 * Shows a floating color-picker button in an overlay window above an activity. The constructor
 * builds the window and button from one pixel size, wires a click listener that reports the picked
 * point and color, and sets a dismiss listener that tells the callback. The click, close and
 * dismiss paths each mark the overlay dismissed, hide the window and unregister the receiver.
 */
package com.adsdk.view;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class ColorPickerOverlay {

    public OverlayWindow overlayWindow;
    public ColorPickerButton colorButton;

    boolean dismissed = false;

    public WeakReference<Activity> activityRef = new WeakReference<>(null);

    public Application application;

    public BroadcastReceiver receiver;

    public ColorPickerOverlay(Application application, @NonNull final Activity activity, int size, @NonNull final ColorPickerCallback callback) {
        this.application = application;
        activityRef = new WeakReference<>(activity);

        // The size is given in dp and converted once, so the window, the button and the click
        // listener's centering all use the same pixel value.
        size = (int) SdkUtils.dpToPx(application, size);

        overlayWindow = new OverlayWindow(application, activity.getWindowManager(), size);
        colorButton = new ColorPickerButton(application, size);
        colorButton.activityRef = activityRef;

        colorButton.setOnClickListener(new PickClickListener(this, size, callback));

        overlayWindow.dismissListener = new OverlayDismissListener(this, callback);
        overlayWindow.show(colorButton);
    }

}
