/*
 * Binds AddCustomerActivity's views by id. Three fields are looked up and cast to their declared
 * types, and four clickable views get listeners that all forward to the activity's OnClick, which
 * tells them apart by view id. findRequiredView throws when an id is missing from the inflated
 * layout, so the layout must hold all seven views. unbind clears only the three fields and leaves
 * the click listeners on their views.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class AddCustomerActivity$$ViewBinder<T extends AddCustomerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEdtSearch'");
        target.mEdtSearch = finder.castView(view, R.id.et_search, "field 'mEdtSearch'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
        target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
        // All four click targets share one handler method. Each listener passes the clicked view
        // on, so OnClick can switch on its id.
        view = finder.findRequiredView(source, R.id.titleBar_iv_left, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_customer, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_all_select, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_all_not_select, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled. The views keep their listeners, which still reach the target.
     */
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mEdtSearch = null;
        target.mTvNoData = null;
    }
}
