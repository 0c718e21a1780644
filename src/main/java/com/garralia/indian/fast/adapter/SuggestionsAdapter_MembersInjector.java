/*
 * Injects the history database into a SuggestionsAdapter after its base-adapter members, taking
 * the database from a provider at each injection. The static factory only wraps the two
 * collaborators, and injectMembers does the work each time an adapter is injected.
 */
package com.garralia.indian.fast.adapter;

import android.widget.BaseAdapter;

import com.garralia.indian.fast.database.HistoryDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionsAdapter_MembersInjector implements MembersInjector<SuggestionsAdapter> {

    private final MembersInjector<BaseAdapter> supertypeInjector;
    private final Provider<HistoryDatabase> mDatabaseHandlerProvider;

    /**
     * Both collaborators are checked only by assert statements, so a null gets through when
     * assertions are disabled and fails later at injection time.
     */
    public SuggestionsAdapter_MembersInjector(MembersInjector<BaseAdapter> supertypeInjector,
            Provider<HistoryDatabase> mDatabaseHandlerProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mDatabaseHandlerProvider != null;
        this.mDatabaseHandlerProvider = mDatabaseHandlerProvider;
    }

    @Override
    public void injectMembers(SuggestionsAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected first, then the subclass field, so the adapter's own
        // field is set last.
        supertypeInjector.injectMembers(instance);
        instance.mDatabaseHandler = mDatabaseHandlerProvider.get();
    }

    public static MembersInjector<SuggestionsAdapter> create(
            MembersInjector<BaseAdapter> supertypeInjector,
            Provider<HistoryDatabase> mDatabaseHandlerProvider) {
        return new SuggestionsAdapter_MembersInjector(supertypeInjector, mDatabaseHandlerProvider);
    }
}
