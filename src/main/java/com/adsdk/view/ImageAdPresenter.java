/*
 * Adds a content bar web view for the image, with default params, to the activity's container,
 * then the AdChoice button at the top right. A loaded page sends the show events, and a click
 * sends the click events and opens the URL.
 */
package com.adsdk.view;

/** Shows an image ad's link in ApActivity; a click opens it. */
final class ImageAdPresenter implements InterstitialPresenter, ContentBarListener {
    final ImageAd ad;
    ApActivity activity;

    ImageAdPresenter(ImageAd ad) {
        this.ad = ad;
    }

    @Override
    public void show(ApActivity activity) {
        this.activity = activity;
        activity.getContainer().addView(new ContentBarWebView(activity, new ContentBarParams(), ad.image, this));
        activity.getContainer().showAdChoiceButton(AdChoiceContainer.RIGHT_TOP);
    }

    @Override
    public void onError() {
        // A failed page finishes the activity, and ApActivity then reports CLOSED from onDestroy.
        activity.finish();
    }

    @Override
    public void onPageLoaded() {
        StatisticsManager.getInstance().addEvents(ad.image.getShowEvents());
    }

    @Override
    public void onUrlOpened(UrlClick click) {
        StatisticsManager.getInstance().addEvents(ad.image.getClickEvents());
        ClickHelper.open(activity, click);
    }
}
