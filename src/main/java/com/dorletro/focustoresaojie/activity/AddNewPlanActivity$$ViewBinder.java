/*
 * Connects the add-plan screen's layout to its activity fields and click handler. bind looks up
 * ten views by resource id, casts each to its field's type and stores it on the target activity.
 * The four clickable rows (visitor, shop, date, cycle) all forward to the single OnClick method,
 * which branches on the view id. unbind clears the same ten fields, so bind must run before the
 * activity touches any of them.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class AddNewPlanActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.AddNewPlanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if a view id is absent from the inflated
   * layout, so a layout missing any of these ids breaks the screen at bind time rather than at
   * first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add_new_creater, "field 'mTvCreater'");
    target.mTvCreater = finder.castView(view, R.id.tv_add_new_creater, "field 'mTvCreater'");
    view = finder.findRequiredView(source, R.id.ly_visitor, "field 'mLyVisitor' and method 'OnClick'");
    target.mLyVisitor = finder.castView(view, R.id.ly_visitor, "field 'mLyVisitor'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a row does not open
    // two pickers or two dialogs. The clicked view is passed through so OnClick can switch on its
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_shop_name, "field 'mLyShopName' and method 'OnClick'");
    target.mLyShopName = finder.castView(view, R.id.ly_shop_name, "field 'mLyShopName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_visit_date, "field 'mLyVisitDate' and method 'OnClick'");
    target.mLyVisitDate = finder.castView(view, R.id.ly_visit_date, "field 'mLyVisitDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_visit_cycle, "field 'mLyVisitCycle' and method 'OnClick'");
    target.mLyVisitCycle = finder.castView(view, R.id.ly_visit_cycle, "field 'mLyVisitCycle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_visiter, "field 'mTvVisiter'");
    target.mTvVisiter = finder.castView(view, R.id.tv_visiter, "field 'mTvVisiter'");
    view = finder.findRequiredView(source, R.id.tv_visit_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_visit_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_visit_cycle, "field 'mTvCycle'");
    target.mTvCycle = finder.castView(view, R.id.tv_visit_cycle, "field 'mTvCycle'");
    view = finder.findRequiredView(source, R.id.tv_shop_names, "field 'mTvShopNames'");
    target.mTvShopNames = finder.castView(view, R.id.tv_shop_names, "field 'mTvShopNames'");
    view = finder.findRequiredView(source, R.id.edt_description, "field 'mEdtDecription'");
    target.mEdtDecription = finder.castView(view, R.id.edt_description, "field 'mEdtDecription'");
  }

  /**
   * Nulls every bound field so the activity holds no views after unbinding; any later access to
   * these fields will hit null.
   */
  @Override public void unbind(T target) {
    target.mTvCreater = null;
    target.mLyVisitor = null;
    target.mLyShopName = null;
    target.mLyVisitDate = null;
    target.mLyVisitCycle = null;
    target.mTvVisiter = null;
    target.mTvDate = null;
    target.mTvCycle = null;
    target.mTvShopNames = null;
    target.mEdtDecription = null;
  }
}
