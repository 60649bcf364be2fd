/*
 * This is the first step of an area picker. It lists five fixed provinces and municipalities, and
 * a tap writes the choice into the host screen's tv_province label and asks the host to show
 * fragment 1, the city step. The host must be a SelectAreasActivity containing a tv_province view,
 * or the cast or the text update fails. Later steps read this label back when the street is
 * chosen.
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

public class SelectProvinceFragment extends BaseFragment{

    /**
     * Holds the rows in on-screen order. A tapped position indexes into this list, so it must be
     * the same list handed to the adapter.
     */
    private List<SelectAreasInfo> mList;
    private SelectAreasAdapter mAdapter;
    @Bind(R.id.rcyview_list)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_province;
    }

    @Override
    protected void initView(View view) {
        // Each entry sets only its province name, the single field the click handler reads.
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_mini_line)));
        SelectAreasInfo info1=new SelectAreasInfo();
        info1.setProvince("北京");
        SelectAreasInfo info2=new SelectAreasInfo();
        info2.setProvince("天津");
        SelectAreasInfo info3=new SelectAreasInfo();
        info3.setProvince("上海");
        SelectAreasInfo info4=new SelectAreasInfo();
        info4.setProvince("浙江省");
        SelectAreasInfo info5=new SelectAreasInfo();
        info5.setProvince("江苏省");
        mList.add(info1);
        mList.add(info2);
        mList.add(info3);
        mList.add(info4);
        mList.add(info5);
        // Passes 0 to the adapter, the lowest of the 0 to 3 values the four picker steps use.
        mAdapter=new SelectAreasAdapter(mContext,0);
        mAdapter.setData(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCilckListener(new BaseRecyclerViewAdapter.OnItemCilckListener() {
            @Override
            public void onItemCilck(View view, int position) {
               // The label sits in the host activity's layout, so it is found through
               // getActivity() rather than this fragment's view.
               TextView mTvProvince= (TextView) getActivity().findViewById(R.id.tv_province);
                mTvProvince.setText(mList.get(position).getProvince());
                ((SelectAreasActivity)getActivity()).showFragment(1);
            }
        });
    }
}
