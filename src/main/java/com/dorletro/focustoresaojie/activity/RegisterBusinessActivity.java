/*
 * Lets the current store open two accounts, a small-loan one and a credit-loan one, by posting
 * registration requests with the session's token and shop id. On create it first posts a status
 * check, and the reply disables each button whose account already exists. Pressing a button posts
 * that registration and, on success, disables the button the same way. All three requests share
 * one response handler that tells them apart by tag, shows a progress dialog when a request
 * starts, and dismisses it on failure, on token timeout and on the success paths.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterBusinessActivity extends BaseActivity {

    /**
     * Request parameters for the last registration click. Each click replaces it with a new
     * object, and the status check uses its own local instead.
     */
    private RequestParams params;
    @Bind(R.id.smallLoanBtn)
    Button smallLoanBtn;
    @Bind(R.id.creditLoanBtn)
    Button creditLoanBtn;

    @Override
    public View getLayoutView() {
        return this.getLayoutInflater().inflate(R.layout.activity_register_bussiness, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs once per creation, so the buttons reflect the stored status only after
        // its reply arrives.
        checkRegister();
        setTitleBar();
    }

    /**
     * TAG_CHECK_SMALL_CREDIT routes the reply to the status branch of handler; this params is a
     * local, separate from the field.
     */
    private void checkRegister(){
        RequestParams params = new RequestParams();
        params.put("token", SessionModel.getInstant().token);
        params.put("storeId", SessionModel.getInstant().shopId);
        RequestManager.post(this, RequestManager.TAG_CHECK_SMALL_CREDIT, "rb/checkRegisterStatus", params, handler);
    }

    /**
     * Both the back arrow here and the OK button end up in toCustomerActivity, which just finishes
     * this screen.
     */
    private void setTitleBar() {
        new TitleBuilder(this).setTitleBgRes(R.color.colorPrimary).setTitleText("账号开通").setLeftImage(R.drawable.icon_back).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCustomerActivity();
            }
        });
    }

    /**
     * TAG_SMALL_LOAN and TAG_CREDIT_LOAN pick the matching branch in handler.onSuccess, so they
     * must stay in step with it.
     */
    @OnClick({R.id.smallLoanBtn, R.id.creditLoanBtn,R.id.registerBussinessOkBtn})
    public void myCilck(View view){
        switch (view.getId()){
            case R.id.smallLoanBtn:
                params = new RequestParams();
                params.put("token", SessionModel.getInstant().token);
                params.put("storeId", SessionModel.getInstant().shopId);
                RequestManager.postForRegisterShop(RegisterBusinessActivity.this,RequestManager.TAG_SMALL_LOAN,"rb/registerXD",params,handler);
                break;
            case R.id.creditLoanBtn:
                params = new RequestParams();
                params.put("token", SessionModel.getInstant().token);
                params.put("storeId", SessionModel.getInstant().shopId);
                RequestManager.postForRegisterShop(RegisterBusinessActivity.this,RequestManager.TAG_CREDIT_LOAN,"rb/registerSD",params,handler);
                break;
            case R.id.registerBussinessOkBtn:
                toCustomerActivity();
                break;

        }
    }

    private void toCustomerActivity(){
        finish();
    }

    /**
     * One handler serves all three requests and dispatches on the tag: TAG_SMALL_LOAN small loan,
     * TAG_CREDIT_LOAN credit loan, TAG_CHECK_SMALL_CREDIT status check.
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            // Shows the progress dialog for every tag, so each path below needs a matching
            // dismiss.
            showProgressDialog();
        }

        @Override
        public void onFailure(int tag, String responseString) {
            // Any failed request, whatever its tag, gets the same connection-failure toast and
            // closes the progress dialog.
            ToastUtils.showToast(RegisterBusinessActivity.this, "连接失败", Toast.LENGTH_LONG);
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int tag, JSONObject response){
            switch (tag){
                case RequestManager.TAG_SMALL_LOAN: //smallLoan
                    try {
                        // The server message is shown whether or not success is true. A missing or
                        // non-boolean "success" throws JSONException, which is only logged, and
                        // finally still closes the dialog.
                        if (response.has("message")) {
                            ToastUtils.showToast(RegisterBusinessActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                        }
                        if (response.getBoolean("success")){
                            disableBtn(smallLoanBtn);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        dismissProgressDialog();
                    }
                    break;
                case RequestManager.TAG_CREDIT_LOAN://Credit loan
                    try {
                        if(response.has("message")){
                            ToastUtils.showToast(RegisterBusinessActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                        }
                        if (response.getBoolean("success")){
                            disableBtn(creditLoanBtn);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        dismissProgressDialog();
                    }
                    break;
                case RequestManager.TAG_CHECK_SMALL_CREDIT:
                    // A reply without "result" only closes the dialog. Inside it, "xd" maps to the
                    // small-loan button and "sd" to the credit-loan button: for
                    // {"xd":true,"sd":false} only smallLoanBtn is disabled, and if "xd" is missing
                    // the exception skips the "sd" check too.
                    if (response.has("result")) {
                        try {

                            if (response.getJSONObject("result").getBoolean("xd")) {
                                disableBtn(smallLoanBtn);
                            }

                            if (response.getJSONObject("result").getBoolean("sd")) {
                                disableBtn(creditLoanBtn);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            dismissProgressDialog();
                        }
                    } else {
                        dismissProgressDialog();
                    }
            }
        }

        @Override
        public void onTokenTimeOut() {
            // On token timeout the dialog is closed and nothing else is shown.
            dismissProgressDialog();
        }
    };

    /**
     * Marks a button as registered. Disabled views get no clicks, so myCilck can no longer resend
     * that registration, and the text changes to the success label.
     */
    private void disableBtn(Button btn) {
        btn.setEnabled(false);
        btn.setTextColor(getResources().getColor(R.color.font_dark_green));
        btn.setBackgroundResource(R.drawable.my_disbutton_circle);
        btn.setText("已成功注册！");
    }

}
