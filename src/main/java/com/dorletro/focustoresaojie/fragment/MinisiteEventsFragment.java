/*
 * Shows a vertical RecyclerView of events with divider lines, filled entirely in initView. Each
 * call builds a new list of four empty strings, gives it to a new MinisiteEventsAdapter and
 * attaches that adapter. This fragment has no separate data-loading step.
 */
package com.dorletro.focustoresaojie.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.MinisiteEventsAdapter;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MinisiteEventsFragment extends BaseFragment{

    @Bind(R.id.rcyview_list)
    RecyclerView mRecyclerView;
    private MinisiteEventsAdapter mAdapter;
    private List<String> mList;

    @Override
    protected void initView(View view) {
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_mini_line)));

        for(int i=0;i<4;i++){
            mList.add("");
        }

        mAdapter = new MinisiteEventsAdapter(mContext);
        // The data is handed over before the adapter is attached to the RecyclerView.
        mAdapter.setData(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_minisite_events;
    }
}
