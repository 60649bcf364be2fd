/*
 * Checks a password change on the device and, when every check passes, posts it to
 * "user/updatePassword". Tapping the button runs judgePwd, which reads the three fields into
 * fields of the class, shows a toast for the first failed rule, and otherwise calls uploadPwd.
 * When the request succeeds, the handler clears stored login data, exits the main screen and opens
 * the login screen.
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

import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.fragment.MainFragmentController;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.SharedPreferencesUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity{
	@Bind(R.id.changePwdBtn) Button changePwdBtn;
	@Bind(R.id.oldPwd_et)EditText oldPwdEt;
	@Bind(R.id.newPwd_et)EditText newPwdEt;
	@Bind(R.id.newPwd2_et)EditText newPwd2Et;
	private RequestParams params;
	private String oldPwd;
	private String newPwd;
	private String newPwd2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar();
	}
	private void setTitleBar() {
		new TitleBuilder(this).setTitleText("修改密码")
				.setTitleBgRes(R.color.colorPrimary)
				.setLeftImage(R.drawable.icon_back)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
	}
	private void uploadPwd(){
		// Offline, only a toast is shown and no request is made.
		if (! NetState.getInstance(this).isNetworkConnected()) {
			showToast(getString(R.string.net_work_error));
		}else{
			params = new RequestParams();
			// Sends the session token with the old and new password; the repeated entry is
			// compared only on the device.
			params.put("token", SessionModel.getInstant().token);
			params.put("oldPassword", oldPwd);
			params.put("newPassword", newPwd);
			RequestManager.post(this,RequestManager.TAG_CHANGE_PASSWORD,"user/updatePassword",params,handler);
		}
	}

	@OnClick({  R.id.changePwdBtn })
	public void myOnClick(View v) {
		switch(v.getId()) {
			case R.id.changePwdBtn:
				judgePwd();
				break;
		}
	}
	private void judgePwd() {
		oldPwd = oldPwdEt.getText().toString().trim();
		newPwd = newPwdEt.getText().toString().trim();
		newPwd2 = newPwd2Et.getText().toString().trim();
		if(oldPwd.equals("")){
			ToastUtils.showToast(this, "请输入原密码", Toast.LENGTH_LONG);
		}else if(newPwd.length()<6 || newPwd.length()>15){
			ToastUtils.showToast(this, "密码长度应小于15位或大于等于6位", Toast.LENGTH_LONG);
		}else if(newPwd.equals("")){
			ToastUtils.showToast(this, "请输入新密码", Toast.LENGTH_LONG);
		}else if(newPwd2.equals("")){
			ToastUtils.showToast(this, "请重复输入新密码", Toast.LENGTH_LONG);
		}else if(!oldPwd.equals(SharedPreferencesUtils.getPassword())){
			ToastUtils.showToast(this, "原密码输入不正确", Toast.LENGTH_LONG);
		}else if(!newPwd.equals(newPwd2)){
			ToastUtils.showToast(this, "两次输入的新密码不同", Toast.LENGTH_LONG);
		}else{
			//上传密码到服务器
			uploadPwd();
		}
	}
	@Override
	public View getLayoutView() {
		return getLayoutInflater().inflate(R.layout.activity_change_password, null);
	}

	HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {

		@Override
		public void onTokenTimeOut() {

		}

		@Override
		public void onStart(int tag) {
				// Shows the progress dialog for every request started with this handler, whatever
				// its tag.
				showProgressDialog();
		}

		// Runs on every success callback without reading the response body.
		@Override
		public void onSuccess(int tag, JSONObject response) {
			// 服务器确认修改后才清除登录信息
			SharedPreferencesUtils.clear();
			// Login data is cleared and the main screen exited before the login screen opens, so
			// the user must sign in again with the new password.
			MainFragmentController.exit();
			ToastUtils.showToast(ChangePasswordActivity.this, "修改成功，请重新登陆！", Toast.LENGTH_LONG);
			Intent intent = new Intent(ChangePasswordActivity.this,LoginActivity.class);
			startActivity(intent);
			finish();
			dismissProgressDialog();
		}

		// On failure only a toast is shown; the entered passwords stay in place for another try.
		@Override
		public void onFailure(int tag, String responseString) {
			ToastUtils.showToast(ChangePasswordActivity.this, "修改失败", Toast.LENGTH_LONG);
			dismissProgressDialog();
		}
	};
}
