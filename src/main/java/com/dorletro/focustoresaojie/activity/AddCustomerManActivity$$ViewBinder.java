/*
 * Finds each required view in the activity's layout through the finder and casts it into the
 * matching field of the target activity. It also attaches debouncing click listeners that forward
 * to the activity's OnClick. The description strings name the field or method that needs the view
 * and appear in the error raised when that view is missing. unbind clears the four fields that
 * bind set.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class AddCustomerManActivity$$ViewBinder<T extends AddCustomerManActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_my_name, "field \'mTvMyName\'");
        target.mTvMyName = finder.castView(view, R.id.tv_my_name, "field \'mTvMyName\'");
        view = finder.findRequiredView(source, R.id.list_view, "field \'mListView\'");
        target.mListView = finder.castView(view, R.id.list_view, "field \'mListView\'");
        // The name radio button is both a stored field and a click source, so the same view
        // reference gets a listener after the cast.
        view = finder.findRequiredView(source, R.id.rbtn_my_name, "field \'mRbtnMyName\' and method \'OnClick\'");
        target.mRbtnMyName = finder.castView(view, R.id.rbtn_my_name, "field \'mRbtnMyName\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_no_data, "field \'mTvNoData\'");
        target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field \'mTvNoData\'");
        // The name row is only a click source: no field holds it, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.ly_my_name, "method \'OnClick\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
    }

    @Override public void unbind(T target) {
        target.mTvMyName = null;
        target.mListView = null;
        target.mRbtnMyName = null;
        target.mTvNoData = null;
    }
}
