/*
 * Injects the event bus into a BrowserPresenter, reading it from the provider each time
 * injectMembers runs. The static create method only wraps the provider.
 */
package com.garralia.indian.fast.app;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserPresenter_MembersInjector implements MembersInjector<BrowserPresenter> {

    private final Provider<Bus> mEventBusProvider;

    /**
     * The provider is checked by an assert only, so a null slips through when assertions are off.
     */
    public BrowserPresenter_MembersInjector(Provider<Bus> mEventBusProvider) {
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
    }

    @Override
    public void injectMembers(BrowserPresenter instance) {
        // A null target is rejected before the provider is asked for a bus.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mEventBus = mEventBusProvider.get();
    }

    public static MembersInjector<BrowserPresenter> create(Provider<Bus> mEventBusProvider) {
        return new BrowserPresenter_MembersInjector(mEventBusProvider);
    }
}
