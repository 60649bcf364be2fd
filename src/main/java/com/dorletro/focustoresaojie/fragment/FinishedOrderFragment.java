/*
 * Fragment that only inflates the fragment_finished_order layout. Its initView override leaves the
 * view as inflated, with no binding or data.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseFragment;

public class FinishedOrderFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_finished_order;
    }

    @Override
    protected void initView(View view) {

    }
}
