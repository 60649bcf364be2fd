/*
 * Binds the coupon tab group: bind finds the RadioGroup by id and stores it in mRadioGroup,
 * failing if it is absent, and unbind sets the field back to null.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class SelectCouponActivity$$ViewBinder<T extends SelectCouponActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_select_coupon, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_select_coupon, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    target.mRadioGroup = null;
  }
}
