/*
 * Shows a paged, pull-to-refresh list of store visit records fetched from
 * "schedule/findRecordDetails" for a date range that defaults to the last 30 days through today. A
 * locked side drawer holds begin and end date fields; their text watchers turn the shown
 * "yyyy年MM月dd日" text into "yyyy-MM-dd" selections, and tv_ok copies those into the range, resets
 * to page 1 and reloads. requestData builds each request from the session token, an optional
 * storeId extra, the range and currentPage. The shared handler appends each returned page to the
 * adapter. When a request cannot go out or fails, currentPage is stepped back so the next pull-up
 * asks for the same page.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.VisitRecordAdapter;
import com.dorletro.focustoresaojie.base.Base1Activity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecordDetailInfo;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.DateTimePickDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡店记录
 *
 */
public class VisitRecordActivity extends Base1Activity {

    @Bind(R.id.list_view)
    PullToRefreshListView mListView ;//列表
    /**
     * Holds only the most recently parsed page, because each response replaces it; the full list
     * shown lives in vRAdapter.
     */
    private List<JdScheduleRecordDetailInfo> myDataList = new ArrayList<JdScheduleRecordDetailInfo>();
    /**
     * Accumulates rows across pages; it is cleared only on pull-down and on confirming a new
     * filter range.
     */
    private VisitRecordAdapter vRAdapter ;
    private RequestParams params ;
    /**
     * A 1-based page number: pull-up raises it, while pull-down and tv_ok set it back to 1.
     */
    private int currentPage = 1;//当前页
    private Calendar c = Calendar.getInstance();
    //弹出的筛选页面
    private String selectBeginDate;
    private String selectEndDate;
    /**
     * The range that is actually sent, in "yyyy-MM-dd". It changes only in initDate and when tv_ok
     * applies the selections.
     */
    private String beginDate;
    private String endDate;
    @Bind(R.id.edt_record_begin_date)
    EditText mEdtBeginDate ;
    @Bind(R.id.edt_record_end_date)
    EditText mEdtEndDate ;
    @Bind(R.id.second_ll)
    LinearLayout secondLl ;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout ;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData ;

    @Override
    public View getLayoutView() {
        // Supplies the root view from activity_visit_record, inflated without a parent.
        return this.getLayoutInflater().inflate(
                R.layout.activity_visit_record, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        initDate();
        // BOTH enables pull-down from the top, which reloads page 1, and pull-up from the bottom,
        // which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        vRAdapter = new VisitRecordAdapter(this);
        // Swiping cannot open the filter drawer; it opens only from the title bar's right "筛选"
        // text and closes through tv_cancel, tv_ok or the back key.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//关闭侧滑菜单滑动
        initListener();
        // The first page is requested with the default range set by initDate just above.
        requestData();
        mListView.setAdapter(vRAdapter);
        // The proxy flags pick the header (first) and footer (second) loading layouts, so (true,
        // false) sets refresh-from-top text and (false, true) sets load-more-from-bottom text.
        mListView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading));
        mListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh));
        mListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(VisitRecordActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // Resetting the page and clearing the adapter makes the reload replace the list,
                // because the handler only appends.
                currentPage = 1 ;
                vRAdapter.clear();
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The handler appends this page to the existing rows; requestData or onFailure
                // undoes the increment if the load does not happen.
                currentPage = currentPage +1 ;
                requestData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetState.getInstance(VisitRecordActivity.this).isNetworkConnected()) {
                    showToast(getString(R.string.net_work_error));
                } else {
                    Intent intent = new Intent(VisitRecordActivity.this,VisitRecordDetailActivity.class);
                    // The pull-to-refresh list counts its refresh header as row 0, so item
                    // positions are shifted by one: tapping the first record gives position 1 and
                    // adapter item 0.
                    intent.putExtra("recordDetail",vRAdapter.getItem(position - 1));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     *
     * 功  能:初始化日期
     * 方法名:initDate
     */
    private void initDate(){
        Calendar c = Calendar.getInstance();
        // The result can be zero or negative, and lenient Calendar rolls it back into earlier
        // months. Example: on day 10 the value is -20, which resolves to 20 days before the last
        // day of the previous month, exactly 30 days back.
        int day = c.get(Calendar.DAY_OF_MONTH) - 30;
        c.set(Calendar.DATE,day);
        // The Date overload of DateUtils.parse yields a string in the given pattern, which is the
        // form the server request uses.
        beginDate = com.dorletro.focustoresaojie.util.DateUtils.parse(c.getTime(),"yyyy-MM-dd");
        endDate = com.dorletro.focustoresaojie.util.DateUtils.parse(new Date(),"yyyy-MM-dd");
    }
    /**
     *
     * 功  能:初始化监听事件
     * 方法名:initListener
     */
    private void initListener(){
        mEdtBeginDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the end field is empty or falls before the new begin date, end is set to
                // begin so the range stays ordered. That setText fires the end watcher, so
                // selectEndDate is filled too. As a result, picking only a begin date still lets
                // tv_ok load that single day.
                if ("".equals(mEdtEndDate.getText().toString().trim()) ||
                        com.dorletro.focustoresaojie.util.DateUtils.parse(mEdtBeginDate.getText().toString().trim(),"yyyy年MM月dd日").after(
                                com.dorletro.focustoresaojie.util.DateUtils.parse(mEdtEndDate.getText().toString().trim(),"yyyy年MM月dd日"))) {
                    mEdtEndDate.setText(mEdtBeginDate.getText().toString().trim());
                }
                // The fields show the display pattern; parsing and then re-formatting converts it
                // to the request pattern.
                Date d = com.dorletro.focustoresaojie.util.DateUtils.parse(mEdtBeginDate.getText().toString().trim(), "yyyy年MM月dd日");
                selectBeginDate = com.dorletro.focustoresaojie.util.DateUtils.parse(d, "yyyy-MM-dd");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtEndDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change to the end field, including the copy made by the begin
                // watcher.
                Date d = com.dorletro.focustoresaojie.util.DateUtils.parse(mEdtEndDate.getText().toString().trim(), "yyyy年MM月dd日");
                selectEndDate = com.dorletro.focustoresaojie.util.DateUtils.parse(d, "yyyy-MM-dd");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 功  能:请求网络数据
     * 方法名:requestData
     */
    private void requestData() {
        // Without a connection no request is made, so the progress dialog and handler callbacks
        // never run and the pull gesture has to be ended here.
        if (!NetState.getInstance(this).isNetworkConnected()){
            showToast(getString(R.string.net_work_error));
            // No request goes out: a pull-up's page is undone and the pull gesture is ended.
            if (currentPage > 1) {
                currentPage--;
            }
            PullToRefreshUtils.completeLater(mListView);
        } else {
            // Parameters are rebuilt for every call, so nothing carries over from an earlier page
            // or range.
            params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            // storeId is sent only when the launching Intent carries a non-empty one.
            if(getIntent().getStringExtra("storeId")!=null && !getIntent().getStringExtra("storeId").equals("")){
                params.put("storeId",getIntent().getStringExtra("storeId"));
            }
            params.put("startDate", beginDate);
            params.put("endDate", endDate);
            // Pages are 10 records long; currentPage chooses which page of that size comes back.
            params.put("pageSize", 10);
            params.put("currentPage", currentPage);
            RequestManager.post(this, RequestManager.TAG_VISIT_RECORD, "schedule/findRecordDetails", params, handler);
        }
    }
    /**
     * 网络请求回调
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {

        @Override
        public void onStart(int tag) {
            // Shown for every request, including pull-to-refresh loads; onSuccess and onFailure
            // dismiss it.
            showProgressDialog();
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            try {
                myDataList.clear();
                // The "result" array is parsed into a new list, which replaces the field's
                // previous page.
                myDataList = JSON.parseArray(response.getString("result"), JdScheduleRecordDetailInfo.class);
                // The rows are appended after those already shown; on page 1 the adapter was
                // emptied beforehand.
                vRAdapter.addData(myDataList);
                // The no-data text depends on the adapter's total row count, not on this page
                // alone, so an empty later page keeps the earlier rows visible.
                if (vRAdapter.getCount() > 0) {
                    mTvNoData.setVisibility(View.GONE);
                } else {
                    mTvNoData.setVisibility(View.VISIBLE);
                }
                vRAdapter.notifyDataSetChanged();
                mListView.onRefreshComplete();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Running in finally dismisses the dialog whether or not parsing succeeded.
                dismissProgressDialog();
            }
        }

        @Override
        public void onTokenTimeOut() {
        }

        @Override
        public void onFailure(int tag, String responseString) {
            showToast("下载失败");
            dismissProgressDialog();
            // The failed page is asked for again on the next pull-up.
            if (currentPage > 1) {
                // Only pages after the first are stepped back, so a failed first load still
                // retries page 1.
                currentPage--;
            }
            mListView.onRefreshComplete();
        }
    };


    /**
     * 功  能:设置Title
     * 方法名:setTitleBar
     */
    private void setTitleBar() {
        new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.visit_record)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setTitleBgRes(R.color.colorPrimary)
                .setRightText("筛选")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the drawer's only opener, because its lock mode blocks swipe
                        // gestures.
                        drawerLayout.openDrawer(secondLl);
                    }
                });
    }

    @OnClick({R.id.tv_ok,R.id.tv_cancel,R.id.edt_record_begin_date,R.id.edt_record_end_date})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                drawerLayout.closeDrawer(secondLl);
                break;
            case R.id.tv_ok:
                // Both selections are needed, and each exists only after its field has received
                // picked text.
                if (selectBeginDate == null || selectEndDate == null) {
                    showToast("请选择时间区间");
                } else {
                    beginDate = selectBeginDate;
                    endDate = selectEndDate;
                    drawerLayout.closeDrawer(secondLl);
                    // A new range starts over at page 1 with an empty adapter, so old rows never
                    // mix with the new range.
                    currentPage = 1 ;
                    vRAdapter.clear();
                    requestData();
                }
                break;
            case R.id.edt_record_begin_date:
                //初始化一个弹出时间选择器的类，传入编辑框要显示的时间字符串
                String initStartDateTime = mEdtBeginDate.getText().toString();
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(VisitRecordActivity.this, initStartDateTime);
                // Passes 0 and today's date in the display pattern, the same arguments as the end
                // field's branch used while no begin date is set.
                dateTimePicKDialog.dateTimePicKDialog(mEdtBeginDate,0,com.dorletro.focustoresaojie.util.DateUtils.parse(new Date(),"yyyy年MM月dd日"));
                break;
            case R.id.edt_record_end_date:
                //选择其他时间，不能选择大于当前时间的时间
                if((("").equals(mEdtBeginDate.getText().toString().trim())&&
                        ("").equals(mEdtEndDate.getText().toString().trim()))||
                        (("").equals(mEdtBeginDate.getText().toString().trim())&&
                                !("").equals(mEdtEndDate.getText().toString().trim()))){
                    // Both clauses of the condition above reduce to "begin field empty", and the
                    // next if reduces to "begin field not empty", so exactly one picker opens per
                    // click.
                    String endDate = mEdtEndDate.getText().toString();
                    DateTimePickDialogUtil dateTimePicKDialo2 = new DateTimePickDialogUtil(VisitRecordActivity.this, endDate);
                    dateTimePicKDialo2.dateTimePicKDialog(mEdtEndDate,0, com.dorletro.focustoresaojie.util.DateUtils.parse(new Date(),"yyyy年MM月dd日"));
                }
                //选择编辑框结束时间，不能选择小于编辑框开始时间
                if ((!("").equals(mEdtBeginDate.getText().toString().trim())&&
                        ("").equals(mEdtEndDate.getText().toString().trim()))||
                        (!("").equals(mEdtBeginDate.getText().toString().trim())&&
                                !("").equals(mEdtEndDate.getText().toString().trim()))){
                    String endDate = mEdtEndDate.getText().toString();
                    DateTimePickDialogUtil dateTimePicKDialo2 = new DateTimePickDialogUtil(VisitRecordActivity.this, endDate);
                    // With a begin date present, the picker gets 2 and the begin field's display
                    // text instead of today.
                    dateTimePicKDialo2.dateTimePicKDialog(mEdtEndDate,2,mEdtBeginDate.getText().toString().trim());
                }
                break;
        }
    }
    /**
     * 返回键事件点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events from a held key; returning true consumes
        // the press, so the drawer closes first and a second press finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(drawerLayout.isDrawerOpen(secondLl)){
                drawerLayout.closeDrawer(secondLl);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
