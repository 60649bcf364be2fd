/*
 * Wires an AddressPickDialog's views to its fields. bind finds each required view by id under the
 * given source, casts it to the field's type and stores it straight into the target's field, which
 * is why those fields cannot be private; unbind sets the same six fields back to null. The dialog
 * runs bind through ButterKnife.bind in its constructor and unbind through ButterKnife.unbind in
 * its clear method.
 */
package com.dorletro.focustoresaojie.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

import kankan.wheel.widget.WheelView;

public class AddressPickDialog$$ViewBinder<T extends AddressPickDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each quoted field description goes into the error raised when the layout lacks that id,
        // so a missing view fails here rather than as a null later on.
        view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_dialog_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.wheel_province, "field 'mProvinceWheel'");
        target.mProvinceWheel = finder.castView(view, R.id.wheel_province, "field 'mProvinceWheel'");
        view = finder.findRequiredView(source, R.id.wheel_city, "field 'mCityWheel'");
        target.mCityWheel = finder.castView(view, R.id.wheel_city, "field 'mCityWheel'");
        view = finder.findRequiredView(source, R.id.wheel_district, "field 'mDistrictWheel'");
        target.mDistrictWheel = finder.castView(view, R.id.wheel_district, "field 'mDistrictWheel'");
        view = finder.findRequiredView(source, R.id.positiveButton, "field 'mPositiveBtn'");
        target.mPositiveBtn = finder.castView(view, R.id.positiveButton, "field 'mPositiveBtn'");
        view = finder.findRequiredView(source, R.id.negativeButton, "field 'mNegativeBtn'");
        target.mNegativeBtn = finder.castView(view, R.id.negativeButton, "field 'mNegativeBtn'");
    }

    @Override public void unbind(T target) {
        target.mTitleTv = null;
        target.mProvinceWheel = null;
        target.mCityWheel = null;
        target.mDistrictWheel = null;
        target.mPositiveBtn = null;
        target.mNegativeBtn = null;
    }
}
