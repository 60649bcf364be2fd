/*
 * Shows the unfinished-order layout inside a BaseFragment; initView is empty, so no view is bound
 * or filled.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseFragment;

public class UnFinishedOrderFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_unfinish_order;
    }

    @Override
    protected void initView(View rootView) {
    }
}
