/*
 * Shows one order's details: receiver, phone and mobile numbers, address, three amounts and the
 * order's product rows. onCreate sets the title bar, and then initData reads licenseCode and sn
 * from the launching intent, signs them and calls getOrderDetail, which posts them with the sign.
 * The response handler fills the text views and appends the parsed products to mList, which the
 * adapter shows. The progress dialog opens in onStart and closes on success or on failure.
 * initData sets mListView's adapter, so the views must already be bound when it runs.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.OrderDetailAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.YxOrderItem;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.EncryptUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.NonScrollListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @Bind(R.id.tv_detail_receiver)
    TextView mTvReceiver;
    @Bind(R.id.tv_receiver_contact_number)
    TextView mTvContactNumber;
    @Bind(R.id.tv_detail_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_detail_receive_address)
    TextView mTvAddress;
    @Bind(R.id.tv_detail_prodect_amount)
    TextView mTvProdectAmount;
    @Bind(R.id.tv_detail_discount_amount)
    TextView mTvDiscountAmount;
    @Bind(R.id.tv_detail_amount_paid)
    TextView mTvAmountPaid;
    @Bind(R.id.lv_order)
    NonScrollListView mListView;

    private OrderDetailAdapter mAdapter;
    /**
     * This is the single list the adapter shows. Products from the response are appended to it,
     * and then it is passed to setData again.
     */
    private List<YxOrderItem> mList;
    private String licenseCode;
    private String sn;
    /**
     * Computed once in initData from licenseCode and sn, so it always matches the two values that
     * getOrderDetail posts.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        initData();
        initListener();
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new OrderDetailAdapter(this);
        mAdapter.setData(mList);
        mListView.setAdapter(mAdapter);
        // getStringExtra returns null for a missing extra, and that null goes into both the signed
        // map and the request as it is.
        licenseCode = getIntent().getStringExtra("licenseCode");
        sn = getIntent().getStringExtra("sn");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("licenseCode", licenseCode);
        paramMap.put("sn", sn);
        // Only licenseCode and sn are signed, the same two values posted beside the sign. A new
        // posted parameter must be put into paramMap as well.
        sign = EncryptUtils.signTopRequest(paramMap, "YOUR_SIGN_SECRET");
        // The request is made only after mList and mAdapter are set up, so the success handler
        // finds both in place.
        getOrderDetail();
    }

    private void initListener() {

    }

    @Override
    public View getLayoutView() {
        // The layout is inflated with a null parent, so layout params on the root of
        // activity_order_detail are not resolved against a parent.
        return getLayoutInflater().inflate(R.layout.activity_order_detail, null);
    }

    private void setTitleBar() {
        // The back image calls onBackPressed, and the bar uses colorPrimary as its background.
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.order_info).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setTitleBgRes(R.color.colorPrimary);
    }

    /**
     * With no connection only a toast is shown, and no request or progress dialog follows.
     * TAG_VIEW_ORDER is what the handler's case TAG_VIEW_ORDER branches match on.
     */
    private void getOrderDetail() {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            ToastUtils.showToast(this, getString(R.string.net_work_error), Toast.LENGTH_SHORT);
        } else {
            RequestParams params = new RequestParams();
            params.put("licenseCode",licenseCode);
            params.put("sn",sn);
            params.put("sign",sign);
            RequestManager.postToMarket(this, RequestManager.TAG_VIEW_ORDER, "viewOrder.jhtml", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * Callbacks are routed by tag. Only TAG_VIEW_ORDER has work to do, and any other tag falls
     * through to default.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_VIEW_ORDER:
                    showProgressDialog();
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag) {
                case RequestManager.TAG_VIEW_ORDER:
                    try {
                        // Without an "object" key, nothing on screen changes, but finally still
                        // dismisses the dialog.
                        if (response.has("object")) {
                            JSONObject jsonObject = response.getJSONObject("object");
                            // An absent key or a JSON null becomes an empty string.
                            mTvOrderSn.setText(!jsonObject.isNull("orderSn") ? jsonObject.getString("orderSn") : "");
                            mTvReceiver.setText(!jsonObject.isNull("consignee") ? jsonObject.getString("consignee") : "");
                            mTvContactNumber.setText(!jsonObject.isNull("phone") ? jsonObject.getString("phone") : "");
                            mTvMobile.setText(!jsonObject.isNull("mobile") ? jsonObject.getString("mobile") : "");
                            mTvAddress.setText(!jsonObject.isNull("address") ? jsonObject.getString("address") : "");
                            // An absent or JSON null amount is formatted as 0. Formatting uses the default
                            // locale's currency, so 12.5 shows as "¥12.50" under a zh_CN locale.
                            String originalAmount = NumberFormat.getCurrencyInstance().format(!jsonObject.isNull("originalAmount") ? jsonObject.get("originalAmount") : 0);
                            String couponDiscount = NumberFormat.getCurrencyInstance().format(!jsonObject.isNull("couponDiscount") ? jsonObject.get("couponDiscount") : 0);
                            String amountPaid = NumberFormat.getCurrencyInstance().format(!jsonObject.isNull("amountPaid") ? jsonObject.get("amountPaid") : 0);
                            mTvProdectAmount.setText(originalAmount);
                            // The discount gets a leading minus, so a couponDiscount of 5 shows as
                            // "-¥5.00" under a zh_CN locale.
                            mTvDiscountAmount.setText("-" + couponDiscount);
                            mTvAmountPaid.setText(amountPaid);
                            // getString throws JSONException when productList is absent. The catch
                            // then leaves the text views filled but adds no rows.
                            List<YxOrderItem> yxOrderItemList = JSON.parseArray(jsonObject.getString("productList"), YxOrderItem.class);
                            // The products are added to whatever mList already holds. setData then
                            // hands that same list back to the adapter.
                            mList.addAll(yxOrderItemList);
                            mAdapter.setData(mList);
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed. The screen keeps whatever was set
                        // before the exception.
                        e.printStackTrace();
                    } finally {
                        dismissProgressDialog();
                    }
                    // Returning here keeps the dismiss below for other tags only, since finally
                    // has already dismissed for TAG_VIEW_ORDER.
                    return;
                default:
                    break;
            }
            dismissProgressDialog();
        }

        @Override
        public void onFailure(int tag, String responseString) {
            switch (tag) {
                case RequestManager.TAG_VIEW_ORDER:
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
}
