/*
 * Wires the views of the MinisiteActivity layout into its fields and click handlers, and clears
 * those fields again. bind looks up each id in source through the Finder, casts the view into the
 * matching field, and for the nine clickable ids attaches a listener that forwards to
 * target.OnClick. unbind only nulls the same sixteen fields. bind must run before the activity
 * touches any bound field, and unbind after it stops using them.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class MinisiteActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.MinisiteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView casts each view to its field's declared type, so a view of the wrong class in the
   * layout fails here at bind time rather than later in use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each listener is attached right after its own
    // lookup, before the next id overwrites the variable.
    View view;
    // findRequiredView throws if the id is absent from source, so every view listed here must
    // exist in the inflated layout; the quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.rg_minisite, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_minisite, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.rb_minisite_product, "field 'mRbProduct' and method 'OnClick'");
    target.mRbProduct = finder.castView(view, R.id.rb_minisite_product, "field 'mRbProduct'");
    // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick, which passes the
    // clicked view to the shared OnClick so it can switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_minisite_events, "field 'mRbEvents' and method 'OnClick'");
    target.mRbEvents = finder.castView(view, R.id.rb_minisite_events, "field 'mRbEvents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_minisite_gift, "field 'mRbGift' and method 'OnClick'");
    target.mRbGift = finder.castView(view, R.id.rb_minisite_gift, "field 'mRbGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_minisite_mark, "field 'mRbMark' and method 'OnClick'");
    target.mRbMark = finder.castView(view, R.id.rb_minisite_mark, "field 'mRbMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views from here on that are not clickable only get the field assignment, with no listener.
    view = finder.findRequiredView(source, R.id.viewpager_minisite_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_minisite_content, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.flyt_minisite_footer, "field 'mFlytFooter'");
    target.mFlytFooter = finder.castView(view, R.id.flyt_minisite_footer, "field 'mFlytFooter'");
    view = finder.findRequiredView(source, R.id.tv_minisite_num, "field 'mTvRedNum'");
    target.mTvRedNum = finder.castView(view, R.id.tv_minisite_num, "field 'mTvRedNum'");
    view = finder.findRequiredView(source, R.id.tv_minisite_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_minisite_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_minisite_diff, "field 'mTvDiffPrice'");
    target.mTvDiffPrice = finder.castView(view, R.id.tv_minisite_diff, "field 'mTvDiffPrice'");
    view = finder.findRequiredView(source, R.id.iv_minisite_open, "field 'mIvOpenCart' and method 'OnClick'");
    target.mIvOpenCart = finder.castView(view, R.id.iv_minisite_open, "field 'mIvOpenCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_minisite_settle, "field 'mBtnSettle' and method 'OnClick'");
    target.mBtnSettle = finder.castView(view, R.id.btn_minisite_settle, "field 'mBtnSettle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_minisite_order_customer, "field 'mTvCustomerOrder' and method 'OnClick'");
    target.mTvCustomerOrder = finder.castView(view, R.id.tv_minisite_order_customer, "field 'mTvCustomerOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The cart panel itself takes clicks, so a tap anywhere on it reaches OnClick.
    view = finder.findRequiredView(source, R.id.llyt_minisite_shoping_cart, "field 'mLlytCart' and method 'OnClick'");
    target.mLlytCart = finder.castView(view, R.id.llyt_minisite_shoping_cart, "field 'mLlytCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shopping_cart_clear, "field 'mTvClearCart' and method 'OnClick'");
    target.mTvClearCart = finder.castView(view, R.id.tv_shopping_cart_clear, "field 'mTvClearCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview_shopping_cart, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_shopping_cart, "field 'mRecyclerView'");
  }

  /**
   * Clears every field set in bind so the activity stops holding its views; the click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mRadioGroup = null;
    target.mRbProduct = null;
    target.mRbEvents = null;
    target.mRbGift = null;
    target.mRbMark = null;
    target.mViewPager = null;
    target.mFlytFooter = null;
    target.mTvRedNum = null;
    target.mTvPrice = null;
    target.mTvDiffPrice = null;
    target.mIvOpenCart = null;
    target.mBtnSettle = null;
    target.mTvCustomerOrder = null;
    target.mLlytCart = null;
    target.mTvClearCart = null;
    target.mRecyclerView = null;
  }
}
