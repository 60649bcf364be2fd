/*
 * Connects the change-password layout to its activity: the button and three password fields are
 * looked up by id, cast and stored on the target, and taps on the button go to myOnClick. unbind
 * clears the same four fields afterwards.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.changePwdBtn, "field 'changePwdBtn' and method 'myOnClick'");
    target.changePwdBtn = finder.castView(view, R.id.changePwdBtn, "field 'changePwdBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Debounced so a quick double tap on the button does not run the check and upload twice.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.oldPwd_et, "field 'oldPwdEt'");
    target.oldPwdEt = finder.castView(view, R.id.oldPwd_et, "field 'oldPwdEt'");
    view = finder.findRequiredView(source, R.id.newPwd_et, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwd_et, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.newPwd2_et, "field 'newPwd2Et'");
    target.newPwd2Et = finder.castView(view, R.id.newPwd2_et, "field 'newPwd2Et'");
  }

  /**
   * Nulls all four bound fields; the activity must not read them after this.
   */
  @Override public void unbind(T target) {
    target.changePwdBtn = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.newPwd2Et = null;
  }
}
