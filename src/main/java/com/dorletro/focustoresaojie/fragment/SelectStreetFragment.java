/*
 * This is the last step of an area picker. It lists three fixed streets. A tap writes the street
 * into the host's tv_street label, then reads back the province, city, district and street labels
 * filled by the earlier steps. It joins them into one string and returns it to the host's caller
 * as the result before closing the host. The host must be a SelectAreasActivity that holds all
 * four labels.
 */
package com.dorletro.focustoresaojie.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.AddNewAddressActivity;
import com.dorletro.focustoresaojie.activity.SelectAreasActivity;
import com.dorletro.focustoresaojie.adapter.SelectAreasAdapter;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.base.BaseRecyclerViewAdapter;
import com.dorletro.focustoresaojie.bean.SelectAreasInfo;
import com.dorletro.focustoresaojie.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectStreetFragment extends BaseFragment{

    /**
     * Holds the rows in on-screen order. A tapped position indexes into this list, so it must be
     * the list handed to the adapter.
     */
    private List<SelectAreasInfo> mList;
    private SelectAreasAdapter mAdapter;
    @Bind(R.id.rcyview_list)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_street;
    }

    @Override
    protected void initView(View view) {
        // Each entry sets only its street name, the one field the click handler reads.
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_mini_line)));
        SelectAreasInfo info1=new SelectAreasInfo();
        info1.setStreet("祥符街道");
        SelectAreasInfo info2=new SelectAreasInfo();
        info2.setStreet("大关街道");
        SelectAreasInfo info3=new SelectAreasInfo();
        info3.setStreet("湖墅街道");
        mList.add(info1);
        mList.add(info2);
        mList.add(info3);
        // Passes 3 to the adapter, the last of the 0 to 3 values the picker steps use.
        mAdapter=new SelectAreasAdapter(mContext,3);
        mAdapter.setData(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCilckListener(new BaseRecyclerViewAdapter.OnItemCilckListener() {
            @Override
            public void onItemCilck(View view, int position) {
                TextView mTvStreet= (TextView) getActivity().findViewById(R.id.tv_street);
                // The street label is written first, so the read-back below picks up the street
                // just chosen.
                mTvStreet.setText(mList.get(position).getStreet());
                SelectAreasActivity parentActivity = (SelectAreasActivity) getActivity();
                TextView mTvProvince= (TextView) getActivity().findViewById(R.id.tv_province);
                TextView mTvCity= (TextView) getActivity().findViewById(R.id.tv_city);
                TextView mTvDistrict= (TextView) getActivity().findViewById(R.id.tv_district);
                // Each label is trimmed and then joined with single spaces. For example, the
                // values A, B, C and D become "A B C D". An empty label still takes its slot, so
                // an empty district gives "A B  D".
                String province=mTvProvince.getText().toString().trim();
                String city=mTvCity.getText().toString().trim();
                String district=mTvDistrict.getText().toString().trim();
                String street=mTvStreet.getText().toString().trim();
                // The target class on this intent starts nothing. setResult only hands the intent
                // back as result data, under the "areas" key.
                Intent intent = new Intent(parentActivity,AddNewAddressActivity.class);
                intent.putExtra("areas", province+" "+city+" "+district+" "+street);
                // Result code 1010 is what the caller receives with the data, and finish() then
                // closes the whole picker screen.
                parentActivity.setResult(1010,intent);
                parentActivity.finish();
            }
        });
    }
}
