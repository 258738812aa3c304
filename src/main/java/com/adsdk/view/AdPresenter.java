/*
 * Base for presenters that pair one view and one ad with callbacks; the container is taken from
 * the host once, in the constructor, so the host must already hold it then.
 */
package com.adsdk.view;

import android.view.View;

public abstract class AdPresenter<V extends View, A> {
    final AdHost host;
    final V view;
    final A ad;
    final AdCallbacks callbacks;
    final AdChoiceContainer container;

    AdPresenter(AdHost host, V view, A ad, AdCallbacks callbacks) {
        this.host = host;
        this.view = view;
        this.ad = ad;
        this.callbacks = callbacks;
        this.container = host.getContainer();
    }

    public abstract boolean start();

    public abstract boolean canClose();

    public abstract void release();
}
