/*
 * Empty fragment: initView does nothing, and getLayoutResId returns 0 instead of a layout resource
 * id.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import com.dorletro.focustoresaojie.base.BaseFragment;

public class MessageFragment extends BaseFragment {

    @Override
    protected void initView(View view) {

    }

    @Override
    public int getLayoutResId() {
        return 0;
    }
}
