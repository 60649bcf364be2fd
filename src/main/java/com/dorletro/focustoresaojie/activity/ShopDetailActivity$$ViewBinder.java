/*
 * Connects ShopDetailActivity's seven view fields to their layout ids: the thumbnail image, the
 * name, owner and address texts, the tool box table, the title row and the register button. Every
 * lookup is required, so a layout missing any of these ids makes bind fail rather than leave a
 * null field. No click listeners are attached. unbind sets all seven fields back to null, so the
 * activity stops holding the views.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class ShopDetailActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.iv_shop_thumbnail, "field 'mShopThumbnailIv'");
    target.mShopThumbnailIv = finder.castView(view, R.id.iv_shop_thumbnail, "field 'mShopThumbnailIv'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mShopNameTv'");
    target.mShopNameTv = finder.castView(view, R.id.tv_shop_name, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.tv_owner_name, "field 'mShopOwnerTv'");
    target.mShopOwnerTv = finder.castView(view, R.id.tv_owner_name, "field 'mShopOwnerTv'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'mShopAddressTv'");
    target.mShopAddressTv = finder.castView(view, R.id.tv_shop_address, "field 'mShopAddressTv'");
    view = finder.findRequiredView(source, R.id.tl_tool_box, "field 'mToolBoxTl'");
    target.mToolBoxTl = finder.castView(view, R.id.tl_tool_box, "field 'mToolBoxTl'");
    view = finder.findRequiredView(source, R.id.ll_shop_title, "field 'mShopTitleLl'");
    target.mShopTitleLl = finder.castView(view, R.id.ll_shop_title, "field 'mShopTitleLl'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn'");
    target.mRegisterBtn = finder.castView(view, R.id.btn_register, "field 'mRegisterBtn'");
  }

  @Override public void unbind(T target) {
    target.mShopThumbnailIv = null;
    target.mShopNameTv = null;
    target.mShopOwnerTv = null;
    target.mShopAddressTv = null;
    target.mToolBoxTl = null;
    target.mShopTitleLl = null;
    target.mRegisterBtn = null;
  }
}
