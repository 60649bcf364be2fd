/*
 * Connects VisitRecordActivity to its layout. bind looks up each required view by id in source,
 * casts it into the matching activity field, and sends clicks on the two date fields and on tv_ok
 * and tv_cancel to the activity's single OnClick method. unbind later drops the field references.
 * The activity's fields stay null until bind has run.
 */
package com.dorletro.focustoresaojie.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorletro.focustoresaojie.R;

/**
 * The type parameter lets one binder serve VisitRecordActivity and its subclasses; fields are
 * assigned directly, which is why they are not private in the activity.
 */
public class VisitRecordActivity$$ViewBinder<T extends VisitRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here instead of
   * leaving a null field; the quoted text only names the member in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.second_ll, "field 'secondLl'");
    target.secondLl = finder.castView(view, R.id.second_ll, "field 'secondLl'");
    view = finder.findRequiredView(source, R.id.edt_record_begin_date, "field 'mEdtBeginDate' and method 'OnClick'");
    target.mEdtBeginDate = finder.castView(view, R.id.edt_record_begin_date, "field 'mEdtBeginDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_record_end_date, "field 'mEdtEndDate' and method 'OnClick'");
    target.mEdtEndDate = finder.castView(view, R.id.edt_record_end_date, "field 'mEdtEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
    // tv_ok and tv_cancel get click routing but no field, and they share OnClick with the date
    // fields, which tells the sources apart by view id.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the six field references are cleared; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.drawerLayout = null;
    target.secondLl = null;
    target.mEdtBeginDate = null;
    target.mEdtEndDate = null;
    target.mTvNoData = null;
  }
}
