/*
 * Shows a paged coupon list for one license code. A tab group switches between three coupon types,
 * pulling down reloads the list and pulling up adds the next page. Every load goes through
 * getCouponList, which signs the page, size and type and posts them. Without a network it shows a
 * toast and rolls back the page instead. The shared handler appends each returned page to mList,
 * gives it to the adapter and shows or hides the empty-state text by the adapter's count.
 * pageNumber, type and mList are shared by all paths: tab changes and pull-downs reset the page to
 * 1 and clear the list before loading, and pull-ups advance the page.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.CouponAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.DiscountCouponBean;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.EncryptUtils;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {
    @Bind(R.id.list_view)
    PullToRefreshListView mListView;
    @Bind(R.id.rg_discount_tab)
    RadioGroup mRadioGroup;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Holds every page loaded for the current type. It is cleared before a reload and handed to
     * the adapter after each successful response.
     */
    private List<DiscountCouponBean> mList;
    private CouponAdapter mAdapter;
    /**
     * Page number sent to the server, starting at 1. Pull-ups raise it, and an offline or failed
     * load lowers it again, so a failed page 3 returns it to 2.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Coupon type sent with each request: 0, 1 or 2 for the all, unused and app tabs. It starts at
     * 1.
     */
    private int type = 1;
    /**
     * Read once from the launching intent; it is null if the extra is absent.
     */
    private String licenseCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        initData();
        initListener();
    }

    private void initData() {
        // BOTH enables pulling in both directions, so both refresh callbacks below can fire.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        licenseCode = getIntent().getStringExtra("licenseCode");
        // The first load is requested before mList and mAdapter are created. When offline,
        // getCouponList meets a null adapter here, which its null check covers.
        getCouponList(licenseCode, pageNumber, pageSize, type);
        mList = new ArrayList<>();
        mAdapter = new CouponAdapter(this);
        mAdapter.setData(mList);
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab switch starts again from page 1 with an empty list. A checkedId matching
                // none of the three tabs keeps the previous type.
                pageNumber = 1;
                mList.clear();
                switch (checkedId) {
                    case R.id.rbtn_discount_all:
                        type = 0;
                        break;
                    case R.id.rbtn_discount_unused:
                        type = 1;
                        break;
                    case R.id.rbtn_discount_app:
                        type = 2;
                        break;
                }
                getCouponList(licenseCode, pageNumber, pageSize, type);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CouponActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // A pull-down drops everything loaded and reloads from page 1 with the current
                // type.
                mList.clear();
                pageNumber = 1;
                getCouponList(licenseCode, pageNumber, pageSize, type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page. The rollbacks in getCouponList and onFailure undo this
                // increment when the page does not arrive.
                pageNumber++;
                getCouponList(licenseCode, pageNumber, pageSize, type);
            }
        });
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_coupon, null);
    }

    private void setTitleBar() {
        new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.coupon)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setTitleBgRes(R.color.colorPrimary);
    }

    /**
     * The same four values go into paramMap for signing and into the request, so the sign covers
     * exactly what is sent. A new request parameter not added to paramMap would go unsigned.
     */
    private void getCouponList(String licenseCode, int pageNumber, int pageSize, int type) {
        //get sign
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("licenseCode", licenseCode);
        paramMap.put("pageNumber", pageNumber);
        paramMap.put("pageSize", pageSize);
        paramMap.put("type", type);
        String sign = EncryptUtils.signTopRequest(paramMap, "YOUR_SIGN_SECRET");
        // With no network no handler callback runs: a toast is shown, a pull-up's page is given
        // back, entries cleared by a pull-down or a tab change are shown gone, and the pull
        // indicator is closed after a second.
        if (!NetState.getInstance(this).isNetworkConnected()) {
            ToastUtils.showToast(this, getString(R.string.net_work_error), Toast.LENGTH_SHORT);
            // The method's parameters shadow the fields, so this.pageNumber is needed to roll back
            // the field.
            if (this.pageNumber > 1) {
                this.pageNumber--;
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
            params.put("type", type);
            params.put("sign", sign);
            // TAG_COUPON_LIST ties this request to the TAG_COUPON_LIST branches in the handler.
            RequestManager.postToMarket(this, RequestManager.TAG_COUPON_LIST, "listCoupon.jhtml", params, mHttpJsonResponseHandler);
        }
    }

    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onTokenTimeOut() {
        }

        @Override
        public void onStart(int tag) {
            // Only coupon-list requests open the progress dialog that the success and failure
            // branches close.
            switch (tag) {
                case RequestManager.TAG_COUPON_LIST:
                    showProgressDialog();
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag) {
                case RequestManager.TAG_COUPON_LIST:
                    try {
                        // The response's "object" field holds a JSON array of coupons. When it is
                        // missing, getString throws JSONException, which skips the append, but the
                        // finally block still closes the indicator and the dialog.
                        List<DiscountCouponBean> discountCouponBean = JSON.parseArray(response.getString("object"), DiscountCouponBean.class);
                        if (discountCouponBean != null) {
                            mList.addAll(discountCouponBean);
                        }
                        mAdapter.setData(mList);
                        // A null or empty page adds nothing and only shows the no-more-data toast;
                        // pageNumber stays advanced.
                        if (discountCouponBean == null || discountCouponBean.size() == 0) {
                            showToast(getString(R.string.no_more_data));
                        }
                        // Because the count covers all loaded pages, the empty-state text appears
                        // only when no page has had any entry.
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
                    // Returning skips the generic cleanup below, which the finally block has
                    // already done.
                    return;
            }
            // Only reached for tags other than TAG_COUPON_LIST.
            mListView.onRefreshComplete();
            dismissProgressDialog();
        }

        @Override
        public void onFailure(int tag, String responseString) {
            switch (tag) {
                case RequestManager.TAG_COUPON_LIST:
                    // On failure the loaded entries stay and a pull-up's page is given back. The
                    // empty-state text appears only if nothing has been loaded.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    // The refresh makes entries cleared before this request, by a tab change or a
                    // pull-down, disappear from the screen.
                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getCount() > 0) {
                        mTvNoData.setVisibility(View.GONE);
                    } else {
                        mTvNoData.setVisibility(View.VISIBLE);
                    }
                    dismissProgressDialog();
                    mListView.onRefreshComplete();
                    break;
            }
        }
    };

}
