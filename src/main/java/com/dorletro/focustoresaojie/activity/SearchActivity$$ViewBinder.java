/*
 * Wires a SearchActivity to its layout: bind looks up the list, hint text and search box by id,
 * casts each into the matching activity field, and hooks the back button and search text to the
 * activity's onClick, while unbind clears the three fields again. Each lookup is given a
 * description of what the view is for, used when a required id is absent. Both click hooks go
 * through a debouncing listener, so a rapid second tap can be dropped.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorletro.focustoresaojie.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_search, "field 'mSearchLv'");
    target.mSearchLv = finder.castView(view, R.id.lv_search, "field 'mSearchLv'");
    view = finder.findRequiredView(source, R.id.tv_search_info, "field 'mTvSearchInfo'");
    target.mTvSearchInfo = finder.castView(view, R.id.tv_search_info, "field 'mTvSearchInfo'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEdtSearch'");
    target.mEdtSearch = finder.castView(view, R.id.et_search, "field 'mEdtSearch'");
    view = finder.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mSearchLv = null;
    target.mTvSearchInfo = null;
    target.mEdtSearch = null;
  }
}
