/*
 * Shows a ranking list for the report type and date range given in the intent, with the "title"
 * extra followed by a ranking suffix as the screen title. initData reads the dates, builds the two
 * scope choices, the adapter and one shared RequestParams, then sends the first request. The
 * filter dialog changes comp and requests again. Every request is a GET to "reportData/rank"
 * tagged TAG_DATA_RANK_DETAIL. The handler shows a progress dialog when a request starts and, on
 * success, replaces the list and shows either the list or the empty-state image. It closes the
 * progress dialog on success, on a parse error and on failure.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.DataRankDetailAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.RankDataBean;
import com.dorletro.focustoresaojie.dialog.DialogUtils;
import com.dorletro.focustoresaojie.dialog.SingleChooseDialogListener;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataRankDetailActivity extends BaseActivity {

    @Bind(R.id.rank_detail_listview)
    ListView rankListView;
    @Bind(R.id.rankNullIv)
    ImageView nullIv;

    /**
     * The scope sent as "comp". It is null for the first request, "" once the department scope is
     * chosen and "company" for the company scope.
     */
    private String comp;


    private DataRankDetailAdapter adapter;
    private List<RankDataBean> dataList;
    private RequestParams params;


    private List<String> scopeNames;
    /**
     * These defaults are replaced in initData by the "startDate" and "endDate" extras, which are
     * null if the intent lacks them.
     */
    private String startDate = "2016-03-17";
    private String endDate = "2016-03-18";

    /**
     * Index of the current scope in scopeNames, preselected in the dialog. It must match the switch cases
     * below.
     */
    private int checkedItem = 0;


    @Override
    public View getLayoutView() {

        return getLayoutInflater().inflate(R.layout.activity_rank_detail, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setTitleBar();
    }

    private void setTitleBar() {
        new TitleBuilder(this).setTitleBgRes(R.color.colorPrimary).setTitleText(getIntent().getStringExtra("title")+"排行榜").setLeftImage(R.drawable.icon_back).setRightText("筛选").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the current scope preselected, and choosing a scope sends
                // a new request right away.
                DialogUtils.showSingleChooseDialog(DataRankDetailActivity.this, scopeNames, checkedItem, R.string.cancel, new SingleChooseDialogListener() {
                    @Override
                    public void onItemClick(int which) {
                        // The cases follow the order of scopeNames: 0 is the department entry and 1 the
                        // company entry.
                        switch (which) {
                            case 0: {
                                checkedItem = 0;
                                comp = "";
                                requestData();
                            }
                            break;
                            case 1: {
                                checkedItem = 1;
                                comp = "company";
                                requestData();
                            }
                            break;
                        }
                    }

                    // Cancelling leaves the scope, the selection and the shown list unchanged.
                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });
    }

    private void initData() {
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // The order of these entries fixes the index that the dialog's switch expects.
        scopeNames = new ArrayList<String>();
        scopeNames.add("本部门");
        scopeNames.add("本公司");
        dataList = new ArrayList<>();
        adapter = new DataRankDetailAdapter(DataRankDetailActivity.this);

        // One params object is reused, and each requestData puts the same keys again, so the
        // latest comp and dates replace the earlier values.
        params = new RequestParams();
        requestData();
    }

    private void requestData() {
        params.put("token", SessionModel.getInstant().token);
        params.put("type", getIntent().getStringExtra("type"));
        params.put("comp", comp);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // TAG_DATA_RANK_DETAIL identifies this request in the handler callbacks.
        RequestManager.get(DataRankDetailActivity.this, RequestManager.TAG_DATA_RANK_DETAIL, "reportData/rank", params, handler);
    }


    /**
     * The handler is built as a field, before onCreate runs, so it already exists when initData
     * sends the first request.
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_DATA_RANK_DETAIL:
                    showProgressDialog();
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag) {
                case RequestManager.TAG_DATA_RANK_DETAIL: {
                    try {
                        dataList.clear();
                        // The parsed list replaces dataList rather than filling it, and the
                        // adapter receives this new list.
                        dataList = JSON.parseArray(response.getString("result"), RankDataBean.class);
                        // A non-empty result shows the list and hides the empty image. An empty
                        // result does the opposite, so each screen state shows only one of the two
                        // views.
                        if (!(dataList.size() == 0)) {
                            adapter.setDataList(dataList);
                            rankListView.setAdapter(adapter);
                            rankListView.setVisibility(View.VISIBLE);
                            nullIv.setVisibility(View.GONE);
                        } else {
                            rankListView.setVisibility(View.GONE);
                            nullIv.setVisibility(View.VISIBLE);
                        }
                        dismissProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }
                break;
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            switch (tag) {
                case RequestManager.TAG_DATA_RANK_DETAIL:
                    dismissProgressDialog();
                    break;
            }
        }

        // A token timeout triggers no action on this screen.
        @Override
        public void onTokenTimeOut() {

        }
    };

}
