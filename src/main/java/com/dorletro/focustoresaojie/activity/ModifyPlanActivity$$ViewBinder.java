/*
 * Binds the plan-edit screen's views to the activity's fields and routes clicks. bind looks up
 * each required view by id in the source, casts it and stores it on the target. The date, cycle
 * and type views also get a click listener that calls the target's OnClick. unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class ModifyPlanActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.ModifyPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout. The quoted description names
    // the field in that error, so a missing view fails at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_modify_creater, "field 'mTvCreater'");
    target.mTvCreater = finder.castView(view, R.id.tv_modify_creater, "field 'mTvCreater'");
    view = finder.findRequiredView(source, R.id.tv_modify_visitor, "field 'mTvVisiter'");
    target.mTvVisiter = finder.castView(view, R.id.tv_modify_visitor, "field 'mTvVisiter'");
    view = finder.findRequiredView(source, R.id.tv_modify_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_modify_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_modify_date, "field 'mTvDate' and method 'OnClick'");
    target.mTvDate = finder.castView(view, R.id.tv_modify_date, "field 'mTvDate'");
    // DebouncingOnClickListener drops a click that comes right after one it already handled. All
    // three clickable views forward to the one OnClick method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify_cycle, "field 'mTvCycle' and method 'OnClick'");
    target.mTvCycle = finder.castView(view, R.id.tv_modify_cycle, "field 'mTvCycle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify_type, "field 'mTvType' and method 'OnClick'");
    target.mTvType = finder.castView(view, R.id.tv_modify_type, "field 'mTvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_modify_info, "field 'mEdtInfo'");
    target.mEdtInfo = finder.castView(view, R.id.edt_modify_info, "field 'mEdtInfo'");
    view = finder.findRequiredView(source, R.id.edt_modify_reason, "field 'mEdtReason'");
    target.mEdtReason = finder.castView(view, R.id.edt_modify_reason, "field 'mEdtReason'");
    view = finder.findRequiredView(source, R.id.ly_visit_cycle, "field 'mLyVisitCycle'");
    target.mLyVisitCycle = finder.castView(view, R.id.ly_visit_cycle, "field 'mLyVisitCycle'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is reset here. A field added to bind also needs a line in this
    // method, or the view stays referenced after unbind.
    target.mTvCreater = null;
    target.mTvVisiter = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvCycle = null;
    target.mTvType = null;
    target.mEdtInfo = null;
    target.mEdtReason = null;
    target.mLyVisitCycle = null;
  }
}
