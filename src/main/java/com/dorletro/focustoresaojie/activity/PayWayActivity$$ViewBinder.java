/*
 * Binds the pay-way radio group into the target's mRadioGroup and nulls it in unbind. bind fails
 * if rg_pay_way is missing under source or is not a RadioGroup.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class PayWayActivity$$ViewBinder<T extends PayWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_pay_way, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_pay_way, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
  }
}
