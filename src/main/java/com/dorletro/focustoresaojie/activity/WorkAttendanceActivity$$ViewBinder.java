package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class WorkAttendanceActivity$$ViewBinder<T extends WorkAttendanceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
    target.mDateTv = (TextView) finder.castView(view, R.id.tv_date, "field 'mDateTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_date_ampm, "field 'mAmPm'");
    target.mAmPm = (TextView) finder.castView(view, R.id.tv_date_ampm, "field 'mAmPm'");
    view = (View) finder.findRequiredView(source, R.id.tv_clock_in_time, "field 'mClockInTv'");
    target.mClockInTv = (TextView) finder.castView(view, R.id.tv_clock_in_time, "field 'mClockInTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_clock_out_time, "field 'mClockOutTv'");
    target.mClockOutTv = (TextView) finder.castView(view, R.id.tv_clock_out_time, "field 'mClockOutTv'");
    view = (View) finder.findRequiredView(source, R.id.btn_clock_in, "field 'mClockInBtn' and method 'onClick'");
    target.mClockInBtn = (Button) finder.castView(view, R.id.btn_clock_in, "field 'mClockInBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_clock_out, "field 'mClockOutBtn' and method 'onClick'");
    target.mClockOutBtn = (Button) finder.castView(view, R.id.btn_clock_out, "field 'mClockOutBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime'");
    target.mTvDateTime = (TextView) finder.castView(view, R.id.tv_date_time, "field 'mTvDateTime'");
    view = (View) finder.findRequiredView(source, R.id.llyt_clock_in, "field 'mLyClockIn'");
    target.mLyClockIn = (LinearLayout) finder.castView(view, R.id.llyt_clock_in, "field 'mLyClockIn'");
    view = (View) finder.findRequiredView(source, R.id.llyt_clock_out, "field 'mLyClockOut'");
    target.mLyClockOut = (LinearLayout) finder.castView(view, R.id.llyt_clock_out, "field 'mLyClockOut'");
  }

  @Override
  public void unbind(T target) {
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
