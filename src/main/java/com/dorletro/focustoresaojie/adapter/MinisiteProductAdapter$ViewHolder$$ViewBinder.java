/*
 * Binds the single product-name TextView of a MinisiteProductAdapter.ViewHolder in bind, failing
 * if the id is absent, and clears it in unbind.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MinisiteProductAdapter$ViewHolder$$ViewBinder<T extends MinisiteProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_minisite_product_name, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_minisite_product_name, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
  }
}
