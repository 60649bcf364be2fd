/*
 * Fragment with no view setup on the fragment_minisite_mark layout. Its loadData only logs under
 * its tag and does not call the base loadData.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.util.Logger;

public class MinisiteMarkFragment extends BaseFragment {

    private static final String TAG = "MinisiteMarkFragment";

    @Override
    protected void initView(View view) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_minisite_mark;
    }

    @Override
    protected void loadData() {
        Logger.show(TAG,"loadData");
    }
}
