/*
 * Connects ShopAdminFragment's search bar, pull-to-refresh list and empty-state layout to the
 * views of a layout, looking each id up in source and casting it into its field. The search bar is
 * both stored and given a debouncing click listener that forwards to target.onClick. unbind nulls
 * the three fields but leaves that listener in place.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class ShopAdminFragment$$ViewBinder<T extends ShopAdminFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mSearchLl' and method 'onClick'");
    target.mSearchLl = finder.castView(view, R.id.ll_search, "field 'mSearchLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mEmptyRl'");
    target.mEmptyRl = finder.castView(view, R.id.rl_empty, "field 'mEmptyRl'");
  }

  @Override public void unbind(T target) {
    target.mSearchLl = null;
    target.mListView = null;
    target.mEmptyRl = null;
  }
}
