/*
 * ButterKnife binder for the single area text view of a SelectAreasAdapter row holder. bind finds
 * the view by id and casts it into the field, and unbind sets the field back to null.
 */
package com.dorletro.focustoresaojie.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class SelectAreasAdapter$ViewHolder$$ViewBinder<T extends SelectAreasAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_areas, "field 'mTvAreas'");
    target.mTvAreas = finder.castView(view, R.id.tv_areas, "field 'mTvAreas'");
  }

  @Override
  public void unbind(T target) {
    target.mTvAreas = null;
  }
}
