/*
 * Binds the menu row's name and count TextViews and its RelativeLayout container into a
 * MinisiteProductMenuAdapter.ViewHolder, and sets all three back to null in unbind.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MinisiteProductMenuAdapter$ViewHolder$$ViewBinder<T extends MinisiteProductMenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_minisite_product_menu_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_minisite_product_menu_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_minisite_product_menu_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_minisite_product_menu_num, "field 'mTvNum'");
    // The container is cast to RelativeLayout, so the view at this id must be that type; the
    // adapter recolours its background to mark the checked row.
    view = finder.findRequiredView(source, R.id.rlyt_minisite_product_menu, "field 'mItemView'");
    target.mItemView = finder.castView(view, R.id.rlyt_minisite_product_menu, "field 'mItemView'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvNum = null;
    target.mItemView = null;
  }
}
