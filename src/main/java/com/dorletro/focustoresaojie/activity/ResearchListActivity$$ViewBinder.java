/*
 * Binds the research-list screen's four required views into ResearchListActivity's fields: the
 * status radio group, the title bar's back image, the pull-to-refresh list and the empty-data
 * text. unbind sets all four back to null. The activity's onCreate uses these fields right away,
 * so they must be bound first.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class ResearchListActivity$$ViewBinder<T extends ResearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_research_tab, "field 'tabRg'");
    target.tabRg = finder.castView(view, R.id.rg_research_tab, "field 'tabRg'");
    view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.titleBar_iv_left, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
  }

  @Override public void unbind(T target) {
    target.tabRg = null;
    target.mIvBack = null;
    target.mListView = null;
    target.mTvNoData = null;
  }
}
