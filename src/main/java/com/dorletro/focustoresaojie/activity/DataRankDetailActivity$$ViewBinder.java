/*
 * Binds the ranking list and its empty-state image from the layout into DataRankDetailActivity's
 * fields. It fails with a message naming the field if either id is missing or of the wrong type.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class DataRankDetailActivity$$ViewBinder<T extends DataRankDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_detail_listview, "field 'rankListView'");
    target.rankListView = finder.castView(view, R.id.rank_detail_listview, "field 'rankListView'");
    view = finder.findRequiredView(source, R.id.rankNullIv, "field 'nullIv'");
    target.nullIv = finder.castView(view, R.id.rankNullIv, "field 'nullIv'");
  }

  /**
   * Clears only the two field references that bind set.
   */
  @Override public void unbind(T target) {
    target.rankListView = null;
    target.nullIv = null;
  }
}
