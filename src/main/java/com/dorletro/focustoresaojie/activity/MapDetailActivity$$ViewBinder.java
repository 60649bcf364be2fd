/*
 * Binds the view with id mv_baidu to the activity's mMapView field on bind and sets that field
 * back to null on unbind, so the field holds the map view only between those two calls.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MapDetailActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.MapDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.mv_baidu, "field 'mMapView'");
		target.mMapView = finder.castView(view, R.id.mv_baidu, "field 'mMapView'");
	}

	@Override
	public void unbind(T target) {

		target.mMapView = null;
	}
}
