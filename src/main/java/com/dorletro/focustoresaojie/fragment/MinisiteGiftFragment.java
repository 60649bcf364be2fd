/*
 * Fragment with no view setup that inflates the fragment_minisite_mark layout. Its loadData only
 * logs under its tag and, unlike AllOrderFragment, does not call super.loadData.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.util.Logger;

public class MinisiteGiftFragment extends BaseFragment {

    private static final String TAG = "MinisiteGiftFragment";

    @Override
    protected void initView(View view) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_minisite_mark;
    }

    @Override
    protected void loadData() {
        Logger.show(TAG, "loadData");
    }
}
