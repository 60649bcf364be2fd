/*
 * Shows a translucent, title-less dialog over the activity with album, camera and cancel buttons
 * and a tappable backdrop, all sent to one onClick. Album and camera taps go to the registered
 * ItemClickListener together with the dialog, and that listener decides whether to dismiss it.
 * Every other tap, or any tap while no listener is set, dismisses the dialog.
 */
package com.dorletro.focustoresaojie.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dorletro.focustoresaojie.R;

/**
 * 选择图片来源（相册、拍照）的全屏弹框，布局同ImagePopupWindow。点击空白处或取消按钮关闭
 */
public class ImageChoosePopupDialog extends Dialog implements View.OnClickListener {

    private ItemClickListener mItemClickListener;

    public ImageChoosePopupDialog(Activity activity) {
        // The translucent theme lets the activity show through the full-screen layout, so
        // rl_popup_window works as the tap-outside area.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        View contentView = View.inflate(activity, R.layout.view_img_popup_window, null);
        setContentView(contentView);
        contentView.findViewById(R.id.rl_popup_window).setOnClickListener(this);
        contentView.findViewById(R.id.btn_from_album).setOnClickListener(this);
        contentView.findViewById(R.id.btn_from_camera).setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /**
     * 相册、拍照按钮的点击回调，由listener决定是否关闭弹框
     */
    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null && (v.getId() == R.id.btn_from_album || v.getId() == R.id.btn_from_camera)) {
            mItemClickListener.onClick(v, this);
        } else {
            dismiss();
        }
    }

    public interface ItemClickListener {
        void onClick(View v, ImageChoosePopupDialog dialog);
    }
}
