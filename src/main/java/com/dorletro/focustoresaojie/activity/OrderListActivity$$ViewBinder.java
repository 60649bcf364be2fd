/*
 * Binds the order list's pull-to-refresh list and its no-data label into the target activity's
 * fields, and nulls both in unbind. bind fails if either id is missing under source or if its view
 * has another type.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorletro.focustoresaojie.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTvNoData = null;
  }
}
