/*
 * Binds the Baidu MapView with id mv_baidu into mMapView, failing with the quoted description if
 * the layout lacks it. unbind sets the field back to null.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class LatLngCollectionFragment$$ViewBinder<T extends LatLngCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mv_baidu, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mv_baidu, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
  }
}
