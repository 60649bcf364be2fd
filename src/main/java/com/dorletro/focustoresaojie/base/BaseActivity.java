/*
 * A common base for screens. onCreate registers the activity with BaseApplication, sets the
 * subclass's getLayoutView as the content and binds ButterKnife fields; onDestroy removes the
 * registration. It also owns one lazily created progress dialog per activity, plus toast and
 * confirm-box helpers. Subclasses call super.onCreate before using views and supply their layout
 * through getLayoutView rather than setContentView.
 */
package com.dorletro.focustoresaojie.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.dialog.BaseDialogListener;
import com.dorletro.focustoresaojie.dialog.MyProgressDialog;
import com.dorletro.focustoresaojie.util.ToastUtils;

/**
 * Activity基类：设置布局并绑定控件，提供提示、等待框和确认框
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate and null before that.
     */
    protected Context mContext;

    /**
     * Created on the first show and reused for every later one.
     */
    private MyProgressDialog mProgressDialog;

    /**
     * The layout is set and bound here, so subclasses can use their bound views right after
     * super.onCreate. Views are not unbound in onDestroy; some subclasses still use them there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registering lets BaseApplication.clear finish this screen together with the others.
        BaseApplication.getInstance().addActivity(this);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
    }

    /**
     * 获取当前Activity布局
     */
    public abstract View getLayoutView();

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Shows one spinner at a time; a call while it shows, or once the activity is finishing, does
     * nothing.
     */
    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.showMyProgersssDialog();
        }
    }

    public void dismissProgressDialog() {
        // A call with no dialog or a hidden one does nothing, so callbacks can dismiss without
        // knowing whether a dialog was shown.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.closeMyProgersssDialog();
        }
    }

    /**
     * 弹出确定取消框。title为空时不显示标题；点击按钮先回调listener再关闭
     */
    public void showAlertDialog(String title, String msg, String posText, String negText,
                                final BaseDialogListener listener) {
        // One listener serves both buttons, and which tells them apart.
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // A null listener fails here when a button is clicked, not when the dialog is
                    // shown.
                    listener.onPositiveButtonClick((Dialog) dialog);
                } else {
                    listener.onNegativeButtonClick((Dialog) dialog);
                }
                dialog.dismiss();
            }
        };
        // R.style.Dialog gives every confirm box the same look.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg)
                .setPositiveButton(posText, onClick)
                .setNegativeButton(negText, onClick)
                .show();
    }

    /**
     * 日志标签：页面类名
     */
    public static String getTag(Context context) {
        // For example, a LoginActivity context gives LoginActivity.
        return context.getClass().getSimpleName();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy, while the activity's window still exists.
        dismissProgressDialog();
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
