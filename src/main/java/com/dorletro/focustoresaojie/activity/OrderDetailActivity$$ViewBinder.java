/*
 * Wires the order detail screen's nine views into the target activity's fields, and clears them
 * again. bind looks up each view by id under source, casts it to the field's type and stores it in
 * target. unbind sets the same nine fields to null, so the activity keeps no view references
 * afterwards. bind must run before the activity reads any of these fields. When a field is added
 * or removed, the pairs in bind and the lines in unbind must be changed together.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.widget.NonScrollListView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout under source, and castView fails
   * when the view has another type. In both cases the quoted text names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrderSn'");
    target.mTvOrderSn = finder.castView(view, R.id.tv_order_sn, "field 'mTvOrderSn'");
    view = finder.findRequiredView(source, R.id.tv_detail_receiver, "field 'mTvReceiver'");
    target.mTvReceiver = finder.castView(view, R.id.tv_detail_receiver, "field 'mTvReceiver'");
    view = finder.findRequiredView(source, R.id.tv_receiver_contact_number, "field 'mTvContactNumber'");
    target.mTvContactNumber = finder.castView(view, R.id.tv_receiver_contact_number, "field 'mTvContactNumber'");
    view = finder.findRequiredView(source, R.id.tv_detail_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_detail_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.tv_detail_receive_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_detail_receive_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_detail_prodect_amount, "field 'mTvProdectAmount'");
    target.mTvProdectAmount = finder.castView(view, R.id.tv_detail_prodect_amount, "field 'mTvProdectAmount'");
    view = finder.findRequiredView(source, R.id.tv_detail_discount_amount, "field 'mTvDiscountAmount'");
    target.mTvDiscountAmount = finder.castView(view, R.id.tv_detail_discount_amount, "field 'mTvDiscountAmount'");
    view = finder.findRequiredView(source, R.id.tv_detail_amount_paid, "field 'mTvAmountPaid'");
    target.mTvAmountPaid = finder.castView(view, R.id.tv_detail_amount_paid, "field 'mTvAmountPaid'");
    // The layout view with id lv_order must really be a NonScrollListView, or the cast fails.
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_order, "field 'mListView'");
  }

  /**
   * This method nulls exactly the fields that bind assigns, so keep both lists in step.
   */
  @Override public void unbind(T target) {
    target.mTvOrderSn = null;
    target.mTvReceiver = null;
    target.mTvContactNumber = null;
    target.mTvMobile = null;
    target.mTvAddress = null;
    target.mTvProdectAmount = null;
    target.mTvDiscountAmount = null;
    target.mTvAmountPaid = null;
    target.mListView = null;
  }
}
