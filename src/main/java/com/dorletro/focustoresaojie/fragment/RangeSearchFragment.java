/*
 * Supplies the fragment_range_search layout for a fragment and leaves initView empty, so the
 * screen shows only what that layout declares.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseFragment;

public class RangeSearchFragment extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_range_search;
    }

    @Override
    protected void initView(View view) {

    }
}
