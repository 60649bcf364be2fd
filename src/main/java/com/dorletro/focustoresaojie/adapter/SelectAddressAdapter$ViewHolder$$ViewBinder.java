/*
 * ButterKnife binder for the three text views of a SelectAddressAdapter row holder. bind looks up
 * each view by resource id in the source, casts it and stores it in the matching holder field.
 * unbind sets the same fields back to null, so the holder no longer holds the row's views.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class SelectAddressAdapter$ViewHolder$$ViewBinder<T extends SelectAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails, naming the quoted field, if the row layout lacks
    // the id.
    view = finder.findRequiredView(source, R.id.tv_select_address_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_select_address_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_select_address_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_select_address_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_select_address_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_select_address_address, "field 'mTvAddress'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
  }
}
