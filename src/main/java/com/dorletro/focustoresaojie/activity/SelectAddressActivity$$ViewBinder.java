/*
 * Binds the address list: bind finds the RecyclerView by id and stores it in the activity's
 * mRecyclerView, failing if the layout lacks it, and unbind sets that field back to null.
 */
package com.dorletro.focustoresaojie.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rchview_select_address, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rchview_select_address, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
