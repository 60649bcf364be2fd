/*
 * Lists the research surveys of one store, split into unfinished and finished by a radio group.
 * Every reload empties mList first and then calls getResearchList with the current status; the
 * response handler appends the parsed surveys to that same list, toggles the no-data text and ends
 * the pull. The store id arrives as the "shopId" intent extra and is kept in SessionModel, where
 * each request reads it. Tapping a survey puts its id there too and opens
 * ResearchQuestionActivity, and coming back reloads the current tab.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.dorletro.focustoresaojie.adapter.ResearchListAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Research;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResearchListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{


    private ResearchListAdapter mAdapter;
    @Bind(R.id.list_view)
    PullToRefreshListView mListView;
    @Bind(R.id.rg_research_tab)
    RadioGroup tabRg;
    @Bind(R.id.titleBar_iv_left)
    ImageView mIvBack;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;
    private List<Research> mList;
    /**
     * The tab currently shown. The pull-to-refresh and return-from-question reloads reuse it, so
     * they stay on the same tab. It starts as "unFinish", which onCreate loads first.
     */
    private String status = "unFinish";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabRg.setOnCheckedChangeListener(this);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SessionModel.getInstant().storeId = new String();
        // getResearchList reads the store id from the session rather than from this activity, so
        // it must be set before the first load below.
        SessionModel.getInstant().storeId = getIntent().getExtras().getString("shopId");
        mList = new ArrayList<>();
        mAdapter = new ResearchListAdapter(this);
        mAdapter.setData(mList);
        mListView.setAdapter(mAdapter);
        //默认显示未填调查
        getResearchList(status);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ResearchListActivity.this,ResearchQuestionActivity.class);
                // The pull-to-refresh list counts its refresh header as row 0, so the adapter
                // index is position - 1: tapping the first survey gives position 1 and item 0.
                intent.putExtra("status", ((Research) mAdapter.getItem(position - 1)).getStatus());
                SessionModel.getInstant().id = ((Research) mAdapter.getItem(position -1)).getId();
                // Request code 1 is the one onActivityResult checks before reloading the list.
                ResearchListActivity.this.startActivityForResult(intent, 1);
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The handler appends with addAll, so the old rows are cleared first to make the
                // pull replace the list rather than duplicate it.
                mList.clear();
                getResearchList(status);
            }
        });
    }

    @Override
    public View getLayoutView() {
        return this.getLayoutInflater().inflate(R.layout.activity_research_list, null);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two status buttons are handled. Each clears the list, records its status in the
        // field and reloads; any other id changes nothing.
        switch(checkedId) {
            case R.id.rbtn_unfinish:
                mList.clear();
                status = "unFinish";
                getResearchList(status);
                break;
            case R.id.rbtn_finish:
                mList.clear();
                status = "finish";
                getResearchList(status);
                break;
        }
    }
    /**
     * With no network connection this shows a toast, shows the list its callers cleared and ends
     * the pull, and sends no request.
     */
    private void getResearchList(String status) {
        if (!NetState.getInstance(this)
                .isNetworkConnected()) {
            ToastUtils.showToast(this, getString(R.string.net_work_error), Toast.LENGTH_SHORT);
            mAdapter.notifyDataSetChanged();
            PullToRefreshUtils.completeLater(mListView);
        } else {
            RequestParams params = new RequestParams();
            params.put("status", status);
            params.put("storeId", SessionModel.getInstant().storeId);
            params.put("token",SessionModel.getInstant().token);
            // TAG_REQUEST_RESEARCH_LIST identifies this request in mHttpJsonResponseHandler.
            RequestManager.get(this, RequestManager.TAG_REQUEST_RESEARCH_LIST, "research/phoneList", params, mHttpJsonResponseHandler);
        }
    }

    private HttpJsonResponseHandler mHttpJsonResponseHandler = new
            HttpJsonResponseHandler() {

                @Override
                public void onFailure(int tag, String responseString) {
                    // Only a list request failure is handled: it closes the dialog, redraws the
                    // list already cleared by the caller and ends the pull, with no toast.
                    switch (tag) {
                        case RequestManager.TAG_REQUEST_RESEARCH_LIST:
                            dismissProgressDialog();
                            mAdapter.notifyDataSetChanged();
                            mListView.onRefreshComplete();
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onSuccess(int tag, JSONObject response) {
                    try {
                        switch (tag) {
                            case RequestManager.TAG_REQUEST_RESEARCH_LIST:
                                if (response.has("result")) {
                                    // The "result" string is parsed as a JSON array of Research
                                    // and appended to mList. A reply without "result" leaves the
                                    // cleared list and the no-data text as they were. An empty
                                    // array such as [] gives a count of 0 and shows the no-data
                                    // text.
                                    mList.addAll(JSON.parseArray(response.getString("result"),
                                            Research.class));
                                    mAdapter.setData(mList);
                                    if (mAdapter.getCount() <= 0) {
                                        mTvNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvNoData.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every success path, including a JSONException from getString, so
                        // the dialog closes, the list redraws and the pull ends in each case.
                        dismissProgressDialog();
                        mAdapter.notifyDataSetChanged();
                        mListView.onRefreshComplete();
                    }
                }

                @Override
                public void onStart(int tag) {
                    // Only the list request shows the progress dialog, matching the dismisses in
                    // onFailure and onSuccess.
                    switch (tag) {
                        case  RequestManager.TAG_REQUEST_RESEARCH_LIST:
                            showProgressDialog();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the question screen reloads the current tab, whatever the result code.
        if (requestCode == 1) {
            mList.clear();
            getResearchList(status);
        }
    }
}
