/*
 * When run, tells the presenter's callbacks the ad closed, then releases the presenter.
 */
package com.adsdk.view;

final class TimeoutTask implements Runnable {
    final VideoAdPresenter presenter;

    TimeoutTask(VideoAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.callbacks.onClosed();
        presenter.release();
    }
}
