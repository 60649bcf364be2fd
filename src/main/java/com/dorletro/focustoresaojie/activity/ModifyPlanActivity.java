/*
 * Loads one visit plan into an edit form, keeps plain fields in step with what the form shows, and
 * posts the edited plan. onCreate builds the title bar, then initData sends either a rule query or
 * a record query based on the intent extras, then initListener attaches the text watchers. Replies
 * to all three requests come back through mHttpJsonResponseHandler, which switches on the request
 * tag. The two load replies fill the views and fields, and a true update reply closes the screen
 * with a result. The submit button checks the mirrored fields in order before updateSchedule sends
 * them.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.Base1Activity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecord;
import com.dorletro.focustoresaojie.bean.JdScheduleRule;
import com.dorletro.focustoresaojie.bean.ScheduleCycyle;
import com.dorletro.focustoresaojie.bean.ScheduleType;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.EmojiUtil;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.DateTimePickDialogUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adjusting one visit plan. It loads either a schedule rule
 * (TAG_FIND_RULE_BY_USER_AND_SHOP) or an existing record (TAG_FIND_RECORD_BY_ID) into the form,
 * then submits the edit as TAG_SCHEDULE_UPDATE. All three share
 * mHttpJsonResponseHandler.
 */
public class ModifyPlanActivity extends Base1Activity {

    @Bind(R.id.tv_modify_creater)
    TextView mTvCreater;
    @Bind(R.id.tv_modify_visitor)
    TextView mTvVisiter;
    @Bind(R.id.tv_modify_name)
    TextView mTvName;
    @Bind(R.id.tv_modify_date)
    TextView mTvDate;
    @Bind(R.id.tv_modify_cycle)
    TextView mTvCycle;
    @Bind(R.id.tv_modify_type)
    TextView mTvType;
    @Bind(R.id.edt_modify_info)
    EditText mEdtInfo;
    @Bind(R.id.edt_modify_reason)
    EditText mEdtReason;
    @Bind(R.id.ly_visit_cycle)
    LinearLayout mLyVisitCycle;

    /**
     * These mirror fields are what the submit check reads. They start as empty strings, so a plan
     * that never loaded fails validation at the creator check.
     */
    private String creater = "";
    private String visiter = "";
    private String customerName = "";
    private String visitDate = "";
    /**
     * Numeric codes sent as visitCycle and visitType. The submit check treats 0 as not chosen.
     */
    private Integer visitCycle;
    private Integer adjustType;
    private String visitDescribe = "";
    private String modifyReason = "";
    /**
     * Identifiers copied from the loaded bean and sent as the visiter and visitCustomer
     * parameters. Nothing on the screen edits them.
     */
    private String visitId;
    private String visitCustomer;
    /**
     * Labels listed by the cycle and type choosers. The type watcher rebuilds cycle.
     */
    private String[] cycle;
    private String[] type;
    private Long recordId; // 拜访计划ID
    private String shopId; // 店铺ID
    /**
     * True when the form came from a rule, false when it came from a record. The type watcher
     * reads it to decide whether to lock the type view.
     */
    private Boolean isRule = true;
    private String flag; // 启动此页面来自哪个页面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBar();
        // The load request goes out before the watchers are attached. Its reply arrives later
        // through the handler, so the watchers are in place and fire on the setText calls made
        // while filling the form.
        initData();
        initListener();

    }

    //<editor-fold desc="初始化数据">
    private void initData() {
        // Labels are filled in enum declaration order, so a dialog position maps back to the
        // constant at that position.
        cycle = new String[ScheduleCycyle.values().length];
        for (int i = 0; i < ScheduleCycyle.values().length; i++) {
            cycle[i] = ScheduleCycyle.values()[i].remark();

        }

        type = new String[ScheduleType.values().length];
        for (int i = 0; i < ScheduleType.values().length; i++) {
            type[i] = ScheduleType.values()[i].remark();

        }

        flag = getIntent().getStringExtra("flag");
        shopId = getIntent().getStringExtra("shopId");
        // getLongExtra returns 0 when no recordId extra was passed. The branch below and
        // updateSchedule both read 0 as no existing record.
        recordId = getIntent().getLongExtra("recordId", 0);
        // The shopAdmin flag loads the rule even when a recordId is present.
        if ("shopAdmin".equals(flag)) {
            // 查询规则
            findRuleByUserAndShop();
        } else {
            if (recordId == 0) {
                // 查询规则
                findRuleByUserAndShop();
            } else {
                // 根据ID查询记录
                findRecordById();
            }
        }


    }
    //</editor-fold>

    //<editor-fold desc="初始化监听事件">
    private void initListener() {
        mEdtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                modifyReason = mEdtReason.getText().toString().trim();
                // This is the first emoji in the text. Deleting it fires this watcher again, so
                // the emoji check repeats on the shortened text.
                if (EmojiUtil.containsEmoji(modifyReason)) {
                    Editable editable = mEdtReason.getText();
                    EmojiUtil.deleteFirstEmoji(editable);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emoji are stripped the same way as in the reason field. visitDescribe is not
                // checked at submit, so it may be sent empty.
                visitDescribe = mEdtInfo.getText().toString().trim();
                if (EmojiUtil.containsEmoji(visitDescribe)) {
                    Editable editable = mEdtInfo.getText();
                    EmojiUtil.deleteFirstEmoji(editable);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Converts the 年/月/日 display label back to the yyyy-MM-dd request form. Text
                // placed in mTvDate, whether by the loaders or through the picker's target view,
                // reaches visitDate this way.
                Date date = DateUtils.parse(mTvDate.getText().toString().trim(), "yyyy年MM月dd日");
                visitDate = DateUtils.parse(date, "yyyy-MM-dd");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares display labels, not codes. The TEMP label forces the NON cycle, sets
                // its code and makes the cycle view unclickable.
                if (ScheduleType.TEMP.remark().equals(mTvType.getText().toString().trim())) {
                    mTvCycle.setText(ScheduleCycyle.NON.remark());
                    visitCycle = ScheduleCycyle.NON.code();
                    mTvCycle.setClickable(false);
                } else {
                    mTvCycle.setClickable(true);
                    // Drops the last enum constant from the cycle choices. With N constants, the
                    // dialog then offers N-1 labels.
                    cycle = new String[ScheduleCycyle.values().length - 1];
                    for (int i = 0; i < ScheduleCycyle.values().length - 1; i++) {
                        cycle[i] = ScheduleCycyle.values()[i].remark();
                    }

                    // A rule-based form locks the type view once a non-TEMP type is shown. A
                    // record-based form instead clears a leftover NON cycle and sets visitCycle to
                    // 0, so submit then asks for a cycle.
                    if (isRule) {
                        mTvType.setClickable(false);
                    } else {
                        if (ScheduleCycyle.NON.remark().equals(mTvCycle.getText().toString().trim())) {
                            mTvCycle.setText("");
                            visitCycle = 0;
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    //</editor-fold>

    //<editor-fold desc="提交调整信息">
    private void updateSchedule() {
        // With no network, only a toast is shown: no request is sent and no progress dialog opens.
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            RequestParams requestParams = new RequestParams();
            // The id is sent only for an existing record. A form loaded from a rule with recordId
            // 0 sends none.
            if (recordId != 0) {
                requestParams.put("id", recordId.toString());
            }
            requestParams.put("visiter", visitId);
            requestParams.put("visitCustomer", visitCustomer);
            requestParams.put("visitCycle", visitCycle);
            requestParams.put("cycleDateStr", visitDate);
            requestParams.put("visitType", adjustType);
            requestParams.put("description", visitDescribe);
            requestParams.put("modifyReason", modifyReason);
            // The reply is handled under TAG_SCHEDULE_UPDATE in onSuccess.
            RequestManager.post(this, RequestManager.TAG_SCHEDULE_UPDATE, "schedule/update", requestParams, mHttpJsonResponseHandler);
        }
    }

//</editor-fold>

    //<editor-fold desc="查询调整记录">
    private void findRecordById() {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            RequestParams requestParams = new RequestParams();
            // recordId is nonzero here, since initData calls this only in that case.
            requestParams.put("recordId", recordId.toString());
            RequestManager.get(this, RequestManager.TAG_FIND_RECORD_BY_ID, "schedule/findRecordById", requestParams, mHttpJsonResponseHandler);
        }

    }
//</editor-fold>

    //<editor-fold desc="查询拜访计划规则">
    private void findRuleByUserAndShop() {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            RequestParams requestParams = new RequestParams();
            // The rule lookup sends only the store id taken from the intent.
            requestParams.put("storeId", shopId);
            RequestManager.get(this, RequestManager.TAG_FIND_RULE_BY_USER_AND_SHOP, "schedule/findRuleByUserAndShop", requestParams, mHttpJsonResponseHandler);

        }
    }
//</editor-fold>

    //<editor-fold desc="网络部分">
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onFailure(int tag, String responeString) {
            switch (tag) {
                default:
                    dismissProgressDialog();
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            try {
                switch (tag) {
                    case RequestManager.TAG_FIND_RECORD_BY_ID:
                        // isRule is set before the form is filled because setting mTvType fires
                        // the type watcher, which branches on this flag.
                        isRule = false;
                        // A reply without result leaves the form unchanged, apart from the flag
                        // above.
                        if (response.has("result")) {
                            JdScheduleRecord jdScheduleRecord = JSON.parseObject(response.getString("result"), JdScheduleRecord.class);
                            setJdScheduleRecordData(jdScheduleRecord);
                        }
                        break;
                    case RequestManager.TAG_FIND_RULE_BY_USER_AND_SHOP:
                        isRule = true;
                        if (response.has("result")) {
                            JdScheduleRule jdScheduleRule = JSON.parseObject(response.getString("result"), JdScheduleRule.class);
                            setJdScheduleRuleData(jdScheduleRule);
                        }
                        break;
                    case RequestManager.TAG_SCHEDULE_UPDATE:
                        if (response.has("result")) {
                            // Only a true result closes the screen. False shows a failure toast
                            // and keeps the form open for another try.
                            if (response.getBoolean("result")) {
                                showToast("修改成功");
                                Intent intent = new Intent(ModifyPlanActivity.this, VisitActivity.class);
                                intent.putExtra("isModify", true);
                                // Result code 0 (the value of RESULT_CANCELED) is returned with an
                                // isModify extra of true before the screen finishes.
                                setResult(0, intent);
                                finish();
                            } else {
                                showToast("修改失败");
                            }
                        }

                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dismissProgressDialog();
        }

        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_FIND_RULE_BY_USER_AND_SHOP:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_FIND_RECORD_BY_ID:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_SCHEDULE_UPDATE:
                    showProgressDialog();
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {

        }
    };

    //</editor-fold>

    //<editor-fold desc="设置当拜访计划ID存在时，初始化数据">
    private void setJdScheduleRecordData(JdScheduleRecord jdScheduleRecord) {
        // The date comes from CustomerActivity's selected day, converted from yyyy-MM-dd to the
        // display form. When none is selected, mTvDate keeps its current text.
        if (CustomerActivity.getSelectDay() != null) {
            Date date = DateUtils.parse(CustomerActivity.getSelectDay(), "yyyy-MM-dd");
            mTvDate.setText(DateUtils.parse(date, "yyyy年MM月dd日"));
        }


        mTvCreater.setText(jdScheduleRecord.getCreateName());
        mTvVisiter.setText(jdScheduleRecord.getUserName());
        mTvName.setText(jdScheduleRecord.getStoreName());
        // These setText calls fire the attached watchers. visitCycle and adjustType are assigned
        // from the bean further down, replacing any value the type watcher wrote.
        mTvCycle.setText(ScheduleCycyle.valueOf(jdScheduleRecord.getVisitCycle()).remark());
        mTvType.setText(ScheduleType.valueOf(jdScheduleRecord.getVisitType()).remark());
        creater = mTvCreater.getText().toString().trim();
        visiter = mTvVisiter.getText().toString().trim();
        visitCustomer = jdScheduleRecord.getVisitCustomer();
        visitId = jdScheduleRecord.getVisiter();
        customerName = mTvName.getText().toString().trim();
        // Recomputes visitDate from the label just shown, giving the same yyyy-MM-dd value the
        // date watcher derives.
        visitDate = DateUtils.parse(DateUtils.parse(mTvDate.getText().toString().trim(), "yyyy年MM月dd日"), "yyyy-MM-dd");
        visitCycle = jdScheduleRecord.getVisitCycle();
        adjustType = jdScheduleRecord.getVisitType();
        // Reads whatever the user has typed so far, which is normally empty on first load.
        visitDescribe = mEdtInfo.getText().toString().trim();
        modifyReason = mEdtReason.getText().toString().trim();


    }
//</editor-fold>

    //<editor-fold desc="当拜访计划为空，初始化数据">
    private void setJdScheduleRuleData(JdScheduleRule jdScheduleRule) {
        // Unlike the record case, a missing selected day falls back to today's date.
        if (CustomerActivity.getSelectDay() == null) {
            mTvDate.setText(DateUtils.parse(new Date(), "yyyy年MM月dd日"));
        } else {
            Date date = DateUtils.parse(CustomerActivity.getSelectDay(), "yyyy-MM-dd");
            mTvDate.setText(DateUtils.parse(date, "yyyy年MM月dd日"));
        }
        mTvCreater.setText(jdScheduleRule.getCreateName());
        mTvVisiter.setText(jdScheduleRule.getUserName());
        mTvName.setText(jdScheduleRule.getStoreName());
        mTvCycle.setText(ScheduleCycyle.valueOf(jdScheduleRule.getVisitCycle()).remark());
        mTvType.setText(ScheduleType.valueOf(jdScheduleRule.getVisitType()).remark());
        creater = mTvCreater.getText().toString().trim();
        visiter = mTvVisiter.getText().toString().trim();
        visitId = jdScheduleRule.getVisiter();
        visitCustomer = jdScheduleRule.getVisitCustomer();
        customerName = mTvName.getText().toString().trim();
        visitDate = DateUtils.parse(DateUtils.parse(mTvDate.getText().toString().trim(), "yyyy年MM月dd日"), "yyyy-MM-dd");
        visitCycle = jdScheduleRule.getVisitCycle();
        adjustType = jdScheduleRule.getVisitType();
        visitDescribe = mEdtInfo.getText().toString().trim();
        modifyReason = mEdtReason.getText().toString().trim();

    }
//</editor-fold>

    //<editor-fold desc="绑定layout和title">
    @Override
    public View getLayoutView() {
        // The base activity asks for this view. It is inflated without a parent.
        return getLayoutInflater().inflate(R.layout.activity_modify_plan, null);
    }


    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleText(R.string.visit_plan_modify)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left icon behaves like the system back key, so leaving returns no
                        // result.
                        onBackPressed();
                    }
                }).setTitleBgRes(R.color.colorPrimary)
                .setRightText("提交")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the user whose id matches CustomerActivity.getShopUserId() may
                        // submit. After that, fields are checked in order and only the first empty
                        // one is reported.
                        if (!CustomerActivity.getShopUserId().equals(SessionModel.getInstant().user.getUserId())) {
                            showToast("您不能提交下属店铺的拜访数据");
                        } else {
                            if ("".equals(creater)) {
                                showToast("创建人不能为空");
                            } else if ("".equals(visiter)) {
                                showToast("拜访人不能为空");
                            } else if ("".equals(customerName)) {
                                showToast("客户名称不能为空");
                            } else if ("".equals(visitDate)) {
                                showToast("拜访日期不能为空");
                            } else if (visitCycle == 0) {
                                showToast("拜访周期不能为空");
                            } else if (adjustType == 0) {
                                showToast("调整类型不能为空");
                            } else if ("".equals(modifyReason)) {
                                showToast("修改原因不能为空");
                            } else {
                                updateSchedule();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.tv_modify_date, R.id.tv_modify_cycle, R.id.tv_modify_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_date:
                // The picker starts from the current label, and its third argument is today's date
                // in display form.
                String initStartDateTime = mTvDate.getText().toString();
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        this, initStartDateTime);
                dateTimePicKDialog.dateTimePicKDialog(mTvDate, 1, DateUtils.parse(new Date(), "yyyy年MM月dd日"));
                break;
            case R.id.tv_modify_cycle:
                new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setItems(cycle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvCycle.setText(cycle[which]);
                        // The stored code is the list position plus one. For example, tapping the
                        // first item stores 1 and the third stores 3.
                        visitCycle = which + 1;
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.tv_modify_type:
                new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setItems(type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvType.setText(type[which]);
                        // Uses the same position-plus-one rule. Setting the text fires the type
                        // watcher, which can rewrite the cycle label and code.
                        adjustType = which + 1;
                    }
                }).setNegativeButton("取消", null).show();
                break;
        }
    }

//</editor-fold>

}
