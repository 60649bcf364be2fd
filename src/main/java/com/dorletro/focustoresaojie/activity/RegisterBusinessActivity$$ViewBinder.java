/*
 * Wires RegisterBusinessActivity to its layout. The small-loan and credit-loan buttons are stored
 * in fields, and those two plus the OK button each get a debouncing click listener that forwards
 * the clicked view to myCilck, which switches on its id. Only the two stored fields are cleared on
 * unbind.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class RegisterBusinessActivity$$ViewBinder<T extends RegisterBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smallLoanBtn, "field 'smallLoanBtn' and method 'myCilck'");
    target.smallLoanBtn = finder.castView(view, R.id.smallLoanBtn, "field 'smallLoanBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myCilck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.creditLoanBtn, "field 'creditLoanBtn' and method 'myCilck'");
    target.creditLoanBtn = finder.castView(view, R.id.creditLoanBtn, "field 'creditLoanBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myCilck(p0);
        }
      });
    // The OK button is looked up only for its click listener and is kept in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.registerBussinessOkBtn, "method 'myCilck'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myCilck(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.smallLoanBtn = null;
    target.creditLoanBtn = null;
  }
}
