/*
 * Lets the user choose a person, either themselves or one of the users loaded by the
 * user/findUserAndUnders request, and hands the choice back to the calling screen as the extras
 * "visiter" and "userId". onCreate builds the title bar, attaches the adapter to an empty mList
 * and sends the request; the response handler then appends parsed users to that same list. The
 * choice lives in three places kept in step: the radio button's checked state, mAdapter.index (-1
 * meaning self, otherwise an adapter position) and visiter. The back key and both title actions
 * call returnData before leaving, so the result is set first.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.AddCustomerManAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.dao.User;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerManActivity extends BaseActivity{

    @Bind(R.id.tv_my_name)
    TextView mTvMyName;

    @Bind(R.id.list_view)
    PullToRefreshListView mListView;

    @Bind(R.id.rbtn_my_name)
    RadioButton mRbtnMyName;

    @Bind(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Shared with the adapter through setData; the success handler appends to it and nothing here
     * clears it.
     */
    private List<User> mList;

    /**
     * Seeded in initData from the incoming "visiter" extra and updated by each selection;
     * returnData overwrites it before sending.
     */
    private String visiter = "";

    private String userId;

    private AddCustomerManAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        initData();
        initListener();
    }

    private void initData() {
        mList = new ArrayList<>();
        mTvMyName.setText(SessionModel.getInstant().user.getUserName());
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new AddCustomerManAdapter(this,mRbtnMyName);
        mAdapter.setData(mList);
        mListView.setAdapter(mAdapter);
        // If the extra is absent this is null and neither check on the next line matches, so self
        // stays unselected. An empty string or the logged-in user's own name selects self instead.
        visiter = getIntent().getStringExtra("visiter");
        if(SessionModel.getInstant().user.getUserName().equals(visiter)||"".equals(visiter)){
            mAdapter.index = -1;
            mRbtnMyName.setChecked(true);
        }
        // Sent after the adapter is attached, so rows added by the response appear on
        // notifyDataSetChanged.
        findUserAndUnders();
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRbtnMyName.setChecked(false);
                // The clicked position runs one ahead of the adapter index, so clicking position 3
                // selects adapter item 2. Tapping the row that is already selected skips the
                // update.
                if(mAdapter.index !=  position-1) {
                    mAdapter.index = position - 1;
                    visiter = mAdapter.getItem(position - 1).getUserName();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the result before finishing, so the caller gets the same data the
        // title actions return.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnData();
            finish();
            return false;
        } else{
            return super.onKeyDown(keyCode, event);
        }
    }

    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {

        @Override
        public void onTokenTimeOut() {

        }

        @Override
        public void onFailure(int tag, String responseString) {
            // Only the findUserAndUnders tag is handled. On failure the list stays as it was and
            // only the dialog closes.
            switch (tag) {
                case RequestManager.TAG_FIND_USER_AND_UNDERS:

                    dismissProgressDialog();
                    break;
            }
        }

        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_FIND_USER_AND_UNDERS:
                    showProgressDialog();
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject resp) {
            switch (tag) {
                case RequestManager.TAG_FIND_USER_AND_UNDERS:
                    try {
                        if (resp.has("result")) {
                            // The "result" value is read as a JSON array string and parsed into
                            // User objects with fastjson. A response without "result" changes
                            // nothing but still reaches the cleanup in finally.
                            mList.addAll(JSON.parseArray(resp.getString("result"), User.class));
                            mAdapter.setData(mList);
                            // The no-data label follows the adapter count once the new rows are
                            // in; for example, an empty array shows it.
                            if(mAdapter.getCount()>0){
                                mTvNoData.setVisibility(View.GONE);
                            }else{
                                mTvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // This runs even when parsing throws, so the dialog is always closed for
                        // TAG_FIND_USER_AND_UNDERS.
                        dismissProgressDialog();
                        mAdapter.notifyDataSetChanged();
                        mListView.onRefreshComplete();
                    }
                    // Returns so that the cleanup below, which serves other tags, does not run a
                    // second time for this one.
                    return;
            }
            dismissProgressDialog();
            mAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete();
        }
    };

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_add_customer_man, null);
    }

    private void setTitleBar() {
        // The left icon sets the result and then goes back; the right text sets it and then
        // finishes directly.
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.add_customer_man).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                onBackPressed();
            }
        }).setTitleBgRes(R.color.colorPrimary).setRightText("添加").setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnData();
                        finish();
                    }
                }
        );
    }

    private void findUserAndUnders() {
        // With no network only a toast appears. No request is sent, the list stays empty and the
        // no-data label keeps its layout default.
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            RequestParams params = new RequestParams();
            RequestManager.get(this, RequestManager.TAG_FIND_USER_AND_UNDERS, "user/findUserAndUnders", params, mHttpJsonResponseHandler);
        }
    }

    @OnClick({R.id.ly_my_name, R.id.rbtn_my_name})
    public void OnClick(View view) {
        // The radio button and its row behave the same way: self is selected, index -1 clears any
        // row highlight, and visiter becomes the logged-in user's name.
        switch (view.getId()) {
            case R.id.rbtn_my_name:
                mAdapter.index = -1;
                mRbtnMyName.setChecked(true);
                visiter = SessionModel.getInstant().user.getUserName();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ly_my_name:
                mAdapter.index = -1;
                mRbtnMyName.setChecked(true);
                visiter = SessionModel.getInstant().user.getUserName();
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void returnData(){
        // When the radio is unchecked and no loaded row is chosen (the list failed to load or the
        // incoming name matched nobody), no result is set and the caller keeps its visiter.
        // Otherwise the name and userId go back under result code 0 as extras "visiter" and
        // "userId".
        if(!mRbtnMyName.isChecked() && (mAdapter.index < 0 || mAdapter.index >= mAdapter.getCount())){
            return;
        }
        // A checked radio wins over any row index, and the name and id are then read from the
        // session user.
        if(mRbtnMyName.isChecked()){
            visiter = SessionModel.getInstant().user.getUserName();
            userId = SessionModel.getInstant().user.getUserId();
        }else {
            visiter = mAdapter.getItem(mAdapter.index).getUserName();
            userId = mAdapter.getItem(mAdapter.index).getUserId();
        }
        // The intent's target class only carries data here: setResult hands the extras to the
        // caller and starts nothing.
        Intent intent = new Intent(AddCustomerManActivity.this,AddNewPlanActivity.class);
        intent.putExtra("visiter",visiter);
        intent.putExtra("userId",userId);
        setResult(0,intent);
    }
}
