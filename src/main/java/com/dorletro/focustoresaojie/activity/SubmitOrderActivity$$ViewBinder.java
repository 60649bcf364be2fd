/*
 * Binds SubmitOrderActivity's views for ButterKnife: it looks up the RecyclerView field and
 * attaches one shared click handler to four rows. bind must run before the activity touches
 * mRecyclerView; unbind clears the field again.
 */
package com.dorletro.focustoresaojie.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class SubmitOrderActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so each of
    // the five ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recyview_lv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyview_lv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_submit_order_address, "method 'OnClick'");
    // The debouncing listener ignores a click that lands before the previous one has finished
    // being dispatched, so a fast double tap does not open two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_way, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_coupon, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_adjuct_price, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field is cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
