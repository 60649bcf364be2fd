/*
 * Wires five views of the visit record detail screen into a VisitRecordDetailActivity's fields.
 * bind looks each id up in the given source and casts the view to its field's type. unbind clears
 * the same five fields so the activity no longer holds the views.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.widget.NonScrollGridView;

public class VisitRecordDetailActivity$$ViewBinder<T extends VisitRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source; the quoted field name only
    // labels that error message.
    view = finder.findRequiredView(source, R.id.record_detail_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.record_detail_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.record_detail_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.record_detail_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.record_detail_manager_tv, "field 'managerTv'");
    target.managerTv = finder.castView(view, R.id.record_detail_manager_tv, "field 'managerTv'");
    view = finder.findRequiredView(source, R.id.record_detail_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.record_detail_content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.gv_visit_record_detail, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_visit_record_detail, "field 'mGridView'");
  }

  /**
   * Clears every field that bind sets.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.timeTv = null;
    target.managerTv = null;
    target.contentTv = null;
    target.mGridView = null;
  }
}
