/*
 * Binds four views of the fragment's layout into the fragment's fields and clears them again. bind
 * looks up each id in source through the finder, which reports the quoted field description when a
 * required view is missing, then casts the view to the field's type. unbind nulls the same four
 * fields.
 */
package com.garralia.indian.fast.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garralia.indian.fast.R;

public class WatchLaterFragment$$ViewBinder<T extends WatchLaterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Resets every field that bind filled, so bind must run again before the fragment uses these
   * views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
    target.emptyText = null;
    target.mBackText = null;
  }
}
