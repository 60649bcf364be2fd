/*
 * Binds the new-shop form's views to the AddNewShopActivity fields and sends clicks on its seven
 * buttons to the target's OnClick. bind looks up each view by id in the source, casts it, and
 * stores it in the matching field. The description strings it passes appear in the library's error
 * when a view is missing or has the wrong type. unbind nulls the ten view fields but leaves the
 * click listeners on their views.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

/**
 * T is bounded by AddNewShopActivity, so any subclass of that screen can reuse this binder.
 */
public class AddNewShopActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.AddNewShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is assigned to its field before the next
    // findRequiredView call replaces it.
    View view;
    // findRequiredView fails with a message naming the field when the layout lacks the id, so
    // every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.pcdTv, "field 'pcdTv'");
    // castView converts the found view to the field's declared type, here a TextView.
    target.pcdTv = finder.castView(view, R.id.pcdTv, "field 'pcdTv'");
    view = finder.findRequiredView(source, R.id.streetTv, "field 'streetTv'");
    target.streetTv = finder.castView(view, R.id.streetTv, "field 'streetTv'");
    view = finder.findRequiredView(source, R.id.shop_name_et, "field 'shopNameEt'");
    target.shopNameEt = finder.castView(view, R.id.shop_name_et, "field 'shopNameEt'");
    view = finder.findRequiredView(source, R.id.customer_name_et, "field 'customerNameEt'");
    target.customerNameEt = finder.castView(view, R.id.customer_name_et, "field 'customerNameEt'");
    view = finder.findRequiredView(source, R.id.telephone_number_et, "field 'telephoneNumEt'");
    target.telephoneNumEt = finder.castView(view, R.id.telephone_number_et, "field 'telephoneNumEt'");
    view = finder.findRequiredView(source, R.id.cShopId_et, "field 'cShopIdEt'");
    target.cShopIdEt = finder.castView(view, R.id.cShopId_et, "field 'cShopIdEt'");
    view = finder.findRequiredView(source, R.id.address_detail_et, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.address_detail_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.photoIv1, "field 'photoIv1'");
    target.photoIv1 = finder.castView(view, R.id.photoIv1, "field 'photoIv1'");
    view = finder.findRequiredView(source, R.id.photoIv2, "field 'photoIv2'");
    target.photoIv2 = finder.castView(view, R.id.photoIv2, "field 'photoIv2'");
    view = finder.findRequiredView(source, R.id.photoIv3, "field 'photoIv3'");
    target.photoIv3 = finder.castView(view, R.id.photoIv3, "field 'photoIv3'");
    view = finder.findRequiredView(source, R.id.pcdBtn, "method 'OnClick'");
    // The library's debouncing listener drops a click that arrives before the reset posted by the
    // previous click has run. That check is shared by all such listeners, so two buttons tapped in
    // the same instant give only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.streetBtn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photoIBtn1, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photoIBtn2, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photoIBtn3, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finishBtn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_btn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the target's references to the views; the listeners set in bind are
   * not removed.
   */
  @Override
  public void unbind(T target) {
    target.pcdTv = null;
    target.streetTv = null;
    target.shopNameEt = null;
    target.customerNameEt = null;
    target.telephoneNumEt = null;
    target.cShopIdEt = null;
    target.addressEt = null;
    target.photoIv1 = null;
    target.photoIv2 = null;
    target.photoIv3 = null;
  }
}
