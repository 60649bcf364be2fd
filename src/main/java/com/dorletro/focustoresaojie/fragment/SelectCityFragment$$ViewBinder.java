/*
 * Binds SelectCityFragment's single mRecyclerView field to the rcyview_list view in the source and
 * sets it back to null on unbind. The field must not be private because it is assigned directly.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class SelectCityFragment$$ViewBinder<T extends com.dorletro.focustoresaojie.fragment.SelectCityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding fails with an error naming mRecyclerView if the source has no rcyview_list view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcyview_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcyview_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
