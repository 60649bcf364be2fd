/*
 * Wires the seven order-row TextViews of a MarketOrderAdapter.ViewHolder to the inflated row and
 * releases them again. bind looks up each id in the source view, casts the view to the field's
 * type and assigns it to the holder. unbind sets every field back to null, so the holder stops
 * referencing the row's views.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MarketOrderAdapter$ViewHolder$$ViewBinder<T extends MarketOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the field in its message, so every id
    // listed here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvSn'");
    // castView converts the view to the field's declared TextView type, so a view of another type
    // at this id makes the bind fail.
    target.mTvSn = finder.castView(view, R.id.tv_order_sn, "field 'mTvSn'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_order_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.tv_order_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_order_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_order_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_order_amount, "field 'mTvAmount'");
  }

  /**
   * After this runs, the holder's fields are null and must not be used until bind is called again.
   */
  @Override public void unbind(T target) {
    target.mTvSn = null;
    target.mTvOrderTime = null;
    target.mTvShopName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvOrderStatus = null;
    target.mTvAmount = null;
  }
}
