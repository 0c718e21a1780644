package com.garralia.indian.fast.app;

import com.garralia.indian.fast.Interface.UIController;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Opens the URLs that the tabs post on the event bus.
 */
public class BrowserPresenter {

    @Inject Bus mEventBus;

    private final UIController mView;

    public BrowserPresenter(UIController view) {
        BrowserApp.getAppComponent().inject(this);
        mView = view;
        mEventBus.register(this);
    }

    @Subscribe
    public void onOpenUrlInNewTab(BrowserEvents.OpenUrlInNewTab event) {
        mView.newtab(event.url, event.location != BrowserEvents.OpenUrlInNewTab.Location.BACKGROUND);
    }

    public void shutdown() {
        mEventBus.unregister(this);
    }
}
