/*
 * Butter Knife view binder for WorkAttendanceActivity. bind() finds each required view by id in
 * the source, casts it to the field's declared type and assigns it to the target. The two clock
 * buttons also get debouncing click listeners that forward to target.onClick. unbind() sets all
 * nine bound fields back to null.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class WorkAttendanceActivity$$ViewBinder<T extends WorkAttendanceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.tv_date, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.tv_date_ampm, "field 'mAmPm'");
    target.mAmPm = finder.castView(view, R.id.tv_date_ampm, "field 'mAmPm'");
    view = finder.findRequiredView(source, R.id.tv_clock_in_time, "field 'mClockInTv'");
    target.mClockInTv = finder.castView(view, R.id.tv_clock_in_time, "field 'mClockInTv'");
    view = finder.findRequiredView(source, R.id.tv_clock_out_time, "field 'mClockOutTv'");
    target.mClockOutTv = finder.castView(view, R.id.tv_clock_out_time, "field 'mClockOutTv'");
    // The same view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_clock_in, "field 'mClockInBtn' and method 'onClick'");
    target.mClockInBtn = finder.castView(view, R.id.btn_clock_in, "field 'mClockInBtn'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so one tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clock_out, "field 'mClockOutBtn' and method 'onClick'");
    target.mClockOutBtn = finder.castView(view, R.id.btn_clock_out, "field 'mClockOutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime'");
    target.mTvDateTime = finder.castView(view, R.id.tv_date_time, "field 'mTvDateTime'");
    view = finder.findRequiredView(source, R.id.llyt_clock_in, "field 'mLyClockIn'");
    target.mLyClockIn = finder.castView(view, R.id.llyt_clock_in, "field 'mLyClockIn'");
    view = finder.findRequiredView(source, R.id.llyt_clock_out, "field 'mLyClockOut'");
    target.mLyClockOut = finder.castView(view, R.id.llyt_clock_out, "field 'mLyClockOut'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views once the screen no longer uses them.
    target.mDateTv = null;
    target.mAmPm = null;
    target.mClockInTv = null;
    target.mClockOutTv = null;
    target.mClockInBtn = null;
    target.mClockOutBtn = null;
    target.mTvDateTime = null;
    target.mLyClockIn = null;
    target.mLyClockOut = null;
  }
}
