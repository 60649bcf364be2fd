/*
 * Fills the four event-row TextView fields of a MinisiteEventsAdapter.ViewHolder from the row view
 * in bind, and sets all four back to null in unbind.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MinisiteEventsAdapter$ViewHolder$$ViewBinder<T extends MinisiteEventsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails with a message naming the field before any cast
    // is tried, and a view of the wrong type fails in castView.
    view = finder.findRequiredView(source, R.id.tv_events_platform_type, "field 'mTvPlatformType'");
    target.mTvPlatformType = finder.castView(view, R.id.tv_events_platform_type, "field 'mTvPlatformType'");
    view = finder.findRequiredView(source, R.id.tv_events_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_events_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_events_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_events_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_events_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_events_time, "field 'mTvTime'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views; they stay null until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.mTvPlatformType = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvTime = null;
  }
}
