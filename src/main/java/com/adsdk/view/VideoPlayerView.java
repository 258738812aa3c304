/*
 * Base of both players. The constructor builds the shared overlay children, and each subclass adds
 * its player at index 0 beneath them. The events listener has to be set before a button, content
 * bar or end card can fire, because they all forward to it; only the visibility handler checks it
 * for null. Window visibility changes turn into single pause and resume events, and the view is
 * its own content bar's listener.
 */
package com.adsdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A video ad's view: the player of a subclass, a content bar over it when the ad has one, Close and
 * Mute buttons, and the end card once the video has ended.
 */
public abstract class VideoPlayerView extends FrameLayout implements ContentBarListener {
    /** Applied as the activity's requested orientation when attached; non-fullscreen ads keep theirs. */
    int orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
    final VideoAd ad;
    VideoEventsBase events;
    final Button close;
    ContentBarWebView contentBar;
    private boolean muted, hidden;

    VideoPlayerView(Context context, VideoAd ad) {
        super(context);
        this.ad = ad;
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (ad.getContentBar() != null) {
            contentBar = new ContentBarWebView(context, ad.getAdParams(), ad.getContentBar(), this);
            // 160 is in pixels, not dp, so the bar's physical height varies with screen density.
            addView(contentBar, new LayoutParams(LayoutParams.MATCH_PARENT, 160, Gravity.BOTTOM));
        }
        close = button("Close", Gravity.CENTER_VERTICAL | Gravity.END);
        // Close only notifies the listener; nothing here removes or releases the player.
        close.setOnClickListener(v -> events.onAdClosed());
        button("Mute", Gravity.CENTER_VERTICAL | Gravity.START).setOnClickListener(v -> {
            // muted flips on each tap, and the label names the action the next tap will take.
            muted = !muted;
            ((Button) v).setText(muted ? "Unmute" : "Mute");
            if (muted) events.mute();
            else events.unmute();
        });
    }

    private Button button(String text, int gravity) {
        Button button = new Button(getContext());
        button.setText(text);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setVastEventsListener(VideoEventsBase events) {
        this.events = events;
    }

    /** Milliseconds. */
    abstract int getVideoDuration();

    abstract int getRemainVideoTime();

    abstract void pause();

    abstract void resume();

    abstract void release();

    void onVideoEnded() {
        // The end card is added last, so it covers the player and content bar. Bringing Close to
        // the front afterwards keeps it above the card and tappable.
        addView(new EndCardWebView(this, ad, new EndCardListener(events)));
        close.bringToFront();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an Activity can request an orientation; for other contexts the request is skipped.
        if (getContext() instanceof Activity)
            ((Activity) getContext()).setRequestedOrientation(orientation);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Returns early when no listener is set or when the visibility matches the stored state.
        // For example, GONE arriving after INVISIBLE is skipped, so each hide and each show is
        // reported once.
        if (events == null || (visibility == VISIBLE) != hidden)
            return;
        hidden = visibility != VISIBLE;
        if (hidden) events.onPause();
        else events.onResume();
    }

    @Override
    public void onError() {
        // On a content bar load error the bar is taken out, leaving the player and buttons.
        removeView(contentBar);
    }

    @Override
    public void onPageLoaded() {
        events.onContentBarShown();
    }

    @Override
    public void onUrlOpened(UrlClick click) {
        // The listener hears of the click before the URL is opened.
        events.onContentBarClicked();
        ClickHelper.open(getContext(), click);
    }
}
