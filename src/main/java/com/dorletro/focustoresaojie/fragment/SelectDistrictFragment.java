/*
 * This is the district step of an area picker. It lists five fixed districts, and a tap writes the
 * chosen district into the host screen's tv_district label and asks the host to show fragment 3,
 * the street step. The host must be a SelectAreasActivity with a tv_district view, or the cast or
 * the text update fails. The city picker leads here through showFragment(2).
 */
package com.dorletro.focustoresaojie.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.SelectAreasActivity;
import com.dorletro.focustoresaojie.adapter.SelectAreasAdapter;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.base.BaseRecyclerViewAdapter;
import com.dorletro.focustoresaojie.bean.SelectAreasInfo;
import com.dorletro.focustoresaojie.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectDistrictFragment extends BaseFragment{

    /**
     * Holds the rows in on-screen order. A tapped position indexes into this list, so it must stay
     * the list given to the adapter.
     */
    private List<SelectAreasInfo> mList;
    private SelectAreasAdapter mAdapter;
    @Bind(R.id.rcyview_list)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_district;
    }

    @Override
    protected void initView(View view) {
        // Each entry sets only its district name, which is the one field the click handler reads
        // back.
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_mini_line)));
        SelectAreasInfo info1=new SelectAreasInfo();
        info1.setDistrict("拱墅区");
        SelectAreasInfo info2=new SelectAreasInfo();
        info2.setDistrict("西湖区");
        SelectAreasInfo info3=new SelectAreasInfo();
        info3.setDistrict("江干区");
        SelectAreasInfo info4=new SelectAreasInfo();
        info4.setDistrict("上城区");
        SelectAreasInfo info5=new SelectAreasInfo();
        info5.setDistrict("下城区");
        mList.add(info1);
        mList.add(info2);
        mList.add(info3);
        mList.add(info4);
        mList.add(info5);
        // Passes 2 to the adapter, matching this picker's place between the city (1) and street
        // (3) pickers.
        mAdapter=new SelectAreasAdapter(mContext,2);
        mAdapter.setData(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCilckListener(new BaseRecyclerViewAdapter.OnItemCilckListener() {
            @Override
            public void onItemCilck(View view, int position) {
                // The summary label lives in the host activity's layout, so it is found through
                // getActivity() and not through this fragment's view.
                TextView mTvDistrict= (TextView) getActivity().findViewById(R.id.tv_district);
                mTvDistrict.setText(mList.get(position).getDistrict());
                ((SelectAreasActivity)getActivity()).showFragment(3);
            }
        });
    }
}
