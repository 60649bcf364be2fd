/*
 * Lists orders from the last thirty days, ten at a time, with pull-down to reload and pull-up for
 * the next page. initData fixes the time window and licenseCode, and getOrderList signs and posts
 * the page parameters. The handler appends each page's orders to mList and shows the no-data label
 * when the adapter is empty. pageNumber is shared state: the refresh listener resets or advances
 * it before a request, and both the no-network path and onFailure step it back. Tapping a row
 * opens OrderDetailActivity with licenseCode and that row's sn.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.OrderListAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.OrderListBean;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.EncryptUtils;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity {

    @Bind(R.id.list_view)
    PullToRefreshListView mListView;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;

    private OrderListAdapter mAdapter;
    private List<OrderListBean> mList;

    /**
     * This is the 1-based page to request. It never drops below 1, because every decrement checks
     * pageNumber > 1 first.
     */
    private int pageNumber = 1;
    /**
     * The number of orders per page. It is sent with every request and included in the sign.
     */
    private int pageSize = 10;
    private String licenseCode;
    /**
     * startTime and endTime are epoch milliseconds as decimal strings, fixed once in initData.
     * Every page, including a pull-down reload, uses the same window.
     */
    private String startTime;
    private String endTime;

    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_LIST_ORDER:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag) {
                case RequestManager.TAG_LIST_ORDER:
                    try {
                        // getString throws JSONException when "object" is absent. Nothing is added
                        // then, and finally still ends the refresh and dismisses the dialog.
                        List<OrderListBean> orderListBeanList = JSON.parseArray(response.getString("object"), OrderListBean.class);
                        // Each page is appended to the rows already held, so pull-up pages
                        // accumulate. A pull-down has already cleared mList before its request.
                        mList.addAll(orderListBeanList);
                        mAdapter.setData(mList);
                        // The label reflects the whole list, not the page: an empty later page
                        // leaves the label hidden while earlier rows remain.
                        if (mAdapter.getCount() > 0) {
                            mTvNoData.setVisibility(View.GONE);
                        } else {
                            mTvNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        mListView.onRefreshComplete();
                        dismissProgressDialog();
                    }
                    return;
            }
            // Reached only for tags other than TAG_LIST_ORDER.
            mListView.onRefreshComplete();
            dismissProgressDialog();
        }

        @Override
        public void onFailure(int tag, String responseString) {
            switch (tag) {
                case RequestManager.TAG_LIST_ORDER:
                    // A failed pull-up's page is given back, and rows cleared by a pull-down are
                    // shown gone.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    mAdapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        initData();
        initListener();
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                intent.putExtra("licenseCode", licenseCode);
                // position is shifted by one because of the pull-to-refresh header
                intent.putExtra("sn", ((OrderListBean) mAdapter.getItem(position - 1)).getSn());
                startActivity(intent);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label is the current month, day, hour and minute.
                // getLoadingLayoutProxy(true, false) applies it only to the pull-down indicator.
                String label = DateUtils.parse(new Date(), "MM月dd日 HH:mm");
                refreshView.getLoadingLayoutProxy(true,
                        false).setLastUpdatedLabel(label);
                // The page is reset to the first page and old rows are dropped before the request,
                // so the reply replaces the list. The adapter learns of the clear only from the
                // reply or from the no-network path.
                pageNumber = 1;
                mList.clear();
                getOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request. getOrderList gives it back when no
                // request goes out for want of a network, and onFailure when the request fails.
                pageNumber++;
                getOrderList();
            }
        });
    }

    private void initData() {
        Calendar c = Calendar.getInstance();
        // Goes back thirty days through a lenient Calendar. On the 10th, for example, day becomes
        // -20, which rolls back into the previous month. The start keeps the current time of day.
        int day = c.get(Calendar.DAY_OF_MONTH) - 30;
        c.set(Calendar.DAY_OF_MONTH, day);
        startTime = String.valueOf(c.getTimeInMillis());
        endTime = String.valueOf(new Date().getTime());
        licenseCode = getIntent().getStringExtra("licenseCode");
        // getOrderList runs here before mList and mAdapter are created, which is why its
        // no-network path checks mAdapter for null.
        getOrderList();
        mList = new ArrayList<OrderListBean>();
        mAdapter = new OrderListAdapter(this);
        mAdapter.setData(mList);
        mListView.setAdapter(mAdapter);
        mAdapter.setData(mList);
    }

    @Override
    public View getLayoutView() {
        // The layout is inflated with a null parent, so root layout params of activity_order_list
        // are not resolved against a parent.
        return getLayoutInflater().inflate(R.layout.activity_order_list, null);
    }

    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.order_info).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setTitleBgRes(R.color.colorPrimary);
    }

    /**
     * The sign covers the same five values that are posted, so add or remove a parameter in both
     * places. TAG_LIST_ORDER routes the response to the handler's case TAG_LIST_ORDER branches.
     */
    private void getOrderList() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("licenseCode", licenseCode);
        paramMap.put("pageNumber", pageNumber);
        paramMap.put("pageSize", pageSize);
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        String sign = EncryptUtils.signTopRequest(paramMap, "YOUR_SIGN_SECRET");
        if (!NetState.getInstance(this).isNetworkConnected()) {
            ToastUtils.showToast(this, getString(R.string.net_work_error), Toast.LENGTH_SHORT);
            // No request goes out: a pull-up's page is given back, rows cleared by a pull-down are
            // shown gone, and the pull indicator is closed after a second.
            if (pageNumber > 1) {
                pageNumber--;
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            PullToRefreshUtils.completeLater(mListView);
        } else {
            RequestParams params = new RequestParams();
            params.put("licenseCode", licenseCode);
            params.put("pageNumber", pageNumber);
            params.put("pageSize", pageSize);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("sign", sign);
            RequestManager.postToMarket(this, RequestManager.TAG_LIST_ORDER, "listOrder.jhtml", params, mHttpJsonResponseHandler);
        }
    }
}
