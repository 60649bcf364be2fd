/*
 * An order-submission screen that shows a list in a RecyclerView and opens address, payment,
 * coupon or price-adjustment screens when their rows are tapped. onCreate sets up the title bar,
 * then fills the list and attaches the adapter. The generated binder sets mRecyclerView and routes
 * the four row clicks to OnClick.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.SubmitOrderAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.recyclerview.DividerItemDecoration;
import com.dorletro.focustoresaojie.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;

public class SubmitOrderActivity extends BaseActivity {

    /**
     * Set by the generated binder, which must have run before initData, because initData uses this
     * field immediately.
     */
    @Bind(R.id.recyview_lv)
    RecyclerView mRecyclerView;

    private ArrayList<String> mList;
    private SubmitOrderAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        initData();
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new SubmitOrderAdapter(this);
        // mContext is inherited from BaseActivity.
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.divider_mini_line)));
        // Eight empty strings, so the adapter shows eight rows with no text from this list.
        for (int i = 0; i < 8; i++) {
            mList.add("");
        }
        // The data is handed over before the adapter is attached, so the first layout already has
        // all eight rows.
        mAdapter.setData(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_submit_order, null);
    }

    private void setTitleBar() {
        TitleBuilder mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.txt_submit_order)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).setTitleBgRes(R.color.colorPrimary);
    }

    /**
     * The ids here must match the four the binder wires. An id not covered by a case falls through
     * to default and does nothing.
     */
    @OnClick({R.id.rl_submit_order_address,
            R.id.rl_pay_way, R.id.rl_coupon,
            R.id.rl_adjuct_price})
    public void OnClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.rl_submit_order_address:
                intent = new Intent(this, SelectAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pay_way:
                intent = new Intent(this, PayWayActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_coupon:
                intent = new Intent(this, SelectCouponActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_adjuct_price:
                intent = new Intent(this, AdjuctPriceActivity.class);
                startActivity(intent);
                break;

            default:
                break;

        }
    }
}
