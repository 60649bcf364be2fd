/*
 * Connects the twelve view fields of CouponAdapter.ViewHolder to their layout ids, and clears them
 * again. bind looks up each id inside source through the Finder, requiring that the view exists,
 * then casts it to the field's type. The quoted string describes the field for the finder's
 * failure message. Each @Bind field of the holder has one lookup-and-cast pair in bind and one
 * reset in unbind, so a field added to the holder needs matching lines in both.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the ViewHolder constructor passes to ButterKnife.bind. The single
   * local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyt_coupon_title, "field 'LlytConponTitle'");
    target.LlytConponTitle = finder.castView(view, R.id.llyt_coupon_title, "field 'LlytConponTitle'");
    view = finder.findRequiredView(source, R.id.llyt_coupon_icon, "field 'LlytConponIcon'");
    target.LlytConponIcon = finder.castView(view, R.id.llyt_coupon_icon, "field 'LlytConponIcon'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_discount_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tv_discount_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_discount_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_discount_uselimittip, "field 'tvUseLimitTip'");
    target.tvUseLimitTip = finder.castView(view, R.id.tv_discount_uselimittip, "field 'tvUseLimitTip'");
    view = finder.findRequiredView(source, R.id.tv_discount_state, "field 'tvConponSatue'");
    target.tvConponSatue = finder.castView(view, R.id.tv_discount_state, "field 'tvConponSatue'");
    view = finder.findRequiredView(source, R.id.iv_coupon_img, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_coupon_img, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_coupon_sicon, "field 'ivAppIcon'");
    target.ivAppIcon = finder.castView(view, R.id.iv_coupon_sicon, "field 'ivAppIcon'");
    view = finder.findRequiredView(source, R.id.tv_discount_rmb, "field 'mTvRmb'");
    target.mTvRmb = finder.castView(view, R.id.tv_discount_rmb, "field 'mTvRmb'");
    view = finder.findRequiredView(source, R.id.tv_discount_memo, "field 'mTvMemo'");
    target.mTvMemo = finder.castView(view, R.id.tv_discount_memo, "field 'mTvMemo'");
    view = finder.findRequiredView(source, R.id.tv_discount_used, "field 'mTvUsed'");
    target.mTvUsed = finder.castView(view, R.id.tv_discount_used, "field 'mTvUsed'");
  }

  /**
   * Only the holder's references are nulled; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.LlytConponTitle = null;
    target.LlytConponIcon = null;
    target.tvPrice = null;
    target.tvEndDate = null;
    target.tvType = null;
    target.tvUseLimitTip = null;
    target.tvConponSatue = null;
    target.ivIcon = null;
    target.ivAppIcon = null;
    target.mTvRmb = null;
    target.mTvMemo = null;
    target.mTvUsed = null;
  }
}
