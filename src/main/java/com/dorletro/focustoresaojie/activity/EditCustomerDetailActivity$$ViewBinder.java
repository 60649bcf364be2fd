/*
 * Looks up each view the edit-customer layout needs by its id, stores it in the matching field of
 * the activity, and sends clicks on four views to the activity's single OnClick method: the shop
 * image, the province-city-district text, the street text and the address row. bind must run
 * before the activity reads any of these fields. unbind clears the same fields again so the
 * activity no longer holds the views.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class EditCustomerDetailActivity$$ViewBinder<T extends EditCustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView stores the typed view in the target
    // before the next lookup overwrites the local.
    View view;
    // findRequiredView throws an exception naming the description text when the id is missing from
    // the layout, so a renamed layout id fails here rather than leaving a null field for later.
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopImage' and method 'OnClick'");
    target.shopImage = finder.castView(view, R.id.shop_image, "field 'shopImage'");
    // The debouncing listener passes only one of several rapid taps to OnClick, so a double tap
    // does not open the picture popup or viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_shop_number_Et, "field 'cShopNumberEt'");
    target.cShopNumberEt = finder.castView(view, R.id.customer_shop_number_Et, "field 'cShopNumberEt'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressLocTv'");
    target.addressLocTv = finder.castView(view, R.id.addressTv, "field 'addressLocTv'");
    view = finder.findRequiredView(source, R.id.belongPcdTv, "field 'belongPcdTv' and method 'OnClick'");
    target.belongPcdTv = finder.castView(view, R.id.belongPcdTv, "field 'belongPcdTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.belongStreetTv, "field 'belongStreetTv' and method 'OnClick'");
    target.belongStreetTv = finder.castView(view, R.id.belongStreetTv, "field 'belongStreetTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_name_et, "field 'customerNameEt'");
    target.customerNameEt = finder.castView(view, R.id.customer_name_et, "field 'customerNameEt'");
    view = finder.findRequiredView(source, R.id.customer_shop_name_et, "field 'customerShopNameEt'");
    target.customerShopNameEt = finder.castView(view, R.id.customer_shop_name_et, "field 'customerShopNameEt'");
    view = finder.findRequiredView(source, R.id.detailAddressEt, "field 'detailAddressEt'");
    target.detailAddressEt = finder.castView(view, R.id.detailAddressEt, "field 'detailAddressEt'");
    view = finder.findRequiredView(source, R.id.customerTelEt, "field 'customerTelEt'");
    target.customerTelEt = finder.castView(view, R.id.customerTelEt, "field 'customerTelEt'");
    view = finder.findRequiredView(source, R.id.telEt, "field 'telEt'");
    target.telEt = finder.castView(view, R.id.telEt, "field 'telEt'");
    view = finder.findRequiredView(source, R.id.emergencyEt1, "field 'emergencyEt1'");
    target.emergencyEt1 = finder.castView(view, R.id.emergencyEt1, "field 'emergencyEt1'");
    view = finder.findRequiredView(source, R.id.emergencyEt2, "field 'emergencyEt2'");
    target.emergencyEt2 = finder.castView(view, R.id.emergencyEt2, "field 'emergencyEt2'");
    view = finder.findRequiredView(source, R.id.emergencyNameEt1, "field 'emergencyNameEt1'");
    target.emergencyNameEt1 = finder.castView(view, R.id.emergencyNameEt1, "field 'emergencyNameEt1'");
    view = finder.findRequiredView(source, R.id.emergencyNameEt2, "field 'emergencyNameEt2'");
    target.emergencyNameEt2 = finder.castView(view, R.id.emergencyNameEt2, "field 'emergencyNameEt2'");
    view = finder.findRequiredView(source, R.id.districtIdEt, "field 'districtNumEt'");
    target.districtNumEt = finder.castView(view, R.id.districtIdEt, "field 'districtNumEt'");
    // The address row gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.address_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the click listeners stay attached to the views themselves.
    target.shopImage = null;
    target.cShopNumberEt = null;
    target.addressLocTv = null;
    target.belongPcdTv = null;
    target.belongStreetTv = null;
    target.customerNameEt = null;
    target.customerShopNameEt = null;
    target.detailAddressEt = null;
    target.customerTelEt = null;
    target.telEt = null;
    target.emergencyEt1 = null;
    target.emergencyEt2 = null;
    target.emergencyNameEt1 = null;
    target.emergencyNameEt2 = null;
    target.districtNumEt = null;
  }
}
