/*
 * Attaches the views of VisitPlanActivity's layout to its fields and its click handlers, and
 * detaches them again. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. It then gives nine views a debouncing click listener that forwards to
 * the target's single OnClick method, which tells them apart by view id. unbind nulls the thirteen
 * view fields that bind set. bind must run before the activity reads any of these fields, because
 * each one is null until then.
 */
package com.dorletro.focustoresaojie.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorletro.focustoresaojie.R;

/**
 * The type parameter lets this binder fill VisitPlanActivity or any subclass of it, since it only
 * touches fields declared in VisitPlanActivity.
 */
public class VisitPlanActivity$$ViewBinder<T extends VisitPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source. The quoted text names the field in
    // that error, so a layout missing one of these ids fails here rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView casts to the field's declared type; a view of another class raises an error that
    // names the field instead of a bare cast failure.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.ly_drawer_layout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ly_drawer_layout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.tv_year_and_month, "field 'mTvYearMonth'");
    target.mTvYearMonth = finder.castView(view, R.id.tv_year_and_month, "field 'mTvYearMonth'");
    view = finder.findRequiredView(source, R.id.ly_calendar, "field 'mCalendar'");
    target.mCalendar = finder.castView(view, R.id.ly_calendar, "field 'mCalendar'");
    view = finder.findRequiredView(source, R.id.hscr_calendar, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.hscr_calendar, "field 'mHorizontalScrollView'");
    // tv_today is both a field and a click target, so the same looked-up view is stored and then
    // given a listener; rbtn_my_name below works the same way.
    view = finder.findRequiredView(source, R.id.tv_today, "field 'mTvToday' and method 'OnClick'");
    target.mTvToday = finder.castView(view, R.id.tv_today, "field 'mTvToday'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its posted reset
    // has run, so a quick double tap reaches OnClick once. The flag it checks is shared by all
    // such listeners, so near-simultaneous taps on two of these views also count as one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_view_plan, "field 'mPlanListView'");
    target.mPlanListView = finder.castView(view, R.id.list_view_plan, "field 'mPlanListView'");
    view = finder.findRequiredView(source, R.id.tv_schedulecount_actualcount, "field 'mTvScheduleAddActualCount'");
    target.mTvScheduleAddActualCount = finder.castView(view, R.id.tv_schedulecount_actualcount, "field 'mTvScheduleAddActualCount'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'mTvMyName'");
    target.mTvMyName = finder.castView(view, R.id.tv_my_name, "field 'mTvMyName'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mUserListView'");
    target.mUserListView = finder.castView(view, R.id.list_view, "field 'mUserListView'");
    view = finder.findRequiredView(source, R.id.rbtn_my_name, "field 'mRbtnMyName' and method 'OnClick'");
    target.mRbtnMyName = finder.castView(view, R.id.rbtn_my_name, "field 'mRbtnMyName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
    // From here on the ids are only click targets with no field, so each view is looked up just to
    // attach the listener and is not kept.
    view = finder.findRequiredView(source, R.id.btn_new_add_plan, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_visit_record, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_filtrate, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_my_name, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears the same thirteen fields that bind set; the listeners attached in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mDrawerLayout = null;
    target.mLinearLayout = null;
    target.mTvYearMonth = null;
    target.mCalendar = null;
    target.mHorizontalScrollView = null;
    target.mTvToday = null;
    target.mPlanListView = null;
    target.mTvScheduleAddActualCount = null;
    target.mTvMyName = null;
    target.mUserListView = null;
    target.mRbtnMyName = null;
    target.mTvNoData = null;
  }
}
