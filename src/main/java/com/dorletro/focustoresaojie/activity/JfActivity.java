/*
 * Both network calls here go through RequestManager with the one shared handler, and the integer
 * tag passed with each call decides which branch of onSuccess and onFailure runs. Every request
 * shows a progress dialog in onStart, and each callback path closes it. The form can be locked
 * before any request is made, when the launching intent carries a BusinessServiceInfo whose status
 * is true. Otherwise it is locked only after the server confirms the typed values. The question
 * step reads the parsed list and forwards it together with the shop id, name, remark and result
 * id.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.BusinessServiceInfo;
import com.dorletro.focustoresaojie.bean.ResearchQuestion;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.PhoneNumberUtil;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for checking a merchant's name, mobile, ID number and bank card. A successful check
 * (TAG_JF_CHECK) locks the form. Next (TAG_JF_QUESTION) loads the research questions and opens
 * ResearchQuestionActivity.
 */
public class JfActivity extends BaseActivity {
    @Bind(R.id.jfNameEt)
    EditText jfNameEt;
    @Bind(R.id.jfTelEt)
    EditText jfTelEt;
    @Bind(R.id.jfIdNumEt)
    EditText jfIdNumEt;
    @Bind(R.id.jfBankNumEt)
    EditText jfBankNumEt;
    @Bind(R.id.jfCheckBtn)
    Button jfCheckBtn;
    @Bind(R.id.jfNextBtn)
    Button jfNextBtn;
    /**
     * Rebuilt before each request, so values from the check call never leak into the question
     * call.
     */
    private RequestParams params;
    private ResearchQuestion question;
    private List<ResearchQuestion> mList;
    /**
     * name and remark keep their values between question responses; a later response without these
     * keys reuses the earlier text.
     */
    private String name;
    private String remark;
    private BusinessServiceInfo info;
    private Long resultId;

    /**
     * 获取当前Activity布局
     */
    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_jf, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves info null, which initData treats as an unchecked merchant with an
        // editable form.
        info = (BusinessServiceInfo) getIntent().getSerializableExtra("FORTH_CHECK");
        initData();
        setTitleBar();
    }

    private void initData() {
        // Only a record whose status is true prefills the fields; otherwise the fields keep their
        // layout contents and stay editable.
        if (info != null && info.getStatus()) {
            jfNameEt.setText(info.getName());
            jfTelEt.setText(info.getMobile());
            jfIdNumEt.setText(info.getIdenttityCard());
            jfBankNumEt.setText(info.getCreditCard());
            disableBtn();
        }
    }

    /**
     * Locking is one-way here: nothing in this class re-enables the fields or the check button.
     * Turning off clicks on the check button blocks a second check request, and making the next
     * button visible lets the question step start.
     */
    private void disableBtn() {
        jfNameEt.setEnabled(false);
        jfIdNumEt.setEnabled(false);
        jfTelEt.setEnabled(false);
        jfBankNumEt.setEnabled(false);
        jfCheckBtn.setText("已审核");
        jfCheckBtn.setBackgroundColor(getResources().getColor(R.color.icon_grey));
        jfNextBtn.setVisibility(View.VISIBLE);
        jfCheckBtn.setClickable(false);
    }

    private void setTitleBar() {
        final TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setLeftImage(R.drawable.icon_back).setTitleText("信息审核")
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JfActivity.this.onBackPressed();
                    }
                });


    }

    @OnClick({R.id.jfCheckBtn, R.id.jfNextBtn})
    public void onMyClick(View v) {
        // Both buttons reach this method through the view binder; the view id chooses between
        // local validation and the question request.
        switch (v.getId()) {
            case R.id.jfCheckBtn:
                checkInfo();
                break;
            case R.id.jfNextBtn:
                params = new RequestParams();
                // shopId is forwarded unchanged from the launching intent, so this screen relies
                // on its launcher to supply it.
                params.put("shopId", getIntent().getStringExtra("shopId"));
                params.put("token", SessionModel.getInstant().token);
                // TAG_JF_QUESTION selects the research-question branch in handler.
                RequestManager.get(this, RequestManager.TAG_JF_QUESTION, "rb/loadBusinessResearch", params, handler);
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast appears and no
     * request is sent until every rule passes. Every value is trimmed first. Example: an
     * 18-character ID with a 16-digit card passes, while a 14-digit or 20-digit card fails the 15
     * to 19 length rule.
     */
    private void checkInfo() {
        if (jfNameEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "请填写姓名", Toast.LENGTH_LONG);
        } else if (jfTelEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "请填写手机号码", Toast.LENGTH_LONG);
        } else if (!PhoneNumberUtil.isMobilePhone(jfTelEt.getText().toString().trim())) {
            ToastUtils.showToast(this, "请填写正确的手机号码", Toast.LENGTH_LONG);
        } else if (jfIdNumEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "请填写身份证号码", Toast.LENGTH_LONG);
        } else if (jfIdNumEt.getText().toString().trim().length() != 15 &&
                jfIdNumEt.getText().toString().trim().length() != 18) {
            ToastUtils.showToast(this, "请填写正确的身份证号码", Toast.LENGTH_LONG);
        } else if (jfBankNumEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "请填写银行卡账号", Toast.LENGTH_LONG);
        } else if (jfBankNumEt.getText().toString().trim().length() > 19
                || jfBankNumEt.getText().toString().trim().length() < 15) {
            ToastUtils.showToast(this, "请填写正确的银行卡账号", Toast.LENGTH_LONG);
        } else {
            // The same trimmed values that passed validation are sent, so surrounding spaces never
            // reach the server.
            params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            params.put("shopId", getIntent().getStringExtra("shopId"));
            params.put("name", jfNameEt.getText().toString().trim());
            params.put("mobile", jfTelEt.getText().toString().trim());
            params.put("identtityCard", jfIdNumEt.getText().toString().trim());
            params.put("creditCard", jfBankNumEt.getText().toString().trim());
            // TAG_JF_CHECK selects the check branch in handler.
            RequestManager.postForRegisterShop(this, RequestManager.TAG_JF_CHECK, "rb/checkBusinessInfo", params, handler);
        }
    }

    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {

        @Override
        public void onStart(int tag) {
            showProgressDialog();
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            dismissProgressDialog();
            switch (tag) {
                case RequestManager.TAG_JF_CHECK:
                    try {
                        // A missing or false success flag leaves the form editable so the user can
                        // correct it and retry; the server message is shown either way. If message
                        // is absent, getString throws after the form may already be locked, and
                        // the toast is skipped.
                        if (response.has("success") && response.getBoolean("success")) {
                            disableBtn();
                        }
                        ToastUtils.showToast(JfActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestManager.TAG_JF_QUESTION:
                    try {
                        // A response without result closes the dialog and shows nothing else.
                        if (response.has("result")) {
                            if (response.getJSONObject("result").has("name")) {
                                name = response.getJSONObject("result").getString("name");
                            }
                            if (response.getJSONObject("result").has("remark")) {
                                remark = response.getJSONObject("result").getString("remark");
                            }
                            if (response.getJSONObject("result").has("researchQuestions")) {
                                // id is read with getLong, so a result that has questions but no
                                // id throws here and the screen stays open without navigating.
                                resultId = response.getJSONObject("result").getLong("id");
                                mList = JSON.parseArray(response.getJSONObject("result").getString("researchQuestions"), ResearchQuestion.class);
                                Intent intentQuestion = new Intent(JfActivity.this, ResearchQuestionActivity.class);
                                intentQuestion.putExtra("shopId", getIntent().getStringExtra("shopId"));
                                intentQuestion.putExtra("questionResult", true);
                                intentQuestion.putExtra("name", name);
                                intentQuestion.putExtra("remark", remark);
                                intentQuestion.putExtra("resultId", resultId);
                                // This extra needs the parsed list to be Serializable at runtime,
                                // because the cast does not convert it.
                                intentQuestion.putExtra("mList", (Serializable) mList);
                                startActivity(intentQuestion);
                                // finish removes this screen, so going back from the questions
                                // does not return to the form.
                                finish();
                            } else {
                                showToast(getString(R.string.no_research_data));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The dialog was already dismissed at the top of onSuccess; this repeat
                        // also covers the JSON error path.
                        dismissProgressDialog();
                    }
                    break;
            }

        }

        @Override
        public void onFailure(int tag, String responseString) {
            dismissProgressDialog();
            // Only check failures show a toast. TAG_JF_QUESTION failures only close the dialog.
            switch (tag) {
                case RequestManager.TAG_JF_CHECK:
                    ToastUtils.showToast(JfActivity.this, "审核失败", Toast.LENGTH_LONG);
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {
            // A token timeout only closes the dialog here, with no toast or navigation.
            dismissProgressDialog();
        }
    };
}
