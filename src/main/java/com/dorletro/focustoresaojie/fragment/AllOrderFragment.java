/*
 * Shows a vertical list of orders in a RecyclerView with thin divider lines. initView sets up the
 * layout manager, the divider and a MarketOrderAdapter. loadData then builds a list of seven empty
 * strings and passes it to that adapter.
 */
package com.dorletro.focustoresaojie.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.MarketOrderAdapter;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;

public class AllOrderFragment extends BaseFragment {

    @Bind(R.id.rcyview_list)
    RecyclerView mRecyclerView;
    private ArrayList<String> mList;
    private MarketOrderAdapter mAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_all_order;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_mini_line)));
        mAdapter = new MarketOrderAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This step needs mAdapter from initView, so initView must run first or setData throws a
        // NullPointerException. Each call replaces the list with a fresh one of seven entries.
        mList = new ArrayList<>();
        for(int i=0;i<7;i++) {
            mList.add("");
        }
        mAdapter.setData(mList);
    }
}
