/*
 * Supplies the fragment_select_useable_coupon layout for a fragment and leaves initView empty, so
 * the screen shows only what that layout declares.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseFragment;

public class SelectUseableCouponFragment extends BaseFragment{
    @Override
    protected void initView(View view) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_useable_coupon;
    }
}
