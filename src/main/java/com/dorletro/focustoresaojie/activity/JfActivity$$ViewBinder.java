/*
 * Wires JfActivity's four input fields and two buttons to the views in the inflated layout, and
 * sends taps on both buttons to the one onMyClick method, which tells them apart by view id. bind
 * must run after the layout is set, because findRequiredView throws when an id is absent. unbind
 * nulls the same six fields.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class JfActivity$$ViewBinder<T extends JfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jfNameEt, "field 'jfNameEt'");
    target.jfNameEt = finder.castView(view, R.id.jfNameEt, "field 'jfNameEt'");
    view = finder.findRequiredView(source, R.id.jfTelEt, "field 'jfTelEt'");
    target.jfTelEt = finder.castView(view, R.id.jfTelEt, "field 'jfTelEt'");
    view = finder.findRequiredView(source, R.id.jfIdNumEt, "field 'jfIdNumEt'");
    target.jfIdNumEt = finder.castView(view, R.id.jfIdNumEt, "field 'jfIdNumEt'");
    view = finder.findRequiredView(source, R.id.jfBankNumEt, "field 'jfBankNumEt'");
    target.jfBankNumEt = finder.castView(view, R.id.jfBankNumEt, "field 'jfBankNumEt'");
    // The check and next buttons get the same debouncing listener type, so rapid repeat taps are
    // dropped before they reach onMyClick; the id of the passed view decides the branch.
    view = finder.findRequiredView(source, R.id.jfCheckBtn, "field 'jfCheckBtn' and method 'onMyClick'");
    target.jfCheckBtn = finder.castView(view, R.id.jfCheckBtn, "field 'jfCheckBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jfNextBtn, "field 'jfNextBtn' and method 'onMyClick'");
    target.jfNextBtn = finder.castView(view, R.id.jfNextBtn, "field 'jfNextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyClick(p0);
        }
      });
  }

  /**
   * Releases the view references so the activity no longer holds destroyed views; the listeners
   * set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.jfNameEt = null;
    target.jfTelEt = null;
    target.jfIdNumEt = null;
    target.jfBankNumEt = null;
    target.jfCheckBtn = null;
    target.jfNextBtn = null;
  }
}
