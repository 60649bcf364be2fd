/*
 * Binds SignActivity's annotated views once its layout exists. bind looks up each required view by
 * id, casts it into the matching field of the target, and gives loc_ll a debounced click listener
 * that forwards to the activity's OnClick. unbind clears the four view fields so the activity no
 * longer holds those views.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the description string passed with each id names the
    // field or method it serves, for the finder's report when the view is absent.
    View view;
    view = finder.findRequiredView(source, R.id.sign_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.sign_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.sign_address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.sign_address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.sign_remark_et, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.sign_remark_et, "field 'remarkEt'");
    view = finder.findRequiredView(source, R.id.gv_sign, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_sign, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.loc_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the loc_ll view.
    target.timeTv = null;
    target.addressTv = null;
    target.remarkEt = null;
    target.mGridView = null;
  }
}
