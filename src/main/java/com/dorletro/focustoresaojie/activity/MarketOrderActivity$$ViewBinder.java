/*
 * Binds the view with id rg_market_order to the activity's mRadioGroup field on bind and sets that
 * field back to null on unbind, so it is valid only in between.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MarketOrderActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.MarketOrderActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.rg_market_order, "field 'mRadioGroup'");
		target.mRadioGroup = finder.castView(view, R.id.rg_market_order, "field 'mRadioGroup'");
	}

	@Override
	public void unbind(T target) {

		target.mRadioGroup = null;
	}
}
