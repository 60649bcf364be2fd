/*
 * Logs a user in from the typed mobile and password, then checks for an app update before opening
 * MainActivity. login validates the input and posts user/mobile/login. On success the shared
 * handler stores the token, saves the credentials, sets up the user through UserManager and calls
 * checkUpdate. The update reply stores VersionInfo in SessionModel and posts TO_MAIN to MyHandler,
 * which starts MainActivity and finishes this screen. One progress dialog spans both requests, and
 * mobile and password are kept in fields because the callback saves them after the request
 * returns.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.VersionInfo;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.manager.UserManager;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: the same login and version check as WelcomeActivity, with the mobile and password typed in.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Navigation to MainActivity goes through this Handler, which is posted from the update-check
     * callback.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * The only message code MyHandler acts on; any other code is ignored.
     */
    public static final int TO_MAIN = 1;
    private EditText mobileEt, passwordEt;
    private String mobile, password;
    /**
     * One handler serves both requests; the tag given to RequestManager picks the switch branch.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {

        @Override
        public void onSuccess(int tag, JSONObject response) {
            try {
                switch (tag) {
                    case RequestManager.TAG_CHECK_APP_UPDATE:
                        // fastjson parses the result string into VersionInfo. If result is
                        // missing, getString throws, navigation is skipped and control ends at the
                        // dismiss below.
                        SessionModel.getInstant().versionInfo = JSON.parseObject(response.getString("result"), VersionInfo.class);
                        dismissProgressDialog();
                        myHandler.sendEmptyMessage(TO_MAIN);
                        return;
                    case RequestManager.TAG_LOGIN:
                        // When result is present, message holds the token; otherwise message is
                        // the error text shown further down.
                        SessionModel.getInstant().token = response.getString("message");
                        // A present result means the login succeeded, and the credentials are
                        // saved only in that case.
                        if (response.has("result")) {
                            SharedPreferencesUtils.setUsername(mobile);
                            SharedPreferencesUtils.setPassword(password);
                            showToast(getString(R.string.login_success));
                            JSONObject resultJOBJ = response.getJSONObject("result");
                            // If userId is absent, getString throws here, checkUpdate is skipped
                            // and only the dialog is closed.
                            UserManager.initUser(LoginActivity.this, resultJOBJ, resultJOBJ.getString("userId"));
                            // The dialog stays open during the update check; this return skips the
                            // dismiss at the end.
                            checkUpdate();
                            return;
                        }
                        // A failed login shows the server text, and the break falls through to the
                        // dismiss.
                        showToast(response.getString("message"));
                        break;
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged. Control still reaches the dismiss, so the spinner
                // does not stay up.
                e.printStackTrace();
            }
            dismissProgressDialog();
        }

        @Override
        public void onStart(int tag) {
        }

        @Override
        public void onTokenTimeOut() {
        }

        /**
         * RequestManager has already shown the server's message; the screen stays for another try.
         */
        @Override
        public void onFailure(int tag, String responseString) {
            dismissProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads stored preferences for this context; BaseApplication also loads them at startup.
        SharedPreferencesUtils.load(this);
        mobileEt = (EditText) findViewById(R.id.et_mobile);
        passwordEt = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_login, null);
    }

    /**
     * 用户登录. A main screen still running is finished first, so that its onDestroy, which clears
     * the session, runs before the new login fills it.
     */
    private void login() {
        mobile = mobileEt.getText().toString().trim();
        password = passwordEt.getText().toString().trim();
        // Both inputs were trimmed, so an entry of only spaces counts as empty.
        if (mobile.equals("")) {
            showToast("请输入手机号");
        } else if (password.equals("")) {
            showToast("请输入密码");
        } else if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            if (MainActivity.instance != null) {
                MainActivity.exit();
            }
            // The dialog is shown here because onStart is empty. The callbacks close it, and on
            // success only after the update check.
            showProgressDialog();
            RequestParams params = new RequestParams();
            params.put("mobile", mobile);
            params.put("password", password);
            RequestManager.post(this, RequestManager.TAG_LOGIN, "user/mobile/login", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * 检测是否更新版本
     */
    private void checkUpdate() {
        // With no network the update check is skipped. UserManager has already set the user up,
        // but MainActivity is not opened and the user stays here.
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
            dismissProgressDialog();
        } else {
            RequestParams params = new RequestParams();
            params.put("clientType", "android");
            params.put("orgId", "1002");
            RequestManager.get(this, RequestManager.TAG_CHECK_APP_UPDATE, "user/checkAppUpdate", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * A static nested class has no implicit outer reference, but it still holds the activity
     * passed in strongly.
     */
    private static class MyHandler extends Handler {
        private BaseActivity mActivity;
        public MyHandler(BaseActivity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Finishing after starting MainActivity takes the login screen off the back stack.
            if (msg.what == TO_MAIN) {
                mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                mActivity.finish();
            }
        }
    }
}
