/*
 * Connects the views of CustomerActivity's layout to its fields and sends their taps to its
 * myClick method. bind looks up each required view by id, casts it into the matching field, and
 * gives every button and the first_rl row a debouncing click listener that calls target.myClick
 * with the tapped view. unbind later nulls the same fields, so bind must run before the activity
 * touches any of them.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

/**
 * Works for CustomerActivity and any subclass, because it writes only fields and the method that
 * the subclass inherits.
 */
public class CustomerActivity$$ViewBinder<T extends CustomerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error that includes the quoted description if the id
   * is missing from source, so every listed id must exist in the layout. Each result is cast to
   * the declared type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopIv'");
    target.shopIv = finder.castView(view, R.id.shop_image, "field 'shopIv'");
    view = finder.findRequiredView(source, R.id.customer_shop_name, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.customer_shop_name, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'cNameTv'");
    target.cNameTv = finder.castView(view, R.id.customer_name, "field 'cNameTv'");
    view = finder.findRequiredView(source, R.id.customer_shop_address, "field 'cShopAddressTv'");
    target.cShopAddressTv = finder.castView(view, R.id.customer_shop_address, "field 'cShopAddressTv'");
    // The same view is both stored in a field and given a listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mBtnRegister' and method 'myClick'");
    target.mBtnRegister = finder.castView(view, R.id.register_btn, "field 'mBtnRegister'");
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap calls myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identify_tag, "field 'mTvIdentifyTag'");
    target.mTvIdentifyTag = finder.castView(view, R.id.identify_tag, "field 'mTvIdentifyTag'");
    view = finder.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'myClick'");
    target.signBtn = finder.castView(view, R.id.signBtn, "field 'signBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.researchBtn, "field 'researchBtn' and method 'myClick'");
    target.researchBtn = finder.castView(view, R.id.researchBtn, "field 'researchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visitBtn, "field 'visitBtn' and method 'myClick'");
    target.visitBtn = finder.castView(view, R.id.visitBtn, "field 'visitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderBtn, "field 'orderBtn' and method 'myClick'");
    target.orderBtn = finder.castView(view, R.id.orderBtn, "field 'orderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customerDataBtn, "field 'customerDataBtn' and method 'myClick'");
    target.customerDataBtn = finder.castView(view, R.id.customerDataBtn, "field 'customerDataBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.signUpJfBtn, "field 'signUpJfBtn' and method 'myClick'");
    target.signUpJfBtn = finder.castView(view, R.id.signUpJfBtn, "field 'signUpJfBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bindBtn, "field 'bindBtn' and method 'myClick'");
    target.bindBtn = finder.castView(view, R.id.bindBtn, "field 'bindBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // first_rl gets a listener but has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.first_rl, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Clears all thirteen bound fields. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.shopIv = null;
    target.shopNameTv = null;
    target.cNameTv = null;
    target.cShopAddressTv = null;
    target.mBtnRegister = null;
    target.mTvIdentifyTag = null;
    target.signBtn = null;
    target.researchBtn = null;
    target.visitBtn = null;
    target.orderBtn = null;
    target.customerDataBtn = null;
    target.signUpJfBtn = null;
    target.bindBtn = null;
  }
}
