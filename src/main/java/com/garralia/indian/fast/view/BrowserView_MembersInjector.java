/*
 * Fills BrowserView's mEventBus from a Bus provider. Build the injector with create, then call
 * injectMembers with a non-null view before that view uses its bus.
 */
package com.garralia.indian.fast.view;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserView_MembersInjector implements MembersInjector<BrowserView> {
  private final Provider<Bus> mEventBusProvider;

  public BrowserView_MembersInjector(Provider<Bus> mEventBusProvider) {  
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public void injectMembers(BrowserView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call, so whether views share one Bus depends on what the provider
    // returns.
    instance.mEventBus = mEventBusProvider.get();
  }

  public static MembersInjector<BrowserView> create(Provider<Bus> mEventBusProvider) {  
      return new BrowserView_MembersInjector(mEventBusProvider);
  }
}
