/*
 * Binds MinisiteEventsFragment's RecyclerView from the rcyview_list id. Binding fails with the
 * quoted field description if the layout has no such view. unbind sets the field back to null.
 */
package com.dorletro.focustoresaojie.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MinisiteEventsFragment$$ViewBinder<T extends MinisiteEventsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcyview_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcyview_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
