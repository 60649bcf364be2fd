/*
 * ButterKnife binder for the submit-order row holder. bind finds six required views by id in the
 * source and casts them to the field types: one image view for the product logo, and text views
 * for name, specification, price, quantity and total amount. It assigns each to its field. unbind
 * sets the same six fields to null, so a discarded holder no longer keeps its row's views
 * reachable.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class SubmitOrderAdapter$ViewHolder$$ViewBinder<T extends SubmitOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error raised when a view is missing or has the wrong
    // type, which ties the failure back to the holder field.
    view = finder.findRequiredView(source, R.id.iv_product_logo, "field 'mIvProductLogo'");
    target.mIvProductLogo = finder.castView(view, R.id.iv_product_logo, "field 'mIvProductLogo'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = finder.castView(view, R.id.tv_product_name, "field 'mTvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_specification, "field 'mTvProductSpec'");
    target.mTvProductSpec = finder.castView(view, R.id.tv_product_specification, "field 'mTvProductSpec'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'mTvrPoductPrice'");
    target.mTvrPoductPrice = finder.castView(view, R.id.tv_product_price, "field 'mTvrPoductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'mTvProductNum'");
    target.mTvProductNum = finder.castView(view, R.id.tv_product_num, "field 'mTvProductNum'");
    view = finder.findRequiredView(source, R.id.tv_total_amount_price, "field 'mTvPotalAmount'");
    target.mTvPotalAmount = finder.castView(view, R.id.tv_total_amount_price, "field 'mTvPotalAmount'");
  }

  @Override
  public void unbind(T target) {
    target.mIvProductLogo = null;
    target.mTvProductName = null;
    target.mTvProductSpec = null;
    target.mTvrPoductPrice = null;
    target.mTvProductNum = null;
    target.mTvPotalAmount = null;
  }
}
