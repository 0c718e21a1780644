/*
 * Copies four required views from the inflated layout into the matching fields of a
 * BookmarksFragment and clears them again on unbind. Each lookup passes a description of the
 * field; ButterKnife puts that description in the error it raises when the id is missing.
 */
package com.garralia.indian.fast.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garralia.indian.fast.R;

public class BookmarksFragment$$ViewBinder<T extends BookmarksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Clearing all four fields means a fragment that outlives its view keeps no references to those
   * widgets.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
    target.emptyText = null;
    target.mBackText = null;
  }
}
