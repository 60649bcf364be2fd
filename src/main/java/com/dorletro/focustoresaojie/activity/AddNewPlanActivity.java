/*
 * Lets the user build a visit plan and post it to the "schedule/add" endpoint. The four rows open
 * pickers: the visitor and shop screens return their choice through onActivityResult, and the date
 * and cycle pickers write straight into text views. Watchers keep the date and description fields
 * in step with their text. The visitor's user id, the shop id list, the cycle code, the formatted
 * date and the description are held in fields until the title bar's submit button checks the
 * displayed text and sends them. The response handler closes the screen only when the server
 * answers with a true "result".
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

import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.Base1Activity;
import com.dorletro.focustoresaojie.bean.ScheduleCycyle;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.EmojiUtil;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.DateTimePickDialogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewPlanActivity extends Base1Activity {

    @Bind(R.id.tv_add_new_creater)
    TextView mTvCreater;
    @Bind(R.id.ly_visitor)
    LinearLayout mLyVisitor;
    @Bind(R.id.ly_shop_name)
    LinearLayout mLyShopName;
    @Bind(R.id.ly_visit_date)
    LinearLayout mLyVisitDate;
    @Bind(R.id.ly_visit_cycle)
    LinearLayout mLyVisitCycle;
    @Bind(R.id.tv_visiter)
    TextView mTvVisiter;
    @Bind(R.id.tv_visit_date)
    TextView mTvDate;
    @Bind(R.id.tv_visit_cycle)
    TextView mTvCycle;
    @Bind(R.id.tv_shop_names)
    TextView mTvShopNames;
    @Bind(R.id.edt_description)
    EditText mEdtDecription;

    /**
     * Labels for the cycle picker, one per ScheduleCycyle constant, in the enum's declaration
     * order.
     */
    private String[] cycle;

    /**
     * Ids of the chosen shops; replaced wholesale by the list the shop picker returns, and also
     * handed back to that picker so it opens with the current selection.
     */
    private List<String> shopIds;

    /**
     * Sent as "visitType"; nothing in this class assigns it, so it is posted as whatever was last
     * set, null here.
     */
    private Integer visitType;
    private Integer visitCycle;
    /**
     * Visit date in dash-separated year-month-day form, kept current by the date field's watcher.
     */
    private String cycleDateStr;
    private String description;

    /**
     * Visitor display name and user id from the visitor picker; userId is what the request sends
     * as "visiter".
     */
    private String visiter;
    private String userId;
    /**
     * Visitor text captured when the shop picker opens, compared later to decide whether a new
     * visitor invalidates the chosen shops.
     */
    private String visiterName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar's submit listener is attached here; data and text watchers follow, after
        // the views are bound.
        setTitleBar();
        initData();
        initListener();
    }

    private void initData() {
        // Builds the label array from the enum, then defaults the cycle to NON so the cycle check
        // in submit passes without the user picking one.
        cycle = new String[ScheduleCycyle.values().length];
        for(int i=0;i<ScheduleCycyle.values().length;i++){
            cycle [i]= ScheduleCycyle.values()[i].remark();
        }
        mTvCreater.setText(SessionModel.getInstant().user.getUserName());
        mTvCycle.setText(ScheduleCycyle.NON.remark());
        visitCycle = ScheduleCycyle.NON.code();
        shopIds = new ArrayList<>();
    }

    private void initListener() {
        mTvDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-parses the whole date text on every change: text in the Chinese
                // year-month-day pattern becomes a Date, which is then formatted as dash-separated
                // year-month-day for the request.
                Date d = DateUtils.parse(mTvDate.getText().toString().trim(),"yyyy年MM月dd日");
                cycleDateStr = DateUtils.parse(d,"yyyy-MM-dd");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtDecription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caches the trimmed description for submit; when the text contains an emoji,
                // deletes the single character just before the cursor, the one most recently
                // typed.
                description = mEdtDecription.getText().toString().trim();
                int index = mEdtDecription.getSelectionStart() - 1;
                if (EmojiUtil.containsEmoji(description)) {
                    Editable edit = mEdtDecription.getText();
                    // Deleting edits the text again, so this watcher runs once more with the
                    // shortened text and the cached description is refreshed.
                    edit.delete(index, index + 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_add_new_plan, null);
    }

    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.add_new_plan).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setTitleBgRes(R.color.colorPrimary).setRightText("提交").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit runs only online; the four checks then run in order and show a toast for
                // the first blank field only.
                if(!NetState.getInstance(AddNewPlanActivity.this).isNetworkConnected()){
                    showToast(getString(R.string.net_work_error));
                }else{
                    if("".equals(mTvVisiter.getText().toString().trim())){
                        showToast("请选择拜访人");
                    }else if("".equals(mTvShopNames.getText().toString().trim())){
                        showToast("请选择拜访的店铺");
                    }else if("".equals(mTvDate.getText().toString().trim())){
                        showToast("请选择拜访日期");
                    }else if("".equals(mTvCycle.getText().toString().trim())){
                        showToast("请选择拜访周期");
                    }else{
                        // Values come from the cached fields, not from the text views, so the
                        // request reflects picker results and watcher updates.
                        com.loopj.android.http.RequestParams requestParams = new RequestParams();
                        requestParams.put("visiter", userId);
                        requestParams.put("visitType", visitType);
                        requestParams.put("visitCycle", visitCycle);
                        requestParams.put("cycleDateStr", cycleDateStr);
                        requestParams.put("description", description);
                        requestParams.put("shopIds", shopIds);

                        // The tag passed here is echoed to each handler callback, which uses it to
                        // pick the branch below.
                        RequestManager.post(AddNewPlanActivity.this, RequestManager.TAG_SCHEDULE_ADD, "schedule/add", requestParams, mHttpJsonResponseHandler);
                    }
                }
            }
        });
    }
    /**
     * Handles the submit request's lifecycle; the progress dialog shown in onStart is dismissed in
     * both onSuccess and onFailure.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {

        @Override
        public void onTokenTimeOut() {

        }

        @Override
        public void onStart(int tag) {
            switch (tag){
                case RequestManager.TAG_SCHEDULE_ADD:
                    showProgressDialog();
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag){
                case RequestManager.TAG_SCHEDULE_ADD:
                    try {
                        dismissProgressDialog();
                        // Finishes the screen only when "result" is present and true; a false
                        // result shows the server's "message" if given and keeps the form open for
                        // another try.
                        if(response.has("result")){
                            if(response.getBoolean("result")){
                                finish();
                            }else{
                                if(response.has("message")){
                                    showToast(response.getString("message"));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON error is only printed; the dialog was already dismissed above, so
                        // the form stays usable.
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int tag, String responeString) {
            // On failure only the dialog closes; no message is shown and the form stays as
            // entered.
            switch (tag) {
                case RequestManager.TAG_SCHEDULE_ADD:
                    dismissProgressDialog();
                    break;
            }
        }
    };

    @OnClick({R.id.ly_visitor, R.id.ly_shop_name, R.id.ly_visit_date, R.id.ly_visit_cycle})
    public void OnClick(View v) {
        // Switches on the clicked row's id; request code 0 is the visitor picker and 1 is the shop
        // picker, matching onActivityResult.
        switch (v.getId()) {
            case R.id.ly_visitor:
                Intent intent = new Intent(this, AddCustomerManActivity.class);
                intent.putExtra("visiter", mTvVisiter.getText().toString().trim());
                startActivityForResult(intent, 0);
                break;
            case R.id.ly_shop_name:
                // Records the visitor at the moment the shop picker opens, so a later visitor
                // change can be detected.
                visiterName = mTvVisiter.getText().toString().trim();
                // Shops can be picked only after a visitor, since the picker needs userId to list
                // that visitor's shops.
                if (!"".equals(mTvVisiter.getText().toString().trim())) {
                    Intent intent1 = new Intent(this, AddCustomerActivity.class);
                    intent1.putExtra("userId", userId);
                    // The cast assumes shopIds is an ArrayList, which holds both for the initial
                    // list and for the list the shop picker returns.
                    intent1.putStringArrayListExtra("shopIds", (ArrayList<String>) shopIds);
                    startActivityForResult(intent1, 1);
                } else {
                    showToast("请先选择拜访人");
                }
                break;
            case R.id.ly_visit_date:
                String initStartDateTime = mTvDate.getText().toString(); // 初始化开始时间
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this,
                        initStartDateTime);
                // The picker writes the chosen date into mTvDate, which fires the date watcher and
                // updates cycleDateStr.
                dateTimePicKDialog.dateTimePicKDialog(mTvDate, 1, DateUtils.parse(new Date(),"yyyy年MM月dd日"));
                break;
            case R.id.ly_visit_cycle:
                new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                        .setItems(cycle,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        mTvCycle.setText(cycle[which]);
                                        // Stores the position plus one as the cycle code, so the
                                        // first label gives 1 and the third gives 3.
                                        visitCycle = which+1;
                                    }
                                })
                        .setNegativeButton("取消", null).show();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A null intent, as when a picker is closed without a result, leaves every
                // selection unchanged.
                if (requestCode == 0 && data != null) {
                    visiter = data.getStringExtra("visiter");
                    userId = data.getStringExtra("userId");
                    mTvVisiter.setText(visiter);
                    // If a shop list was chosen for a different visitor, the shop names and ids
                    // are cleared so shops never stay paired with the wrong visitor; visiterName
                    // stays null until the shop row has been tapped once.
                    if(visiterName != null){
                        if(!visiterName.equals(visiter)){
                            mTvShopNames.setText("");
                            shopIds.clear();
                        }
                    }
                }
                break;
            case 1:
                if (requestCode == 1 && data != null) {
                        // Replaces the shop list with the picker's returned list rather than
                        // merging into it.
                        shopIds = data.getStringArrayListExtra("shopIds");
                        mTvShopNames.setText(data.getStringExtra("shopNames"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("--->销毁");
    }
}
