/*
 * Shows report figures for visits, attendance, customers, orders and surveys over a date range,
 * and lets the user change that range in a side drawer or open a ranking per figure. onCreate sets
 * a default 30-day range ending today, and requestData sends it with the session token. The shared
 * handler parses the response into reportData, and initData writes it into the text views. Text
 * watchers on the drawer's date fields fill the pending selection, and only tv_ok applies that
 * selection and requests again.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.Base1Activity;
import com.dorletro.focustoresaojie.bean.ReportDataDTO;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.DateTimePickDialogUtil;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报表统计
 */
public class DataReportActivity extends Base1Activity {

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.tv_plan_visit_num)
    TextView mTvPlanVisitNum;//计划拜访数
    @Bind(R.id.tv_temporary_visit_num)
    TextView mTvTemporaryVisitNum;//临时拜访数
    @Bind(R.id.tv_actual_visit_num)
    TextView mTvActualVisitNum;//实际拜访数
    @Bind(R.id.tv_visit_the_completion)
    TextView mTvVisitCompletion;//拜访完成率
    @Bind(R.id.tv_attendance_rate_on_time)
    TextView mTvAttendanceRateOnTime;//考勤准时率
    @Bind(R.id.tv_attendance_rate)
    TextView mTvAttendanceRate;//出勤率
    @Bind(R.id.tv_new_customer_num)
    TextView mTvNewCustomerNum;//新增客户数
    @Bind(R.id.tv_customer_order_num)
    TextView mTvCustomerOrderNum;//客户下单数
    @Bind(R.id.tv_customer_order_sum)
    TextView mTvCustomerOrderSum;//客户下单金额
    @Bind(R.id.tv_login_customer_num)
    TextView mTvLoginCustomerNum;//登陆客户数
    @Bind(R.id.tv_research_table_completion_num)
    TextView mTvResearchTableCompletionNum;//调研表完成数
    /**
     * numberFormat is a percent formatter set up in onCreate. It multiplies by 100 and keeps at
     * least two decimals, so a rate of 0.8567 prints as 85.67% in a typical locale.
     */
    private NumberFormat numberFormat;

    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * One Intent is reused by every startRank call. Each call overwrites the same four extras
     * before starting the activity, so no values carry over from an earlier tap.
     */
    private Intent startRankIntent;//筛选后的排行
    //侧滑菜单
    @Bind(R.id.ly_drawer_layout)
    LinearLayout mLinearLayout;
    @Bind(R.id.edt_start_date)
    EditText mEdtStartDate;
    @Bind(R.id.edt_end_date)
    EditText mEdtEndDate;

    /**
     * The applied range, in yyyy-MM-dd form, is sent with every request, shown above the figures
     * and passed to the rank screen. It is replaced only when tv_ok accepts a new selection.
     */
    private String startDate;//统计图表初始开始时间,结束时间
    private String endDate;

    /**
     * The pending drawer selection, in yyyy-MM-dd form, is filled by the text watchers. Each value
     * stays null until its date field first changes, and tv_ok checks for that before applying
     * them.
     */
    private String selectStartDate;//滑动筛选开始时间
    private String selectEndDate;

    /**
     * One params object is reused for every request. put replaces the value under an existing key,
     * so a refresh sends the new range instead of adding a second entry.
     */
    private RequestParams params = new RequestParams();

    private Calendar calendar = Calendar.getInstance();
    /**
     * reportData holds the last parsed report. It is replaced on every successful response and is
     * read only by initData.
     */
    private ReportDataDTO reportData;
    @Bind(R.id.startEndDate_tv)
    TextView startEndDateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        startRankIntent=new Intent(this,DataRankDetailActivity.class);
        setTitleBar();
        // initDate must run before requestData, because the request sends startDate and endDate,
        // and those are still null until initDate sets them.
        initDate();
        initLinstener();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open. The drawer opens
        // only through the title bar's right button, and its programmatic openDrawer call is not
        // blocked by the lock.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        requestData();
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.icon_arraw_down, R.string.search, R.string.app_name){

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        // setDrawerListener keeps a single listener, so this call, made once the toggle exists,
        // replaces whatever was set earlier. The toggle's opened and closed callbacks rebuild the
        // options menu.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * 初始化时间
     */
    private void initDate() {
        // This local Calendar is a new one, not the calendar field.
        Calendar c = Calendar.getInstance();
        int d = c.get(Calendar.DAY_OF_MONTH);//当前月中的天数
        int newDay = d - 30;
        // A DAY_OF_MONTH value at or below zero is rolled back into earlier months by the lenient
        // Calendar. On day 5, the value -25 resolves to exactly 30 days before today, so the
        // default range always spans 30 days.
        c.set(Calendar.DAY_OF_MONTH, newDay);
        // The applied range uses yyyy-MM-dd, the form the endpoint receives. The drawer fields use
        // a separate display pattern, and the watchers convert between the two.
        startDate = DateUtils.parse(c.getTime(), "yyyy-MM-dd");
        endDate = DateUtils.parse(new Date(), "yyyy-MM-dd");

    }

    /**
     * Without a network only a toast is shown, and the figures keep their previous values.
     * Otherwise the token and the applied range are sent under TAG_DATA_REPORT with the shared
     * handler.
     */
    private void requestData() {
        // 检测是否有网络
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {

            // The token is read from the session on each call, so the next refresh picks up the
            // session's current token.
            params.put("token", SessionModel.getInstant().token);
            params.put("startDate", startDate);
            params.put("endDate", endDate);

            // TAG_DATA_REPORT must match the cases in the handler; callbacks for other tags are ignored.
            RequestManager.get(DataReportActivity.this, RequestManager.TAG_DATA_REPORT, "reportData/data",
                    params, handler);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * One callback object handles every request from this screen. Each method switches on the tag
     * and acts only for TAG_DATA_REPORT. The progress dialog shown in onStart is dismissed in both
     * onSuccess and onFailure.
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {

        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_DATA_REPORT:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject jsonObject) {
            switch (tag) {
                case RequestManager.TAG_DATA_REPORT:
                    dismissProgressDialog();
                    try {
                        // The report sits under the result key. Its JSON text is mapped by
                        // fastjson onto ReportDataDTO, and then initData fills the views.
                        reportData = JSON.parseObject(jsonObject.getString("result"), ReportDataDTO.class);
                        initData();
                    } catch (JSONException e) {
                        // A missing result key lands here. The stack trace is printed, reportData
                        // keeps its previous value and the views stay as they were.
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(int tag, String errorMsg) {
            switch (tag) {
                case RequestManager.TAG_DATA_REPORT:
                    dismissProgressDialog();
                    ToastUtils.showToast(DataReportActivity.this, "网络不给力!", Toast.LENGTH_LONG);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {

        }
    };

    /**
     * The count getters are dereferenced with toString, so each count must be non-null in the
     * parsed result. The three rates go through numberFormat, so 0.5 shows as 50.00%.
     */
    private void initData(){
        // The range label shows the yyyy-MM-dd strings that were actually sent, not the drawer's
        // display text.
        startEndDateTv.setText(startDate+"   ——   "+endDate);
        mTvPlanVisitNum.setText(reportData.getScheduleCount().toString());//计划拜访数
        mTvTemporaryVisitNum.setText(reportData.getTempCount().toString());//临时拜访数
        mTvActualVisitNum.setText(reportData.getActualCount().toString());//实际拜访数
        mTvVisitCompletion.setText(numberFormat.format(reportData.getVisitRate()));//拜访完成率
        mTvAttendanceRateOnTime.setText(numberFormat.format(reportData.getCheckRate()));//考勤准时率
        mTvAttendanceRate.setText(numberFormat.format(reportData.getDutyRate()));//出勤率
        mTvNewCustomerNum.setText(reportData.getAddStoreCount().toString());//新增客户数
        mTvCustomerOrderNum.setText(reportData.getOrderNum().toString());//客户下单数
        mTvCustomerOrderSum.setText(reportData.getOrderDealAmount().toString());//客户下单金额
        mTvLoginCustomerNum.setText(reportData.getLoginCount().toString());//登陆客户数
        mTvResearchTableCompletionNum.setText(reportData.getResearchCount().toString());//调研表完成数
    }

    /**
     * The start watcher may rewrite the end field, which fires the end watcher and so also
     * refreshes selectEndDate.
     */
    private void initLinstener() {
        mEdtStartDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // 如果结束时间为空，或者开始时间大于结束时间，就把结束时间修改为开始时间
                if ("".equals(mEdtEndDate.getText().toString().trim())
                        || DateUtils.parse(mEdtStartDate.getText().toString().trim(), "yyyy年MM月dd日").after(
                        DateUtils.parse(mEdtEndDate.getText().toString().trim(), "yyyy年MM月dd日")
                )) {
                    // Copying the start text into the end field triggers the end watcher. Picking
                    // only a start date therefore fills both pending dates and lets tv_ok proceed.
                    mEdtEndDate.setText(mEdtStartDate.getText().toString().trim());
                }

                // The text is parsed with the display pattern and reformatted to yyyy-MM-dd, so
                // the pending date matches the form that startDate uses.
                Date d = DateUtils.parse(mEdtStartDate.getText().toString().trim(), "yyyy年MM月dd日");
                selectStartDate = DateUtils.parse(d, "yyyy-MM-dd");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtEndDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // selectEndDate follows every change to the end field, whether it comes from the
                // picker or from the start watcher above.
                Date d = DateUtils.parse(mEdtEndDate.getText().toString().trim(), "yyyy年MM月dd日");
                selectEndDate = DateUtils.parse(d, "yyyy-MM-dd");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The layout is inflated with no parent. Every id bound for this class must exist in it,
     * because each binding is required.
     */
    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_data_report, null);
    }

    /**
     * The left icon goes back, and the right text opens the drawer. Given the closed lock set in
     * onCreate, that button is the only way to open the drawer.
     */
    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.data_report)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }).setTitleBgRes(R.color.colorPrimary)
                .setRightText("筛选")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDrawerLayout.openDrawer(mLinearLayout);
                    }
                });
    }

    /**
     * A single handler serves all fifteen clickable ids. Figure rows open a ranking or show a
     * toast, the drawer buttons apply or discard the selection, and the date fields open a picker.
     */
    @OnClick({R.id.rl_plan_visit_num,
            R.id.rl_temporary_visit_num,
            R.id.rl_actual_visit_num,
            R.id.rl_visit_the_completion,
            R.id.rl_attendance_rate_on_time,
            R.id.rl_attendance_rate,
            R.id.rl_new_customer_num,
            R.id.rl_customer_order_num,
            R.id.rl_customer_order_sum,
            R.id.rl_login_customer_num,
            R.id.rl_research_table_completion_num,
            R.id.edt_start_date,
            R.id.edt_end_date,
            R.id.tv_ok,
            R.id.tv_cancel})
    public void onClick(View view) {
        DateTimePickDialogUtil dateTimePicKDialog;
        switch (view.getId()) {
            case R.id.rl_plan_visit_num:
                // The first argument is the ranking type sent to the rank screen and the second is
                // its title. Order count, order amount and login count have no ranking and only
                // show a toast.
                startRank("scheduleCount", "计划拜访数");
                break;
            case R.id.rl_temporary_visit_num:
                startRank("temp", "临时拜访数");
                break;
            case R.id.rl_actual_visit_num:
                startRank("actual", "实际拜访数");
                break;
            case R.id.rl_visit_the_completion:
                startRank("visitRate", "拜访完成率");
                break;
            case R.id.rl_attendance_rate_on_time:
                startRank("checkExpRate", "考勤准时率");
                break;
            case R.id.rl_attendance_rate:
                startRank("dutyRate", "出勤率");
                break;
            case R.id.rl_new_customer_num:
                startRank("addStore", "新增客户数");
                break;
            case R.id.rl_customer_order_num:
                ToastUtils.showToast(DataReportActivity.this, "暂无排行!", Toast.LENGTH_LONG);
                break;
            case R.id.rl_customer_order_sum:
                ToastUtils.showToast(DataReportActivity.this, "暂无排行!", Toast.LENGTH_LONG);
                break;
            case R.id.rl_login_customer_num:
                ToastUtils.showToast(DataReportActivity.this, "暂无排行!", Toast.LENGTH_LONG);
                break;
            case R.id.rl_research_table_completion_num:
                startRank("research", "调研表完成数");
                break;
            case R.id.tv_cancel:
                //取消会话，自动关闭侧滑菜单，不做任何操作
                mDrawerLayout.closeDrawer(mLinearLayout);
                break;
            case R.id.tv_ok:
                // Picking only the end date leaves selectStartDate null, so the prompt appears.
                // Picking only a start date also fills the end date through the watcher, so both
                // values are set.
                if (selectStartDate == null || selectEndDate == null) {
                    showToast("请选择时间区间");
                    break;
                } else {
                    // 刷新统计图表
                    startDate = selectStartDate;
                    // The pending selection becomes the applied range, so the request, the range
                    // label and later rankings all use it. The drawer fields keep their text for
                    // the next time the drawer opens.
                    endDate = selectEndDate;
                    mDrawerLayout.closeDrawer(mLinearLayout);
                    requestData();
                }
                break;
            case R.id.edt_start_date:

                // 时间选择器
                dateTimePicKDialog =
                        new DateTimePickDialogUtil(DataReportActivity.this, mEdtStartDate.getText().toString());
                // The picker starts from the field's current text. It receives the field itself,
                // mode 0 and today's date in the display pattern.
                dateTimePicKDialog.dateTimePicKDialog(mEdtStartDate, 0,
                        DateUtils.parse(new Date(), "yyyy年MM月dd日"));
                break;
            case R.id.edt_end_date:

                // 如果开始和结束时间都未选择。或者开始未选择，结束时间有选择，就单选结束时间
                if ("".equals(mEdtStartDate.getText().toString().trim())
                        && "".equals(mEdtEndDate.getText().toString().trim())
                        || "".equals(mEdtStartDate.getText().toString().trim())
                        && !"".equals(mEdtEndDate.getText().toString().trim())) {
                    // The two conditions reduce to "start empty" and "start filled", so exactly
                    // one end picker opens. With no start date, it gets mode 0 and today's date,
                    // as the start picker does.
                    dateTimePicKDialog =
                            new DateTimePickDialogUtil(DataReportActivity.this, mEdtEndDate.getText().toString());
                    dateTimePicKDialog.dateTimePicKDialog(mEdtEndDate, 0,
                            DateUtils.parse(new Date(), "yyyy年MM月dd日"));
                }

                // 如果开始时间有选择，结束时间未选择,或者开始结束都选择了，就限制结束时间大于开始时间
                if (!"".equals(mEdtStartDate.getText().toString().trim())
                        && "".equals(mEdtEndDate.getText().toString().trim())
                        || !"".equals(mEdtStartDate.getText().toString().trim())
                        && !"".equals(mEdtEndDate.getText().toString().trim())) {
                    // With a start date present, the end picker gets mode 2 and the start field's
                    // text instead of today's date.
                    dateTimePicKDialog =
                            new DateTimePickDialogUtil(DataReportActivity.this, mEdtEndDate.getText().toString());
                    dateTimePicKDialog.dateTimePicKDialog(mEdtEndDate, 2,
                            mEdtStartDate.getText().toString().trim());
                }
                break;
        }
    }

   /**
    * This sends the applied startDate and endDate, not the drawer's pending selection, so the
    * ranking covers the range last applied by tv_ok, or the default range.
    */
   private void startRank(String type,String title) {
        startRankIntent.putExtra("type", type);
        startRankIntent.putExtra("title", title);
        startRankIntent.putExtra("endDate", endDate);
        startRankIntent.putExtra("startDate", startDate);
        startActivity(startRankIntent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // mDrawerToggle is assigned at the end of onCreate, which always runs before onPostCreate,
        // so it is non-null here and in the two overrides below.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The toggle consumes the item when it handles it, and any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Activate the navigation drawer toggle
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled, and repeats from a held key fall through to
        // the default handling. Back closes an open drawer first and otherwise finishes the
        // activity. Returning true suppresses the default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (mDrawerLayout.isDrawerOpen(mLinearLayout)) {
                mDrawerLayout.closeDrawer(mLinearLayout);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
