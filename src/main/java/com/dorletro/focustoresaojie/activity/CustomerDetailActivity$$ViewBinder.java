/*
 * Wires the customer detail layout's views into CustomerDetailActivity's fields and sends taps on
 * five of them to its myClick method. bind looks up each id in the finder's source, casts the view
 * to the field's declared type and stores it. For the five clickable ids it also sets a listener
 * that forwards the tapped view to myClick, which tells them apart by id. unbind clears only the
 * fields, so the views are no longer reachable through the activity.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

/**
 * Generic over subclasses of the activity, so any subclass can reuse this binder as long as it has
 * the same fields and myClick.
 */
public class CustomerDetailActivity$$ViewBinder<T extends CustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the description string when the id is
    // not in the source. castView fails the same way when the view is not of the field's type, so
    // a layout change shows up as a clear error as soon as bind runs.
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopImage'");
    target.shopImage = finder.castView(view, R.id.shop_image, "field 'shopImage'");
    view = finder.findRequiredView(source, R.id.customer_shop_name, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.customer_shop_name, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customerNameTv'");
    target.customerNameTv = finder.castView(view, R.id.customer_name, "field 'customerNameTv'");
    view = finder.findRequiredView(source, R.id.customer_shop_number, "field 'shopNumberTv'");
    target.shopNumberTv = finder.castView(view, R.id.customer_shop_number, "field 'shopNumberTv'");
    view = finder.findRequiredView(source, R.id.belongTv, "field 'belongPositionTv'");
    target.belongPositionTv = finder.castView(view, R.id.belongTv, "field 'belongPositionTv'");
    view = finder.findRequiredView(source, R.id.belongStreetTv, "field 'belongStreetTv'");
    target.belongStreetTv = finder.castView(view, R.id.belongStreetTv, "field 'belongStreetTv'");
    view = finder.findRequiredView(source, R.id.detailAddressTv, "field 'detailAddressTv'");
    target.detailAddressTv = finder.castView(view, R.id.detailAddressTv, "field 'detailAddressTv'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    // This view is both stored in a field and given a click listener, so its description names
    // both, and the error message points at either binding.
    view = finder.findRequiredView(source, R.id.customerTelTv, "field 'customerTelTv' and method 'myClick'");
    target.customerTelTv = finder.castView(view, R.id.customerTelTv, "field 'customerTelTv'");
    // A DebouncingOnClickListener ignores further taps until the main thread has handled the
    // first, so a quick double tap on a phone number opens the dialer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.telTv, "field 'telTv' and method 'myClick'");
    target.telTv = finder.castView(view, R.id.telTv, "field 'telTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emergencyTv1, "field 'emergencyTv1' and method 'myClick'");
    target.emergencyTv1 = finder.castView(view, R.id.emergencyTv1, "field 'emergencyTv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emergencyTv2, "field 'emergencyTv2' and method 'myClick'");
    target.emergencyTv2 = finder.castView(view, R.id.emergencyTv2, "field 'emergencyTv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emergencyNameTv1, "field 'emergencyName1'");
    target.emergencyName1 = finder.castView(view, R.id.emergencyNameTv1, "field 'emergencyName1'");
    view = finder.findRequiredView(source, R.id.emergencyNameTv2, "field 'emergencyName2'");
    target.emergencyName2 = finder.castView(view, R.id.emergencyNameTv2, "field 'emergencyName2'");
    // The address row gets only a click binding and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.address_detail_ll, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, but leaves the click listeners on the views.
   */
  @Override public void unbind(T target) {
    target.shopImage = null;
    target.shopNameTv = null;
    target.customerNameTv = null;
    target.shopNumberTv = null;
    target.belongPositionTv = null;
    target.belongStreetTv = null;
    target.detailAddressTv = null;
    target.addressTv = null;
    target.customerTelTv = null;
    target.telTv = null;
    target.emergencyTv1 = null;
    target.emergencyTv2 = null;
    target.emergencyName1 = null;
    target.emergencyName2 = null;
  }
}
