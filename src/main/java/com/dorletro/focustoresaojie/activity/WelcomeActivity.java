/*
 * Startup screen that picks where the app opens. On creation it loads the saved mobile and
 * password. If both are non-empty it posts a login request; otherwise a worker thread waits 1.5 s
 * and routes to the login screen. A successful login saves the credentials, sets up the user and
 * requests app-update info, which is stored in SessionModel before routing to the main screen; a
 * failed request routes to login. Every route goes through start(), which posts TO_MAIN or
 * TO_LOGIN to MyHandler; onDestroy nulls that handler so late responses no longer navigate.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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

public class WelcomeActivity extends BaseActivity {
    private MyHandler myHandler = new MyHandler(this);
    public static final int TO_MAIN = 1;
    public static final int TO_LOGIN = 2;
    private String mobile, password;
    /**
     * One handler serves both requests and dispatches on the tag that RequestManager passes back.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag) {
                case RequestManager.TAG_CHECK_APP_UPDATE:
                    try {
                        // fastjson turns the "result" string into VersionInfo; a missing "result"
                        // makes getString throw, and the catch below still routes to the main
                        // screen.
                        SessionModel.getInstant().versionInfo = JSON.parseObject(response.getString("result"), VersionInfo.class);
                        start(TO_MAIN);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // 已登录，没有版本信息时照常进入主页
                        start(TO_MAIN);
                    }
                    break;

                case RequestManager.TAG_LOGIN:
                    try {
                        // The token is read from "message" before success is known; on a rejected
                        // login the same field holds the error text shown below.
                        SessionModel.getInstant().token = response.getString("message");
                        // The presence of "result" is what marks a successful login here.
                        if (response.has("result")) {
                            // Credentials are stored only after a successful login, so the next
                            // launch can log in again without input.
                            SharedPreferencesUtils.setUsername(mobile);
                            SharedPreferencesUtils.setPassword(password);
                            showToast(getString(R.string.login_success));

                            JSONObject resultJOBJ = response.getJSONObject("result");
                            String userId = resultJOBJ.getString("userId");
                            UserManager.initUser(WelcomeActivity.this, resultJOBJ, userId);
                            // Routing to the main screen waits for the update check, whose
                            // response calls start(TO_MAIN).
                            checkUpdate();
                            return;
                        }
                        showToast(response.getString("message"));
                        start(TO_LOGIN);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        start(TO_LOGIN);
                    }
            }
        }

        @Override
        public void onStart(int tag) {

        }

        @Override
        public void onTokenTimeOut() {

        }

        @Override
        public void onFailure(int tag, String responseString) {
            // A failure of either request, including the update check, sends the user to login.
            start(TO_LOGIN);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            autoLogin();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_welcome, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the field null, start() drops its message, so no activity is started after this
        // screen is gone.
        myHandler = null;
    }

    /**
     * 检测是否更新版本
     */
    private void checkUpdate() {
        // Without network, autoLogin runs again; login() then also finds no network and opens
        // LoginActivity directly.
        if (!NetState.getInstance(WelcomeActivity.this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
            try {
                autoLogin();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            RequestParams params = new RequestParams();
            params.put("clientType", "android");
            // The client type and org id are fixed values sent with every update check.
            params.put("orgId", "1002");
            RequestManager.get(this, RequestManager.TAG_CHECK_APP_UPDATE, "user/checkAppUpdate", params, mHttpJsonResponseHandler);
        }
    }

    private void start(int target) {
        Message msg = new Message();
        msg.what = target;
        // 页面已销毁（onDestroy置空了myHandler）时不再跳转
        MyHandler handler = myHandler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * 自动登录
     * @throws InterruptedException
     */
    private void autoLogin() throws InterruptedException {
        // load() must run before the getters so they return the stored values.
        SharedPreferencesUtils.load(this);
        mobile = SharedPreferencesUtils.getUsername();
        password = SharedPreferencesUtils.getPassword();

        // Both stored values must be non-empty to try logging in; an empty one means no saved
        // session.
        if (!mobile.equals("") && !password.equals("")) {
            login();
        } else {
            // 在子线程里等1.5秒再去登录页，不阻塞界面线程
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The sleep runs on the worker thread; start() posts to a handler built
                        // during field setup on the main thread, so navigation still happens on
                        // the UI thread.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    WelcomeActivity.this.start(TO_LOGIN);
                }
            }.start();
        }
    }

    /**
     * 用户登录
     */
    private void login() {
        // With no network, LoginActivity is opened directly, not through start().
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            RequestParams params = new RequestParams();
            params.put("mobile", mobile);
            params.put("password", password);
            RequestManager.post(this, RequestManager.TAG_LOGIN, "user/mobile/login", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * A static class holds the activity through an explicit field; it is built during field setup
     * on the main thread, so handleMessage runs on that thread's looper.
     */
    private static class MyHandler extends Handler {
        private BaseActivity mActivity;
        public MyHandler(BaseActivity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TO_MAIN:
                    mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                    // Finishing keeps the back button from returning to this screen.
                    mActivity.finish();
                    break;
                case TO_LOGIN:
                    // A request that got no answer has already opened the login page (RequestManager's
                    // re-login); that one is brought forward rather than opened twice.
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    mActivity.finish();
                    break;
                default:
                    break;
            }
        }

    }


}
