package com.garralia.indian.fast.app;

import com.garralia.indian.fast.adapter.SuggestionsAdapter;
import com.garralia.indian.fast.adapter.SuggestionsAdapter_MembersInjector;
import com.garralia.indian.fast.constant.ErrorPage;
import com.garralia.indian.fast.database.HistoryDatabase;
import com.garralia.indian.fast.fragment.SettingsFragment;
import com.garralia.indian.fast.fragment.SettingsFragment_MembersInjector;
import com.garralia.indian.fast.view.BrowserView;
import com.garralia.indian.fast.view.BrowserView_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The app's component, written by hand since annotation processing is off: it runs the committed
 * _MembersInjector classes with one Bus and one HistoryDatabase for the whole app.
 */
public class AppComponent {

    private final Provider<Bus> mBusProvider = InstanceFactory.create(new Bus());
    private final Provider<HistoryDatabase> mHistoryDatabaseProvider = InstanceFactory.create(new HistoryDatabase());

    public void inject(ErrorPage errorPage) {
        // ErrorPage has nothing to inject.
    }

    public void inject(SuggestionsAdapter adapter) {
        SuggestionsAdapter_MembersInjector.create(MembersInjectors.noOp(), mHistoryDatabaseProvider).injectMembers(adapter);
    }

    public void inject(BrowserPresenter presenter) {
        BrowserPresenter_MembersInjector.create(mBusProvider).injectMembers(presenter);
    }

    public void inject(SettingsFragment fragment) {
        SettingsFragment_MembersInjector.create(MembersInjectors.noOp(), mHistoryDatabaseProvider).injectMembers(fragment);
    }

    public void inject(BrowserView browserView) {
        BrowserView_MembersInjector.create(mBusProvider).injectMembers(browserView);
    }
}
