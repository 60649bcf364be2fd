/*
 * Shows a questionnaire whose views are built at runtime from ResearchQuestion objects, then
 * submits the answers. Questions come from intent extras or from a load request; on success the
 * response handler hands setView to mHandler through a worker thread. setView inflates one block
 * per question into mLlytContent and wires listeners that keep results, an array parallel to
 * mList, in step with each widget. Photo questions share index, imageUriCamera and handler with
 * onActivityResult, which adds each new image to its grid and then its Base64 text to results.
 * Submit rebuilds the questions from results and posts them through saveResearchResult.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.ImageAdapter;
import com.dorletro.focustoresaojie.base.Base1Activity;
import com.dorletro.focustoresaojie.bean.ResearchQuestion;
import com.dorletro.focustoresaojie.dialog.BaseDialogListener;
import com.dorletro.focustoresaojie.dialog.ImagePopupWindow;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.Base64Util;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.EmojiUtil;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.util.PhoneNumberUtil;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.CleanableEditText;
import com.dorletro.focustoresaojie.widget.DateTimePickDialogUtil;
import com.dorletro.focustoresaojie.widget.NonScrollGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 调研调卷界面
 */
public class ResearchQuestionActivity extends Base1Activity {

    private NonScrollGridView mGridView;
    private ImageAdapter mAdapter;
    private List<String> list;
    /**
     * Uri of the last photo taken or picked; set in onActivityResult just before the message is
     * sent, and read later by handler to build the Base64 text.
     */
    private Uri imageUriCamera;
    /**
     * Assigned at the end of setView; onActivityResult posts the question position to it after
     * each new image.
     */
    private Handler handler;

    /**
     * Hold the controls of the most recently built photo question only; the per-question copies
     * live in saIBtn, saLlyt and saRlly, keyed by question position.
     */
    private ImageButton iBtnPhoto;
    private LinearLayout lyPhotoStroke;
    private RelativeLayout rlPhotoStroke;

    /**
     * Read only in the questionResult flow, where it comes from the intent (0 when absent) and is
     * sent as the id on submit.
     */
    private Long resultId;
    private String name;    //问卷名
    private String remark;   //备注
    private List<ResearchQuestion> mList;  //问卷题目集合

    /**
     * saRadioButton and saCheckBox index the current question's options by 0-based order; the
     * variants ending in 1 index the same buttons by view id. All four are replaced for each
     * choice question, so they only describe the question being built.
     */
    private SparseArray<RadioButton> saRadioButton, saRadioButton1;      //单选控件
    private SparseArray<CheckBox> saCheckBox, saCheckBox1;              //多选控件
    /**
     * One answer string per question, in mList order; setView replaces this one-slot array with
     * one of the right size. Choice answers hold {"key":"value"} text, photo answers hold ;-joined
     * URLs and Base64 strings, and every other type holds the raw input.
     */
    private String[] results = new String[1];  //所有输入框值
    /**
     * Set to true at submit and cleared by any question with neither result text nor images; it
     * picks the confirmation text.
     */
    private boolean isFinish;
    /**
     * Last map built by setDataToMap; each call replaces it, so callers keep the returned
     * reference rather than this field.
     */
    private Map<String, String> map;
    private Integer researchStatus; //调研结果状态
    /**
     * Set when a photo popup opens; onActivityResult uses it to pick which question's adapter,
     * highlights and results slot get the new image.
     */
    private Integer index = null;   //当前选择图片的题目位置

    /**
     * These five arrays are keyed by question position and filled only by photo questions.
     */
    private SparseArray<NonScrollGridView> saGridView = new SparseArray<>();
    private SparseArray<ImageAdapter> saAdapter = new SparseArray<>();
    private SparseArray<ImageButton> saIBtn = new SparseArray<>();
    private SparseArray<RelativeLayout> saRlly = new SparseArray<>();
    private SparseArray<LinearLayout> saLlyt = new SparseArray<>();
    /**
     * Maps a RadioGroup id, which is the question position, to that group's buttons keyed by view
     * id, so onCheckedChanged can turn checkedId back into its button.
     */
    private Map<Integer, SparseArray<RadioButton>> mapRbtn = new HashMap<>();   //单选
    /**
     * Maps each checkbox's view id to the id-keyed array of its question's checkboxes, so a click
     * handler can find the box from v.getId() alone.
     */
    private Map<Integer, SparseArray<CheckBox>> mapCbox = new HashMap<>();

    @Bind(R.id.llyt_content)
    LinearLayout mLlytContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners set here read mList and results at click time, so they see whatever
        // initData has loaded by then; while mList is still null, submit just closes the screen.
        setTitleBar();
        initData();
    }

    private void initData() {
        if (getIntent().getExtras() != null) {
            // researchStatus stays null when the intent has no extras, and then back does not ask.
            // A status of 0 makes both back paths ask before leaving.
            researchStatus = getIntent().getExtras().getInt("status");
        }
        // In the questionResult flow the questions come from the intent and nothing is requested.
        // Otherwise they are loaded under TAG_REQUEST_RESEARCH_VIEW.
        if (getIntent().getBooleanExtra("questionResult", false)) {
            // getResearchData builds the form synchronously, so the dialog is shown and dismissed
            // around it within this one call.
            showProgressDialog();
            getResearchData();
            dismissProgressDialog();
        } else {
            getResearchDetail();
        }
    }

    private void getResearchData() {
        // Reads the whole questionnaire from intent extras and builds the form at once; no network
        // request is made on this path.
        name = getIntent().getStringExtra("name");
        remark = getIntent().getStringExtra("remark");
        resultId = getIntent().getLongExtra("resultId", 0L);
        mList = (List<ResearchQuestion>) getIntent().getSerializableExtra("mList");
        setView(mList);
    }

    private void getResearchDetail() {
        // When offline, a toast is shown and no request is made, so the form stays empty; the
        // response otherwise reaches mHttpJsonResponseHandler, whose success case leads to
        // setView.
        if (!NetState.getInstance(this).isNetworkConnected()) {
            ToastUtils.showToast(this, this.getString(R.string.net_work_error), Toast.LENGTH_SHORT);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("storeId", SessionModel.getInstant().storeId);
        params.put("id", SessionModel.getInstant().id);
        params.put("token", SessionModel.getInstant().token);
        RequestManager.get(this, RequestManager.TAG_REQUEST_RESEARCH_VIEW, "research/phoneView", params, mHttpJsonResponseHandler);

    }

    private void getResearchDetail2() {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            ToastUtils.showToast(this, this.getString(R.string.net_work_error), Toast.LENGTH_SHORT);
            return;
        }
        RequestParams params = new RequestParams();
        // Loads by the shop id from the intent under TAG_JF_QUESTION; onSuccess parses that
        // response exactly like TAG_REQUEST_RESEARCH_VIEW.
        params.put("shopId", getIntent().getStringExtra("shopId"));
        params.put("token", SessionModel.getInstant().token);
        RequestManager.get(this, RequestManager.TAG_JF_QUESTION, "rb/loadBusinessResearch", params, mHttpJsonResponseHandler);

    }

    private void saveResearchResult(Long id, String name, String remark, String storeId,
                                    List<ResearchQuestion> researchQuestions) {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            ToastUtils.showToast(this, this.getString(R.string.net_work_error), Toast.LENGTH_SHORT);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", name);
        params.put("remark", remark);
        params.put("storeId", storeId);
        // fastjson turns the rebuilt question list into one JSON text sent as the questions field;
        // the offline check above returns before anything is posted.
        String result = JSON.toJSONString(researchQuestions);
        params.put("questions", result);
        params.put("token", SessionModel.getInstant().token);
        // The questionResult flow posts to rb/doResearch and the other flow to
        // research/finishResearch. Both report under TAG_SAVE_RESEARCH_RESULT.
        if (getIntent().getBooleanExtra("questionResult", false)) {
            RequestManager.post(ResearchQuestionActivity.this,
                    RequestManager.TAG_SAVE_RESEARCH_RESULT, "rb/doResearch", params, mHttpJsonResponseHandler);

        } else {
            RequestManager.post(ResearchQuestionActivity.this,
                    RequestManager.TAG_SAVE_RESEARCH_RESULT, "research/finishResearch", params, mHttpJsonResponseHandler);

        }
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_research_question, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a back press is handled here; repeats from a held key fall
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Unlike the title bar back button, this path does not compare the shop user id with
            // the session user.
            if (mList != null && mList.size() > 0 && researchStatus != null && researchStatus == 0) {
                //未提交返回提示
                showAlertDialog("", "调研内容还未保存，是否确定返回？", "确定", "取消", new BaseDialogListener() {
                    @Override
                    public void onPositiveButtonClick(Dialog dialog) {
                        onBackPressed();
                    }

                    @Override
                    public void onNegativeButtonClick(Dialog dialog) {

                    }
                });
            } else {
                onBackPressed();
            }
            // Consumes the event so super does not also act on it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @category 设置标题
     */
    private void setTitleBar() {
        new TitleBuilder(this)
                .setTitleText(R.string.research_detail)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user other than CustomerActivity.getShopUserId() cannot submit, so back
                        // never prompts for them.
                        if (!CustomerActivity.getShopUserId().equals(SessionModel.getInstant().user.getUserId())) {
                            onBackPressed();
                        } else if (mList != null && mList.size() > 0 && researchStatus != null && researchStatus == 0) {

                            //未提交返回提示
                            showAlertDialog("", "调研内容还未保存，是否确定返回？", "确定", "取消", new BaseDialogListener() {
                                @Override
                                public void onPositiveButtonClick(Dialog dialog) {
                                    onBackPressed();
                                }

                                @Override
                                public void onNegativeButtonClick(Dialog dialog) {

                                }
                            });
                        } else {
                            onBackPressed();
                        }
                    }
                })
                .setRightText("提交")    //右侧按钮
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same owner check as the back button; any other user gets a toast and
                        // nothing is built or sent.
                        if (!CustomerActivity.getShopUserId().equals(SessionModel.getInstant().user.getUserId())) {
                            showToast("您不能提交下属店铺的调研数据");
                            return;
                        }
                        // With no questions there is nothing to send, so the screen simply closes.
                        if (mList == null || mList.size() == 0) {
                            finish();
                            return;
                        }

                        // Assumed complete until the loop finds a question without any answer.
                        isFinish = true;
                        final List<ResearchQuestion> researchQuestionList = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            // Fresh objects carry only id, name, type, isRequire, result and imgs,
                            // leaving other fields such as defaultValue unset in the upload.
                            ResearchQuestion info = new ResearchQuestion();
                            info.setId(mList.get(i).getId());
                            info.setName(mList.get(i).getName());
                            info.setType(mList.get(i).getType());
                            info.setIsRequire(mList.get(i).getIsRequire());

                            // An empty choice map {} counts as no answer, so the slot itself is
                            // reset to empty text before the checks below.
                            if ("{}".equals(results[i])) {
                                results[i] = "";
                            }
                            /**
                             * 图片题：已上传的图片url放入result，新图片的Base64放入imgs
                             */
                            if (mList.get(i).getType() == 5) {
                                // Splits the ;-joined photo entries: those starting with http are
                                // already uploaded and go back into result, the rest are Base64
                                // strings and go into imgs. Example: entries httpA;B64;httpB give
                                // result httpA;httpB and imgs [B64].
                                List<String> url = new ArrayList<>();
                                info.setResult("");
                                String result = "";
                                if (!"".equals(results[i])) {
                                    for (int j = 0; j < results[i].split(";").length; j++) {
                                        if (results[i].split(";")[j].startsWith("http")) {
                                            if (j == 0) {
                                                result += results[i].split(";")[j];
                                            } else {
                                                result += ";" + results[i].split(";")[j];
                                            }
                                        } else {
                                            url.add(results[i].split(";")[j]);
                                        }
                                    }
                                }
                                info.setResult(result);
                                info.setImgs(url);
                            } else {
                                info.setResult(results[i]);
                                info.setImgs(new ArrayList<String>());
                            }
                            researchQuestionList.add(info);
                            // A question counts as unanswered only when result and images are both
                            // empty; isRequire is not consulted, so optional questions also clear
                            // isFinish.
                            if ("".equals(info.getResult()) && info.getImgs().size() == 0) {
                                isFinish = false;
                            }

                            /**
                             * 判断用户手机号码输入是否输入正确
                             */
                            if (mList.get(i).getType() == 6 && (!"".equals(results[i]))) {
                                // A failed phone check stops the whole submit with a toast naming
                                // the 1-based question number, before any dialog is shown.
                                if (!PhoneNumberUtil.isMobilePhone(results[i])) {
                                    showToast("第" + (i + 1) + "题手机号码输入不符合要求");
                                    return;
                                }
                            }
                        }

                        String content;
                        // In the questionResult flow every question must be answered; in the other
                        // flow an incomplete form can still be sent after confirmation.
                        if (!isFinish) {//没有完成
                            if (getIntent().getBooleanExtra("questionResult", false)) {
                                ToastUtils.showToast(ResearchQuestionActivity.this, "此问卷所有问题均为必填，请全部填写！", Toast.LENGTH_LONG);
                                return;
                            } else {
                                content = "您还有未完成选项，是否提交";
                            }
                        } else {
                            content = "您已经填完问卷，是否提交";
                        }
                        //回调

                        showAlertDialog("", content, getString(R.string.sure), getString(R.string.cancel), new BaseDialogListener() {
                            @Override
                            public void onPositiveButtonClick(Dialog dialog) {
                                // The questionResult flow sends the resultId and shop id taken
                                // from the intent; the other flow sends the session's id and
                                // storeId.
                                if (getIntent().getBooleanExtra("questionResult", false)) {
                                    saveResearchResult(resultId, name, remark,
                                            getIntent().getStringExtra("shopId"), researchQuestionList);
                                } else {
                                    saveResearchResult(SessionModel.getInstant().id, name, remark,
                                            SessionModel.getInstant().storeId, researchQuestionList);
                                }
                            }

                            @Override
                            public void onNegativeButtonClick(Dialog dialog) {

                            }
                        });

                    }
                });
    }

    /**
     * @param ll 问卷题目list
     * @category 选择题布局根据题目：填空、单选、多选、日期、图片
     */
    private void setView(final List<ResearchQuestion> ll) {
        final LayoutInflater inflater = LayoutInflater.from(this);

        // One slot per question; each listener created below writes only into the slot x captured
        // in its iteration.
        results = new String[ll.size()];
        for (int i = 0; i < ll.size(); i++) {
            // Effectively final copy of i, captured by the listeners created in this iteration.
            final int x = i;
            //拿到Result字段（用户答案）
            if (ll.get(i).getResult() != null && !"".equals(ll.get(i).getResult())) {
                // A null or empty saved answer becomes empty text, so later code can compare with
                // "" without null checks.
                results[x] = ll.get(i).getResult();
            } else {
                results[x] = "";
            }

            String name;            //问题标题
            Integer type;           //问题类型
            Boolean isRequire;      //是否必填
            String defaultValue;  //选择选项

            name = ll.get(i).getName();
            type = ll.get(i).getType();
            isRequire = ll.get(i).getIsRequire();
            /**
             * 单选和多选选项在  'defaultValue' 字段内，以Map 形式 key-Value 表示
             */
            defaultValue = ll.get(i).getDefaultValue();
            // Type codes: 0 single choice, 1 multiple choice, 2 one-line text, 3 multi-line text,
            // 4 date, 5 photos, 6 phone number, 7 number; any other type adds no view but keeps
            // its empty results slot.
            switch (type) {
                case 0:   //单选
                    saRadioButton = new SparseArray<>();
                    saRadioButton1 = new SparseArray<>();
                    // Saved answer and option list both use the {"key":"value"} format; options
                    // keep server order because setDataToMap returns a LinkedHashMap.
                    final Map<String, String> resultMap1 = setDataToMap(results[x]);
                    Map<String, String> valueMap1 = setDataToMap(defaultValue);

                    View layout1 = inflater.inflate(R.layout.view_excel_radio, null);
                    LinearLayout lyRadioView = (LinearLayout) layout1.findViewById(R.id.ly_radio_view);
                    mLlytContent.addView(lyRadioView);
                    TextView tvRadioTitle = (TextView) layout1.findViewById(R.id.tv_radio_title);
                    RadioGroup mRadioGroup = (RadioGroup) layout1.findViewById(R.id.rg_tab);
                    // The group id is the question position, which the change listener uses to
                    // look up this question's buttons in mapRbtn.
                    mRadioGroup.setId(x);

                    int num1 = 0;
                    for (Map.Entry<String, String> entry : valueMap1.entrySet()) {
                        num1++;
                        final RadioButton mRadioButton = new RadioButton(this);
                        // Option n (1-based) of question x gets id n*100+x; e.g. option 2 of
                        // question 3 is 203, the value onCheckedChanged later receives as
                        // checkedId.
                        mRadioButton.setId(num1 * 100 + x);
                        // The option key travels as the tag, so answers can be rebuilt as key and
                        // text pairs.
                        mRadioButton.setTag(entry.getKey());
                        mRadioGroup.addView(mRadioButton);    //给mRadioGroup动态加载radioButton
                        mRadioButton.setText(valueMap1.get(entry.getKey()));
                        mRadioButton.setButtonDrawable(R.drawable.selector_radiobutton);
                        mRadioButton.setPadding(10, 10, 10, 10);
                        mRadioButton.setTextSize(16);
                        mRadioButton.setTextColor(getResources().getColor(R.color.font_dark_grey));
                        saRadioButton.put(num1 - 1, mRadioButton);
                        saRadioButton1.put(mRadioButton.getId(), mRadioButton);
                    }
                    mapRbtn.put(mRadioGroup.getId(), saRadioButton1);

                    // Checks each option whose key appears in the saved answer; keys not among the
                    // options are ignored.
                    for (Map.Entry<String, String> entry : valueMap1.entrySet()) {
                        if (resultMap1.containsKey(entry.getKey())) {
                            for (int y = 0; y < saRadioButton.size(); y++) {
                                if (entry.getKey().equals(saRadioButton.get(y).getTag())) {
                                    saRadioButton.get(y).setChecked(true);
                                }
                            }
                        }
                    }
                    // Rebuilds the answer from the checked buttons only, so saved keys with no
                    // matching option are dropped and results[x] gets the normalized format.
                    resultMap1.clear();
                    for (int j = 0; j < saRadioButton.size(); j++) {
                        if (saRadioButton.get(j).isChecked()) {
                            resultMap1.put(saRadioButton.get(j).getTag().toString(), saRadioButton.get(j).getText().toString());
                        }
                    }
                    results[x] = getResultString(resultMap1);

                    // Required questions get a leading * and an orange title; the number shown is
                    // the 1-based position, as in the other cases.
                    if (isRequire) {
                        tvRadioTitle.setText("*" + (i + 1) + "、" + name);
                        tvRadioTitle.setTextColor(getResources().getColor(R.color.font_dark_orange));
                    } else {
                        tvRadioTitle.setText((i + 1) + "、" + name);
                    }

                    final Map<String, String> finalMap = resultMap1;
                    // Attached after the restore, so the setChecked calls above do not run this
                    // listener.
                    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {

                            // A radio group holds one answer, so the map is emptied and then holds
                            // only the newly checked option.
                            finalMap.clear();
                            finalMap.put(mapRbtn.get(group.getId()).get(checkedId).getTag().toString(),
                                    mapRbtn.get(group.getId()).get(checkedId).getText().toString());
                            results[x] = getResultString(finalMap);
                        }
                    });
                    break;
                case 1:   //多选
                    saCheckBox = new SparseArray<>();
                    saCheckBox1 = new SparseArray<>();
                    final Map<String, String> resultMap2 = setDataToMap(results[x]);
                    Map<String, String> valueMap2 = setDataToMap(defaultValue);

                    View layout2 = inflater.inflate(R.layout.view_excel_multi, null);
                    LinearLayout lyMultiView = (LinearLayout) layout2.findViewById(R.id.ly_multi_view);
                    mLlytContent.addView(lyMultiView);
                    TextView tvMultTitle = (TextView) layout2.findViewById(R.id.tv_multi_title);
                    LinearLayout mLyContetn = (LinearLayout) layout2.findViewById(R.id.ly_multi_content);
                    int num = 0;
                    for (Map.Entry<String, String> entry : valueMap2.entrySet()) {
                        num++;
                        int n = num - 1;
                        final CheckBox mCheckBox = new CheckBox(this);
                        // Same n*100+x id scheme as the radio buttons.
                        mCheckBox.setId(num * 100 + x);
                        mCheckBox.setTag(entry.getKey());
                        mLyContetn.addView(mCheckBox);    //给mLyContetn动态加载checkBox
                        mCheckBox.setText(valueMap2.get(entry.getKey()));
                        mCheckBox.setButtonDrawable(R.drawable.selector_checkbox);
                        mCheckBox.setPadding(10, 10, 10, 10);
                        mCheckBox.setTextSize(16);
                        mCheckBox.setTextColor(getResources().getColor(R.color.font_dark_grey));
                        saCheckBox.put(n, mCheckBox);
                        saCheckBox1.put(mCheckBox.getId(), mCheckBox);
                        // Every checkbox of this question maps to the same id-keyed array, which
                        // keeps growing as later options are added.
                        mapCbox.put(mCheckBox.getId(), saCheckBox1);
                        saCheckBox.get(n).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the state after the click and adds or removes the option's
                                // key; new keys go to the end of the LinkedHashMap, so the stored
                                // order follows the order of clicks.
                                if (mapCbox.get(v.getId()).get(v.getId()).isChecked()) {
                                    resultMap2.put(mapCbox.get(v.getId()).get(v.getId()).getTag().toString(),
                                            mapCbox.get(v.getId()).get(v.getId()).getText().toString());
                                } else {
                                    resultMap2.remove(mapCbox.get(v.getId()).get(v.getId()).getTag().toString());
                                }
                                results[x] = getResultString(resultMap2);
                            }
                        });
                    }
                    // setChecked does not call the click listeners, so restoring saved answers
                    // changes nothing in resultMap2 until it is rebuilt below.
                    for (Map.Entry<String, String> entry : valueMap2.entrySet()) {
                        if (resultMap2.containsKey(entry.getKey())) {
                            for (int y = 0; y < saCheckBox.size(); y++) {
                                if (entry.getKey().equals(saCheckBox.get(y).getTag())) {
                                    saCheckBox.get(y).setChecked(true);
                                }
                            }
                        }
                    }
                    // Keeps only keys that match an option, in option order, and stores the
                    // normalized string in results[x].
                    resultMap2.clear();
                    for (int j = 0; j < saCheckBox.size(); j++) {
                        if (saCheckBox.get(j).isChecked()) {
                            resultMap2.put(saCheckBox.get(j).getTag().toString(), saCheckBox.get(j).getText().toString());
                        }
                    }
                    results[x] = getResultString(resultMap2);

                    if (isRequire) {
                        tvMultTitle.setText("*" + (i + 1) + "、" + name);
                        tvMultTitle.setTextColor(getResources().getColor(R.color.font_dark_orange));
                    } else {
                        tvMultTitle.setText((i + 1) + "、" + name);
                    }
                    break;

                case 2:     //填空
                    View layout0 = inflater.inflate(R.layout.view_excel_edittext, null);
                    LinearLayout lyEditView = (LinearLayout) layout0.findViewById(R.id.view_edit);
                    mLlytContent.addView(lyEditView);
                    TextView tvTitle = (TextView) layout0.findViewById(R.id.tv_edittext_title);
                    if (isRequire) {
                        tvTitle.setText("*" + (i + 1) + "、" + name);
                        tvTitle.setTextColor(getResources().getColor(R.color.font_dark_orange));
                    } else {
                        tvTitle.setText((i + 1) + "、" + name);
                    }

                    final EditText etContent = (EditText) layout0.findViewById(R.id.edt_edittext_content);
                    /**
                     *  1.若results[]数组中x位置有值，回显到文本框
                     *  2.文本变化时切换文本框背景并给数组赋值
                     */
                    if (results[x] != null && !"".equals(results[x])) {
                        // Saved text is put back before the watcher is added, so this setText does
                        // not rewrite results[x].
                        etContent.setText(results[x]);
                        etContent.setBackgroundResource(R.drawable.bg_research_edt_touch);
                    }
                    etContent.setSingleLine(true);
                    etContent.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // Stores trimmed text, so leading or trailing spaces never reach the
                            // upload.
                            results[x] = etContent.getText().toString().trim();

                            // Deleting the emoji changes the text again and re-enters this method,
                            // which then stores the shortened text.
                            if (EmojiUtil.containsEmoji(results[x])) {
                                Editable edit = etContent.getText();//获取文本
                                EmojiUtil.deleteFirstEmoji(edit);//删除掉第一个emoji
                            }

                            if (!"".equals(etContent.getText().toString().trim())) {
                                etContent.setBackgroundResource(R.drawable.bg_research_edt_touch);
                            } else {
                                etContent.setBackgroundResource(R.drawable.bg_research_edt);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {
                        }
                    });

                    break;
                case 3:     //多行填空
                    View layout5 = inflater.inflate(R.layout.view_excel_edittext, null);
                    LinearLayout lyRemarkView = (LinearLayout) layout5.findViewById(R.id.view_edit);
                    mLlytContent.addView(lyRemarkView);
                    TextView tvRemarkTitle = (TextView) layout5.findViewById(R.id.tv_edittext_title);
                    if (isRequire) {
                        tvRemarkTitle.setText("*" + (i + 1) + "、" + name);
                        tvRemarkTitle.setTextColor(getResources().getColor(R.color.font_dark_orange));
                    } else {
                        tvRemarkTitle.setText((i + 1) + "、" + name);
                    }
                    final EditText etRemarkContent = (EditText) layout5.findViewById(R.id.edt_edittext_content);
                    if (results[x] != null && !"".equals(results[x])) {
                        etRemarkContent.setText(results[x]);
                        etRemarkContent.setBackgroundResource(R.drawable.bg_research_edt_touch);
                    }
                    // Multi-line input with at least four visible lines; storage and emoji removal
                    // work as in the one-line case.
                    etRemarkContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    etRemarkContent.setSingleLine(false);
                    etRemarkContent.setMinLines(4);
                    etRemarkContent.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // Trimmed here too; this watcher is the only place results[x] changes
                            // for a multi-line question.
                            results[x] = etRemarkContent.getText().toString().trim();

                            if (EmojiUtil.containsEmoji(results[x])) {
                                Editable edit = etRemarkContent.getText();//获取文本
                                EmojiUtil.deleteFirstEmoji(edit);//删除掉第一个emoji
                            }
                            if (!"".equals(etRemarkContent.getText().toString().trim())) {
                                etRemarkContent.setBackgroundResource(R.drawable.bg_research_edt_touch);
                            } else {
                                etRemarkContent.setBackgroundResource(R.drawable.bg_research_edt);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {
                        }
                    });

                    break;
                case 4:   //日期
                    View layout3 = inflater.inflate(R.layout.view_excel_date, null);
                    LinearLayout lyDateView = (LinearLayout) layout3.findViewById(R.id.ly_date_view);
                    mLlytContent.addView(lyDateView);
                    TextView tvDateTitle = (TextView) layout3.findViewById(R.id.tv_date_title);
                    if (isRequire) {
                        tvDateTitle.setText("*" + (i + 1) + "、" + name);
                        tvDateTitle.setTextColor(getResources().getColor(R.color.font_dark_orange));
                    } else {
                        tvDateTitle.setText((i + 1) + "、" + name);
                    }
                    final CleanableEditText mDateEditText = (CleanableEditText) layout3.findViewById(R.id.edt_date_content);
                    final ImageButton mIBtnDateSelect = (ImageButton) layout3.findViewById(R.id.ibtn_date_select);
                    final LinearLayout mLyStroke = (LinearLayout) layout3.findViewById(R.id.ly_date_stroke);
                    final RelativeLayout mRyStroke = (RelativeLayout) layout3.findViewById(R.id.rl_date_stroke);
                    /**
                     *  1.若results[]数组中x位置有值，回显到日期框
                     *  2.文本变化时切换背景并给数组赋值
                     */
                    if (results[x] != null && !"".equals(results[x])) {
                        // A saved date is shown and all three date highlights are switched on, as
                        // the watcher does for non-empty text.
                        mDateEditText.setText(results[x]);
                        mIBtnDateSelect.setBackgroundResource(R.drawable.icon_date_touch);
                        mRyStroke.setBackgroundResource(R.drawable.bg_light_orange_touch);
                        mLyStroke.setBackgroundResource(R.drawable.bg_research_edt_touch);
                    }
                    mDateEditText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The picker opens on a field tap only while the static
                            // CleanableEditText.isClean is false; the date button below opens it
                            // without this check.
                            if (!CleanableEditText.isClean) {
                                String initStartDateTime = mDateEditText.getText().toString();
                                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                                        ResearchQuestionActivity.this, initStartDateTime);
                                dateTimePicKDialog.dateTimePicKDialog(mDateEditText, 0, DateUtils.parse(new Date(), "yyyy年MM月dd日"));
                            }

                        }
                    });
                    // Only place results[x] changes for a date question; both branches store the
                    // trimmed text and differ only in the highlight drawables.
                    mDateEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (!"".equals(mDateEditText.getText().toString().trim())) {
                                mIBtnDateSelect.setBackgroundResource(R.drawable.icon_date_touch);
                                mRyStroke.setBackgroundResource(R.drawable.bg_light_orange_touch);
                                mLyStroke.setBackgroundResource(R.drawable.bg_research_edt_touch);
                                results[x] = mDateEditText.getText().toString().trim();
                            } else {
                                mIBtnDateSelect.setBackgroundResource(R.drawable.icon_date);
                                mRyStroke.setBackgroundResource(R.color.transparent);
                                mLyStroke.setBackgroundResource(R.drawable.bg_research_edt);
                                results[x] = mDateEditText.getText().toString().trim();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    mIBtnDateSelect.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            String initStartDateTime = mDateEditText.getText().toString();
                            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                                    ResearchQuestionActivity.this, initStartDateTime);
                            dateTimePicKDialog.dateTimePicKDialog(mDateEditText, 0, DateUtils.parse(new Date(), "yyyy年MM月dd日"));

                        }
                    });
                    break;
                case 5:   //图片
                    View layout4 = inflater.inflate(R.layout.view_excel_photo, null);
                    LinearLayout lyPhotoView = (LinearLayout) layout4.findViewById(R.id.ly_photo_view);
                    mLlytContent.addView(lyPhotoView);
                    TextView tvPhotoTitle = (TextView) layout4.findViewById(R.id.tv_photo_title);
                    final EditText edtPhoto = (EditText) layout4.findViewById(R.id.edt_research_photo);

                    // These fields keep only the last photo question's controls; the listeners
                    // below go through the position-keyed arrays so each question uses its own.
                    iBtnPhoto = (ImageButton) layout4.findViewById(R.id.ibtn_photo_select);
                    lyPhotoStroke = (LinearLayout) layout4.findViewById(R.id.ly_photo_stroke);
                    rlPhotoStroke = (RelativeLayout) layout4.findViewById(R.id.rl_photo_stroke);
                    saIBtn.put(x, iBtnPhoto);
                    saLlyt.put(x, lyPhotoStroke);
                    saRlly.put(x, rlPhotoStroke);

                    if (isRequire) {
                        tvPhotoTitle.setText("*" + (i + 1) + "、" + name);
                        tvPhotoTitle.setTextColor(getResources().getColor(R.color.font_dark_orange));
                    } else {
                        tvPhotoTitle.setText((i + 1) + "、" + name);
                    }

                    mGridView = (NonScrollGridView) layout4.findViewById(R.id.gv_photo);

                    saGridView.put(x, mGridView);

                    // list is a shared field, replaced here and again on every image result, so it
                    // belongs to this question only until the next replacement.
                    list = new ArrayList<>();
                    mAdapter = new ImageAdapter(this);
                    saAdapter.put(x, mAdapter);
                    saAdapter.get(x).setData(list);
                    saGridView.get(x).setAdapter(saAdapter.get(x));

                    edtPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // At most 5 images per question, counted from the adapter, which holds
                            // both saved and newly added images.
                            if (saAdapter.get(x).getCount() >= 5) {
                                showToast("最多允许拍5张照片");
                            } else {
                                //打开弹出窗口
                                ImagePopupWindow.showPopupWindow(edtPhoto, ResearchQuestionActivity.this, 1);
                                // index records which question the coming camera or gallery result
                                // belongs to.
                                index = x;
                            }
                        }
                    });
                    iBtnPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (saAdapter.get(x).getCount() >= 5) {
                                showToast("最多允许拍5张照片");
                            } else {
                                //打开弹出窗口
                                ImagePopupWindow.showPopupWindow(edtPhoto, ResearchQuestionActivity.this, 1);
                                index = x;
                            }
                        }
                    });
                    // Saved entries starting with http are shown as they are; others get a fixed
                    // photo base address in front. results[x] is rewritten to these display URLs,
                    // so on submit every saved photo goes to result and only images added later go
                    // to imgs.
                    String urls = "";
                    if (results[x] != null && !"".equals(results[x])) {
                        saIBtn.get(x).setBackgroundResource(R.drawable.icon_photo_touch);
                        saRlly.get(x).setBackgroundResource(R.drawable.bg_light_orange_touch);
                        saLlyt.get(x).setBackgroundResource(R.drawable.bg_research_edt_touch);
                        for (int j = 0; j < results[x].split(";").length; j++) {
                            if (results[x].split(";")[j].startsWith("http")) {//已经上传,显示在图片展示界面
                                list.add(results[x].split(";")[j]);
                            } else {
                                list.add("http://photos.example/photo/" + results[x].split(";")[j]);
                            }
                            if (j == 0) {
                                urls += list.get(j);
                            } else {
                                urls += ";" + list.get(j);
                            }
                        }
                    }
                    // Without a saved answer this leaves results[x] as empty text.
                    results[x] = urls;
                    saAdapter.get(x).setData(list);
                    saGridView.get(x).setAdapter(saAdapter.get(x));

                    saGridView.get(x).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {

                            showAlertDialog("", "确认删除该图片？", "确定", "取消", new BaseDialogListener() {
                                @Override
                                public void onPositiveButtonClick(Dialog dialog) {

                                    // Each new image is added to both the adapter list and
                                    // results[x], so they share order, and the long-pressed
                                    // position removes the same image from each.
                                    String[] parts = results[x].split(";");
                                    List<String> ll = new ArrayList<>();
                                    for (int i = 0; i < parts.length; i++) {
                                        ll.add(parts[i]);
                                    }

                                    list = new ArrayList<>();
                                    list = saAdapter.get(x).getData();
                                    list.remove(position);
                                    // Rejoins the remaining parts with ; into the same format the
                                    // submit loop splits.
                                    ll.remove(position);
                                    String urls = "";
                                    for (int i = 0; i < ll.size(); i++) {
                                        if (i == 0) {
                                            urls += ll.get(i);
                                        } else {
                                            urls += ";" + ll.get(i);
                                        }
                                    }
                                    results[x] = urls;

                                    saAdapter.get(x).setData(list);
                                    // When the last image is gone, the highlight drawables return
                                    // to their empty state.
                                    if (saAdapter.get(x).getCount() == 0) {
                                        saIBtn.get(x).setBackgroundResource(R.drawable.icon_photo);
                                        saRlly.get(x).setBackgroundResource(R.color.transparent);
                                        saLlyt.get(x).setBackgroundResource(R.drawable.bg_research_edt);
                                    }
                                }

                                @Override
                                public void onNegativeButtonClick(Dialog dialog) {

                                }
                            });
                            return true;
                        }
                    });

                    saGridView.get(x).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                            // Passes every image in the grid, URL or Uri text, and the tapped
                            // position to ImageBrowserActivity.
                            ArrayList<String> mImages = new ArrayList<>();
                            for (int i = 0; i < saAdapter.get(x).getCount(); i++) {
                                mImages.add(saAdapter.get(x).getItem(i));
                            }
                            Intent intent = new Intent(ResearchQuestionActivity.this, ImageBrowserActivity.class);
                            intent.putStringArrayListExtra("shopBigImages", mImages);
                            intent.putExtra("imagePosition", position);//位置
                            startActivity(intent);

                        }
                    });
                    break;
                case 6:   //手机抽查
                    View layout6 = inflater.inflate(R.layout.view_phone_edittext, null);
                    LinearLayout lyPhoneView = (LinearLayout) layout6.findViewById(R.id.view_edit);
                    mLlytContent.addView(lyPhoneView);
                    TextView tvPhoneTitle = (TextView) layout6.findViewById(R.id.tv_edittext_title);
                    // m is the 1-based question number, captured for the toast in
                    // afterTextChanged.
                    final int m = i + 1;
                    if (isRequire) {
                        tvPhoneTitle.setText("*" + m + "、" + name);
                        tvPhoneTitle.setTextColor(getResources().getColor(R.color.font_dark_orange));
                    } else {
                        tvPhoneTitle.setText(m + "、" + name);
                    }

                    final EditText edtPhoneContent = (EditText) layout6.findViewById(R.id.edt_edittext_content);
                    /**
                     *  1.若results[]数组中x位置有值，回显到文本框
                     *  2.文本变化时切换文本框背景并给数组赋值
                     */
                    if (results[x] != null && !"".equals(results[x])) {
                        edtPhoneContent.setText(results[x]);
                        edtPhoneContent.setBackgroundResource(R.drawable.bg_research_edt_touch);
                    }

                    edtPhoneContent.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // Unlike the text cases, phone and number answers are stored
                            // untrimmed.
                            results[x] = edtPhoneContent.getText().toString();

                            if (!"".equals(edtPhoneContent.getText().toString())) {
                                edtPhoneContent.setBackgroundResource(R.drawable.bg_research_edt_touch);
                            } else {
                                edtPhoneContent.setBackgroundResource(R.drawable.bg_research_edt);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {

                            // Warns as soon as the input reaches 11 characters and fails
                            // PhoneNumberUtil; other lengths are left for the check at submit
                            // time.
                            String phone = edtPhoneContent.getText().toString();

                            /**
                             * 判断用户手机号码输入是否输入正确
                             */
                            if (phone.length() == 11 && !PhoneNumberUtil.isMobilePhone(phone)) {
                                showToast("第" + m + "题手机号码输入不符合要求");
                            }

                        }
                    });
                    break;

                case 7:     //数字填空
                    // Same structure as the phone case, without any phone check.
                    View layout7 = inflater.inflate(R.layout.view_number_edittext, null);
                    LinearLayout lyNumView = (LinearLayout) layout7.findViewById(R.id.view_edit);
                    mLlytContent.addView(lyNumView);
                    TextView tvNumTitle = (TextView) layout7.findViewById(R.id.tv_edittext_title);
                    if (isRequire) {
                        tvNumTitle.setText("*" + (i + 1) + "、" + name);
                        tvNumTitle.setTextColor(getResources().getColor(R.color.font_dark_orange));
                    } else {
                        tvNumTitle.setText((i + 1) + "、" + name);
                    }

                    final EditText edtNumContent = (EditText) layout7.findViewById(R.id.edt_edittext_content);
                    /**
                     *  1.若results[]数组中x位置有值，回显到文本框
                     *  2.文本变化时切换文本框背景并给数组赋值
                     */
                    if (results[x] != null && !"".equals(results[x])) {
                        edtNumContent.setText(results[x]);
                        edtNumContent.setBackgroundResource(R.drawable.bg_research_edt_touch);
                    }

                    edtNumContent.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // Only place results[x] changes for a number question.
                            results[x] = edtNumContent.getText().toString();

                            if (!"".equals(edtNumContent.getText().toString())) {
                                edtNumContent.setBackgroundResource(R.drawable.bg_research_edt_touch);
                            } else {
                                edtNumContent.setBackgroundResource(R.drawable.bg_research_edt);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {
                        }
                    });

                    break;

                default:
                    break;
            }

        }

        /**
         * 拍照、相册选择后的回调Handler，将压缩后图片的Base64追加到results对应位置
         */
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what is the question position; the image at imageUriCamera is compressed
                // (480 and 800 passed to compressImage), Base64-encoded and appended to that slot,
                // with ; in front unless the slot is empty. This runs on the main thread that
                // created handler, not on the thread that sent the message.
                if (!"".equals(results[msg.what])) {
                    results[msg.what] += ";" + Base64Util.imgToBase64(ImageUtils.compressImage(ResearchQuestionActivity.this,
                            imageUriCamera, 480, 800));
                } else {
                    results[msg.what] += Base64Util.imgToBase64(ImageUtils.compressImage(ResearchQuestionActivity.this,
                            imageUriCamera, 480, 800));
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1001 (camera) and 2001 (gallery) are handled; both rely on index having
        // been set by a photo click.
        switch (requestCode) {
            case 1001:        //拍照
                if (resultCode == RESULT_CANCELED) {
                    // A cancelled capture passes ImageUtils.imageUriFromCamera to deleteImageUri
                    // and adds nothing.
                    ImageUtils.deleteImageUri(this, ImageUtils.imageUriFromCamera);
                } else {
                    try {
                        imageUriCamera = ImageUtils.imageUriFromCamera;
                        // Copies the adapter's items into a new list and appends the new Uri text,
                        // so the grid shows the photo at once; its Base64 text is added to results
                        // later by handler.
                        list = new ArrayList<>();
                        for (int i = 0; i < saAdapter.get(index).getCount(); i++) {
                            list.add(saAdapter.get(index).getItem(i));
                        }
                        list.add(imageUriCamera.toString());
                        saAdapter.get(index).setData(list);

                        if (saAdapter.get(index).getCount() > 0) {
                            saIBtn.get(index).setBackgroundResource(R.drawable.icon_photo_touch);
                            saRlly.get(index).setBackgroundResource(R.drawable.bg_light_orange_touch);
                            saLlyt.get(index).setBackgroundResource(R.drawable.bg_research_edt_touch);
                        }

                        saGridView.get(index).setAdapter(saAdapter.get(index));
                        // The worker thread only sends the message; handler does the compression
                        // and appending.
                        new Thread() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = index;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    } catch (Exception e) {
                        // Any exception in the steps above ends in this toast.
                        showToast("拍照失败,请重新拍照");
                    }

                }
                break;
            case 2001:        //读取本地图片
                if (resultCode == RESULT_CANCELED) {
                    // For the gallery, the camera Uri is deleted only when a cancel still returns
                    // data.
                    if (data != null) {
                        ImageUtils.deleteImageUri(this, ImageUtils.imageUriFromCamera);
                    }
                } else {
                    try {
                        // The gallery returns the chosen image's Uri in data.
                        imageUriCamera = data.getData();
                        list = new ArrayList<>();
                        for (int i = 0; i < saAdapter.get(index).getCount(); i++) {
                            list.add(saAdapter.get(index).getItem(i));
                        }
                        list.add(imageUriCamera.toString());
                        saAdapter.get(index).setData(list);
                        if (saAdapter.get(index).getCount() > 0) {
                            saIBtn.get(index).setBackgroundResource(R.drawable.icon_photo_touch);
                            saRlly.get(index).setBackgroundResource(R.drawable.bg_light_orange_touch);
                            saLlyt.get(index).setBackgroundResource(R.drawable.bg_research_edt_touch);
                        }
                        saGridView.get(index).setAdapter(saAdapter.get(index));
                        new Thread() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = index;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    } catch (Exception e) {
                        showToast("获取本地图片失败，请重新选择");
                    }

                }
                break;
        }
    }

    /**
     * @param vh 被移除的View
     * @category 移除View
     */
    private void removeParentView(View vh) {
        // Clears every child of vh's parent, not just vh itself; a view with no parent is left
        // alone.
        ViewGroup parent = (ViewGroup) vh.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    /**
     * Tags: TAG_REQUEST_RESEARCH_VIEW loads by store, TAG_JF_QUESTION loads by shop, and
     * TAG_SAVE_RESEARCH_RESULT submits answers. Each shows the progress dialog on start and closes
     * it on failure.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_REQUEST_RESEARCH_VIEW:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_SAVE_RESEARCH_RESULT:
                    // Prints the submit start time as HH:mm:ss; onSuccess prints the end time in
                    // the same way.
                    System.out.println("开始时间：" + DateUtils.parse(new Date(), "HH:mm:ss"));
                    showProgressDialog();
                    break;
                case RequestManager.TAG_JF_QUESTION:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {

            try {
                switch (tag) {
                    case RequestManager.TAG_REQUEST_RESEARCH_VIEW:
                    case RequestManager.TAG_JF_QUESTION:
                        // Both load tags expect the same shape: result.name, result.remark and
                        // result.researchQuestions as a JSON array of questions; missing name or
                        // remark keep their old values.
                        if (response.has("result")) {
                            if (response.getJSONObject("result").has("name")) {
                                name = response.getJSONObject("result").getString("name");
                            }
                            if (response.getJSONObject("result").has("remark")) {
                                remark = response.getJSONObject("result").getString("remark");
                            }
                            if (response.getJSONObject("result").has("researchQuestions")) {
                                mList = JSON.parseArray(
                                        response.getJSONObject("result").getString("researchQuestions"),
                                        ResearchQuestion.class);
                                // setView is reached through mHandler with message 65 instead of
                                // being called here.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = new Message();
                                        msg.what = 65;
                                        mHandler.sendMessage(msg);
                                    }
                                });
                                thread.start();
                            } else {
                                // Without researchQuestions no form is built; a response with no
                                // result object shows no message at all.
                                showToast(getString(R.string.no_research_data));
                            }
                        }
                        dismissProgressDialog();
                        break;
                    case RequestManager.TAG_SAVE_RESEARCH_RESULT:
                        System.out.println("结束时间：" + DateUtils.parse(new Date(), "HH:mm:ss"));
                        // Only an explicit success of true closes the screen, and the
                        // questionResult flow first opens RegisterBusinessActivity; false shows
                        // the server message, and a missing flag only dismisses the dialog.
                        if (response.has("success")) {
                            if (response.getBoolean("success")) {
                                showToast("上传成功");
                                if (getIntent().getBooleanExtra("questionResult", false)) {
                                    Intent toRegisterIntent = new Intent(ResearchQuestionActivity.this, RegisterBusinessActivity.class);
                                    startActivity(toRegisterIntent);
                                }
                                finish();
                            } else {
                                showToast(response.getString("message"));
                            }
                        }
                        dismissProgressDialog();
                        break;
                }
            } catch (JSONException e) {
                // JSON errors in any case are printed and otherwise ignored.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            switch (tag) {
                case RequestManager.TAG_REQUEST_RESEARCH_VIEW:
                    dismissProgressDialog();
                    break;
                case RequestManager.TAG_JF_QUESTION:
                    dismissProgressDialog();
                    break;
                case RequestManager.TAG_SAVE_RESEARCH_RESULT:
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

    /**
     * @param string 需要Map化的字符串
     * @return 返回map
     * @category 将{"key":"value",...}形式的字符串Map化
     */
    private Map<String, String> setDataToMap(String string) {
        // Removes all braces and quotes, splits on commas and then colons; e.g.
        // {"1":"Yes","2":"No"} gives 1→Yes then 2→No. Pairs without a colon are skipped, a value
        // is cut at its next colon, and "" or {} gives an empty map.
        map = new LinkedHashMap<String, String>();
        String a = string.replace("{", "");
        String value = a.replace("}", "");
        if (value != null && !"".equals(value)) {
            String[] str = value.split(",");
            for (String s : str) {
                if (s.split(":").length > 1) {
                    map.put(s.split(":")[0].replace("\"", ""), s.split(":")[1].replace("\"", ""));
                }
            }
        }
        return map;
    }

    /**
     * @param map 答案Map集合
     * @return 返回答案字符串
     * @category map转{"key":"value",...}形式的字符串
     */
    private String getResultString(Map<String, String> map) {
        // Inverse of setDataToMap in the map's iteration order, e.g. {1=Yes, 3=Maybe} gives
        // {"1":"Yes","3":"Maybe"}; an empty map gives {}, which submit treats as no answer.
        String str = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if ("".equals(str)) {
                str =   "\"" + entry.getKey() + "\""
                        + ":"
                        + "\"" + map.get(entry.getKey()) + "\"";
            } else {
                str +=  "," + "\"" + entry.getKey() + "\""
                        + ":"
                        + "\"" + map.get(entry.getKey()) + "\"";
            }
        }
        return "{" + str + "}";
    }

    /**
     * Created with the activity on the main thread; message 65, sent once a load response has
     * filled mList, builds the form from the current mList.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65:
                    setView(mList);
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
