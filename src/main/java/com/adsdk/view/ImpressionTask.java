/*
 * A Runnable that sends the presenter's ad view events to statistics each time it runs.
 */
package com.adsdk.view;

final class ImpressionTask implements Runnable {
    final VideoAdPresenter presenter;

    ImpressionTask(VideoAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        StatisticsManager.getInstance().addEvents(presenter.ad.getEvents().getViewEvents());
    }
}
