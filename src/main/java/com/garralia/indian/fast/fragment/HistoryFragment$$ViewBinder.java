/*
 * Connects HistoryFragment's four view fields to views in its layout by ID, and clears them again.
 * bind looks up each required view in source and casts it to the field's type, failing with the
 * quoted field name if the view is absent; unbind sets all four fields back to null.
 */
package com.garralia.indian.fast.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garralia.indian.fast.R;

public class HistoryFragment$$ViewBinder<T extends com.garralia.indian.fast.fragment.HistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewFragment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listViewFragment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragmentEmptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.fragmentEmptyView, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.fragmentEmptyText, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.fragmentEmptyText, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.backButtonText, "field 'mBackText'");
    target.mBackText = finder.castView(view, R.id.backButtonText, "field 'mBackText'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
    target.emptyText = null;
    target.mBackText = null;
  }
}
