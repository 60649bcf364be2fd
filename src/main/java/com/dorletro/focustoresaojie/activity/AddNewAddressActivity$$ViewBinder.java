/*
 * Finds seven required views of the new-address form in the activity's layout and casts each one
 * into the matching activity field. It also gives the region selector a debouncing click listener
 * that forwards to the activity's OnClick. Each description string names the field, or the field
 * and method, that needs the view, and appears in the error raised when that view is missing.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class AddNewAddressActivity$$ViewBinder<T extends AddNewAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_add_address_shop_name, "field \'mEdtShopName\'");
        target.mEdtShopName = finder.castView(view, R.id.edt_add_address_shop_name, "field \'mEdtShopName\'");
        view = finder.findRequiredView(source, R.id.edt_add_address_owner, "field \'mEdtOwner\'");
        target.mEdtOwner = finder.castView(view, R.id.edt_add_address_owner, "field \'mEdtOwner\'");
        view = finder.findRequiredView(source, R.id.edt_add_address_mobile, "field \'mEdtMobile\'");
        target.mEdtMobile = finder.castView(view, R.id.edt_add_address_mobile, "field \'mEdtMobile\'");
        view = finder.findRequiredView(source, R.id.edt_add_address_phone, "field \'mEdtPhone\'");
        target.mEdtPhone = finder.castView(view, R.id.edt_add_address_phone, "field \'mEdtPhone\'");
        view = finder.findRequiredView(source, R.id.tv_add_address_provincial_areas, "field \'mTvProvincialAreas\'");
        target.mTvProvincialAreas = finder.castView(view, R.id.tv_add_address_provincial_areas, "field \'mTvProvincialAreas\'");
        view = finder.findRequiredView(source, R.id.edt_add_address_address, "field \'mEdtAddress\'");
        target.mEdtAddress = finder.castView(view, R.id.edt_add_address_address, "field \'mEdtAddress\'");
        // The region selector is the only view here that is also a click source; the debouncing
        // listener collapses quick repeated taps before they reach OnClick.
        view = finder.findRequiredView(source, R.id.tv_select_pronvincial_areas, "field \'mTvSelectPronvincialAreas\' and method \'OnClick\'");
        target.mTvSelectPronvincialAreas = finder.castView(view, R.id.tv_select_pronvincial_areas, "field \'mTvSelectPronvincialAreas\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
    }

    /**
     * Clears every field that bind set, including the selector; the click listener on the view
     * itself stays in place.
     */
    @Override public void unbind(T target) {
        target.mEdtShopName = null;
        target.mEdtOwner = null;
        target.mEdtMobile = null;
        target.mEdtPhone = null;
        target.mTvProvincialAreas = null;
        target.mEdtAddress = null;
        target.mTvSelectPronvincialAreas = null;
    }
}
