/*
 * Fills the injected fields of a SettingsFragment. injectMembers first lets the Fragment supertype
 * injector fill inherited members, then asks the provider for a HistoryDatabase and stores it in
 * mHistoryDatabase. A null instance throws NullPointerException before anything is injected.
 */
package com.garralia.indian.fast.fragment;

import android.support.v4.app.Fragment;

import com.garralia.indian.fast.database.HistoryDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<HistoryDatabase> mHistoryDatabaseProvider;

  public SettingsFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector,
      Provider<HistoryDatabase> mHistoryDatabaseProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments pass through
    // until injectMembers uses them.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mHistoryDatabaseProvider != null;
    this.mHistoryDatabaseProvider = mHistoryDatabaseProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called once per injection, so what each instance receives depends on how the provider
    // is scoped.
    instance.mHistoryDatabase = mHistoryDatabaseProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<HistoryDatabase> mHistoryDatabaseProvider) {
    return new SettingsFragment_MembersInjector(supertypeInjector, mHistoryDatabaseProvider);
  }
}
