/*
 * Binds the three views of the visit summary screen into the activity's fields by resource id, and
 * clears them again on unbind.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class VisitSummaryActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.VisitSummaryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView and then cast to the field's declared type, so a
   * missing or mismatched view fails here during binding rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.visit_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.visit_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.visit_remark_et, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.visit_remark_et, "field 'remarkEt'");
    view = finder.findRequiredView(source, R.id.gv_visit_summary, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_visit_summary, "field 'mGridView'");
  }

  /**
   * Nulls every bound field so the activity stops holding view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.timeTv = null;
    target.remarkEt = null;
    target.mGridView = null;
  }
}
