/*
 * A hub screen for one shop visit. It reads shopId, storeId, flag, recordId and isModify from its
 * intent and routes to plan editing, the visit summary or the record list. Plan editing is started
 * for a result, so a saved change updates isModify, and setModifyResult republishes it as this
 * screen's result each time it changes. The summary either opens blank or first fetches the stored
 * record detail and passes it along. Every network reply comes back through the handler field.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecordDetail;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拜访: adjust the plan, write the visit summary, or see the shop's visit records. CustomerActivity
 * starts it for result and reads isModify back, which ModifyPlanActivity sets when a change is
 * saved.
 */
public class VisitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These values are only forwarded: flag to plan editing, shopId to plan editing and the
     * summary, storeId to the record list.
     */
    private String shopId, storeId, flag;
    /**
     * 0 means there is no planned record; it decides whether the summary loads saved detail first.
     */
    private long recordId;
    private boolean isModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("shopId");
        storeId = getIntent().getStringExtra("storeId");
        flag = getIntent().getStringExtra("flag");
        recordId = getIntent().getLongExtra("recordId", 0);
        isModify = getIntent().getBooleanExtra("isModify", false);
        // The result is set up front, so leaving at once still returns the incoming isModify
        // instead of no data.
        setModifyResult();
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleText("拜访")
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        findViewById(R.id.rl_modify_plan).setOnClickListener(this);
        findViewById(R.id.rl_visit_summary).setOnClickListener(this);
        findViewById(R.id.rl_visit_record).setOnClickListener(this);
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_visit, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_plan:
                Intent modifyIntent = new Intent(this, ModifyPlanActivity.class);
                modifyIntent.putExtra("flag", flag);
                modifyIntent.putExtra("shopId", shopId);
                modifyIntent.putExtra("recordId", recordId);
                // Request code 0 is the one onActivityResult matches.
                startActivityForResult(modifyIntent, 0);
                break;
            case R.id.rl_visit_summary:
                // A planned visit's summary is edited from its saved detail; otherwise a new one
                // is written.
                if (recordId == 0) {
                    startSummary(null);
                } else if (!NetState.getInstance(this).isNetworkConnected()) {
                    showToast(getString(R.string.net_work_error));
                } else {
                    RequestParams params = new RequestParams();
                    params.put("token", SessionModel.getInstant().token);
                    params.put("recordId", String.valueOf(recordId));
                    // The handler does not check the tag, so any success for this request goes on
                    // to startSummary.
                    RequestManager.get(this, RequestManager.TAG_SCHEDULE_ISSUMMARY, "schedule/findRecordDeatil", params, handler);
                }
                break;
            case R.id.rl_visit_record:
                Intent recordIntent = new Intent(this, VisitRecordActivity.class);
                recordIntent.putExtra("storeId", storeId);
                startActivity(recordIntent);
                break;
        }
    }

    /**
     * The detail goes in as the JdDetail extra. putExtra compiles only because
     * JdScheduleRecordDetail is Serializable or Parcelable.
     */
    private void startSummary(JdScheduleRecordDetail jdDetail) {
        Intent intent = new Intent(this, VisitSummaryActivity.class);
        intent.putExtra("shopId", shopId);
        if (jdDetail != null) {
            intent.putExtra("JdDetail", jdDetail);
        }
        startActivity(intent);
    }

    /**
     * Whatever way this screen is left, CustomerActivity gets the current isModify.
     */
    private void setModifyResult() {
        Intent intent = new Intent();
        intent.putExtra("isModify", isModify);
        // Result code 0 is RESULT_CANCELED; CustomerActivity reads the isModify extra, not the
        // code.
        setResult(0, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when ModifyPlanActivity ends without setting a result. isModify then keeps
        // its value, as it also does when the extra is absent.
        if (requestCode == 0 && data != null) {
            isModify = data.getBooleanExtra("isModify", isModify);
            setModifyResult();
        }
    }

    private HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            // The dialog comes from onStart, so it appears only for the record-detail request.
            showProgressDialog();
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            dismissProgressDialog();
            try {
                // If result is missing, getString throws and the catch still opens a blank
                // summary.
                startSummary(JSON.parseObject(response.getString("result"), JdScheduleRecordDetail.class));
            } catch (JSONException e) {
                startSummary(null);
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            // On failure nothing opens, and the user can tap the row again.
            dismissProgressDialog();
        }

        @Override
        public void onTokenTimeOut() {
        }
    };
}
