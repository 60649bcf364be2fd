/*
 * Connects DataReportActivity's view fields and click handling to an inflated layout through
 * ButterKnife's Finder, and later clears those fields. bind looks up each view by resource id,
 * casts it into the matching field on the target, and attaches a debouncing click listener to each
 * clickable view. Every listener forwards to the target's single onClick, which picks its action
 * from the view id. unbind resets only the field references to null, so bind must run before any
 * of those fields are read.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

/**
 * The type parameter ties the binder to the activity, so the field assignments and onClick calls
 * below compile against its package-visible members. The binder keeps no state of its own.
 */
public class DataReportActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.DataReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in and is passed straight to the Finder. target
   * is final because every anonymous listener below captures it. Field lookups come first and
   * listener-only lookups follow. A lookup fails at the first id that is absent from the layout,
   * which leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted description names
    // the missing field in that error. castView then converts the view to the field's declared
    // type, here TextView, and uses the same description if the cast fails.
    view = finder.findRequiredView(source, R.id.tv_plan_visit_num, "field 'mTvPlanVisitNum'");
    target.mTvPlanVisitNum = finder.castView(view, R.id.tv_plan_visit_num, "field 'mTvPlanVisitNum'");
    view = finder.findRequiredView(source, R.id.tv_temporary_visit_num, "field 'mTvTemporaryVisitNum'");
    target.mTvTemporaryVisitNum = finder.castView(view, R.id.tv_temporary_visit_num, "field 'mTvTemporaryVisitNum'");
    view = finder.findRequiredView(source, R.id.tv_actual_visit_num, "field 'mTvActualVisitNum'");
    target.mTvActualVisitNum = finder.castView(view, R.id.tv_actual_visit_num, "field 'mTvActualVisitNum'");
    view = finder.findRequiredView(source, R.id.tv_visit_the_completion, "field 'mTvVisitCompletion'");
    target.mTvVisitCompletion = finder.castView(view, R.id.tv_visit_the_completion, "field 'mTvVisitCompletion'");
    view = finder.findRequiredView(source, R.id.tv_attendance_rate_on_time, "field 'mTvAttendanceRateOnTime'");
    target.mTvAttendanceRateOnTime = finder.castView(view, R.id.tv_attendance_rate_on_time, "field 'mTvAttendanceRateOnTime'");
    view = finder.findRequiredView(source, R.id.tv_attendance_rate, "field 'mTvAttendanceRate'");
    target.mTvAttendanceRate = finder.castView(view, R.id.tv_attendance_rate, "field 'mTvAttendanceRate'");
    view = finder.findRequiredView(source, R.id.tv_new_customer_num, "field 'mTvNewCustomerNum'");
    target.mTvNewCustomerNum = finder.castView(view, R.id.tv_new_customer_num, "field 'mTvNewCustomerNum'");
    view = finder.findRequiredView(source, R.id.tv_customer_order_num, "field 'mTvCustomerOrderNum'");
    target.mTvCustomerOrderNum = finder.castView(view, R.id.tv_customer_order_num, "field 'mTvCustomerOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_customer_order_sum, "field 'mTvCustomerOrderSum'");
    target.mTvCustomerOrderSum = finder.castView(view, R.id.tv_customer_order_sum, "field 'mTvCustomerOrderSum'");
    view = finder.findRequiredView(source, R.id.tv_login_customer_num, "field 'mTvLoginCustomerNum'");
    target.mTvLoginCustomerNum = finder.castView(view, R.id.tv_login_customer_num, "field 'mTvLoginCustomerNum'");
    view = finder.findRequiredView(source, R.id.tv_research_table_completion_num, "field 'mTvResearchTableCompletionNum'");
    target.mTvResearchTableCompletionNum = finder.castView(view, R.id.tv_research_table_completion_num, "field 'mTvResearchTableCompletionNum'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.ly_drawer_layout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ly_drawer_layout, "field 'mLinearLayout'");
    // Each of the two date fields needs both a reference and a click listener, so its description
    // mentions both the field and onClick.
    view = finder.findRequiredView(source, R.id.edt_start_date, "field 'mEdtStartDate' and method 'onClick'");
    target.mEdtStartDate = finder.castView(view, R.id.edt_start_date, "field 'mEdtStartDate'");
    // DebouncingOnClickListener shares one debounce flag across all its instances. A click that
    // arrives before that flag is reset after an earlier click is dropped, so a fast double tap
    // does not open two pickers or start two rank screens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_end_date, "field 'mEdtEndDate' and method 'onClick'");
    target.mEdtEndDate = finder.castView(view, R.id.edt_end_date, "field 'mEdtEndDate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.startEndDate_tv, "field 'startEndDateTv'");
    target.startEndDateTv = finder.castView(view, R.id.startEndDate_tv, "field 'startEndDateTv'");
    // From here on the ids carry only a click handler and no field, so each view is looked up just
    // to attach the listener. The eleven row ids, tv_cancel and tv_ok all land in the same
    // onClick.
    view = finder.findRequiredView(source, R.id.rl_plan_visit_num, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_temporary_visit_num, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_actual_visit_num, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_visit_the_completion, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_attendance_rate_on_time, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_attendance_rate, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_new_customer_num, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_order_num, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_order_sum, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_customer_num, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_research_table_completion_num, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // For tv_cancel and tv_ok, the activity's onClick closes the drawer or applies the chosen date
    // range.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all sixteen bound fields so that the activity drops its view references. The click
   * listeners stay attached to their views, and any code that reads these fields afterwards sees
   * null.
   */
  @Override public void unbind(T target) {
    target.mTvPlanVisitNum = null;
    target.mTvTemporaryVisitNum = null;
    target.mTvActualVisitNum = null;
    target.mTvVisitCompletion = null;
    target.mTvAttendanceRateOnTime = null;
    target.mTvAttendanceRate = null;
    target.mTvNewCustomerNum = null;
    target.mTvCustomerOrderNum = null;
    target.mTvCustomerOrderSum = null;
    target.mTvLoginCustomerNum = null;
    target.mTvResearchTableCompletionNum = null;
    target.mDrawerLayout = null;
    target.mLinearLayout = null;
    target.mEdtStartDate = null;
    target.mEdtEndDate = null;
    target.startEndDateTv = null;
  }
}
