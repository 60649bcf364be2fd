/*
 * ButterKnife binder for the shop list row holder. bind looks up six views by id in the source:
 * one image view for the thumbnail, and text views for the name, owner, address, registration tag
 * and marked tag. It casts each to its field's type and stores it. unbind clears all six fields,
 * so the holder drops its references to the row's views.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class ShopListAdapter$ViewHolder$$ViewBinder<T extends ShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A row layout lacking any of these ids makes binding fail with the
    // quoted field name in the error, instead of leaving a null field for later code to trip on.
    view = finder.findRequiredView(source, R.id.iv_shop_thumbnail, "field 'shopThumbnailIv'");
    target.shopThumbnailIv = finder.castView(view, R.id.iv_shop_thumbnail, "field 'shopThumbnailIv'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.tv_shop_name, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.tv_shop_owner_name, "field 'shopOwnerTv'");
    target.shopOwnerTv = finder.castView(view, R.id.tv_shop_owner_name, "field 'shopOwnerTv'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'shopAddressTv'");
    target.shopAddressTv = finder.castView(view, R.id.tv_shop_address, "field 'shopAddressTv'");
    view = finder.findRequiredView(source, R.id.register_tag_tv, "field 'registerTagTv'");
    target.registerTagTv = finder.castView(view, R.id.register_tag_tv, "field 'registerTagTv'");
    view = finder.findRequiredView(source, R.id.identify_tag, "field 'identiftTagTv'");
    target.identiftTagTv = finder.castView(view, R.id.identify_tag, "field 'identiftTagTv'");
  }

  @Override
  public void unbind(T target) {
    target.shopThumbnailIv = null;
    target.shopNameTv = null;
    target.shopOwnerTv = null;
    target.shopAddressTv = null;
    target.registerTagTv = null;
    target.identiftTagTv = null;
  }
}
