/*
 * Binds CouponActivity's list, tab group and empty-state text to their layout views by id, and
 * clears those references on unbind.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class CouponActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.CouponActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field gets a required lookup and then a cast to the field's type. The quoted string names
   * the field in the error raised when the view is absent or has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");

    view = finder.findRequiredView(source, R.id.rg_discount_tab, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_discount_tab, "field 'mRadioGroup'");

    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRadioGroup = null;
    target.mTvNoData = null;
  }
}
