/*
 * Keyword search screen with a history list, a clear-history text and a keyword input. The
 * generated ViewBinder injects these views, and initView does no further setup.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseFragment;

public class KeyWordsSearchFragment extends BaseFragment {

    @Bind(R.id.tv_order_history_clear)
    TextView mTvHistoryClear;
    @Bind(R.id.order_key_words_search_lv)
    ListView mLvHistory;
    @Bind(R.id.edt_key_words)
    EditText mEdtKeyWords;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_key_words_search;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * The generated binder calls this for taps on tv_order_history_clear, passing them through its
     * debouncing listener. The switch chooses the branch by the tapped view's id.
     */
    @OnClick(R.id.tv_order_history_clear)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_order_history_clear:
                break;
        }
    }
}
