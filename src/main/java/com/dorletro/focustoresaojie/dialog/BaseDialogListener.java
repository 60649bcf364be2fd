package com.dorletro.focustoresaojie.dialog;

import android.app.Dialog;

/**
 * Callbacks receive the clicked dialog; whether it gets dismissed depends on the caller.
 */
public interface BaseDialogListener {
    /**
     * 点击dialog确定按钮回调方法
     */
    void onPositiveButtonClick(Dialog dialog);

    /**
     * 点击dialog取消按钮回调方法
     */
    void onNegativeButtonClick(Dialog dialog);
}
