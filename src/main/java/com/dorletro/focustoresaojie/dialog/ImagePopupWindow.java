/*
 * Shows a full-screen popup with album, camera and cancel buttons over a given parent view.
 * showPopupWindow inflates the layout, keeps its views in static fields, lets myOnClick attach the
 * tap handlers, and shows the popup centred. Every handled tap dismisses the popup, and the album
 * or camera button then starts image picking for the given index through ImageUtils.
 */
package com.dorletro.focustoresaojie.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.util.ImageUtils;

/**
 * The views and the popup are static, so only the latest popup is reachable, and only while it
 * shows: dismissing it clears them.
 */
public class ImagePopupWindow {

    public static RelativeLayout mRelativeLayout;
    public static Button mBtnAlbum;
    public static Button mBtnCamera;
    public static Button mBtnCancel;
    public static PopupWindow mPopupWindow;

    /**
     * @param other    父View
     */
    public static void showPopupWindow(View other, final Activity activity, final int index) {
        // 一个自定义的布局，作为显示的内容
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.view_img_popup_window, null);
        // These must be set before myOnClick runs, since it attaches listeners to them at once.
        mRelativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_popup_window);
        mBtnAlbum = (Button) contentView.findViewById(R.id.btn_from_album);
        mBtnCamera = (Button) contentView.findViewById(R.id.btn_from_camera);
        mBtnCancel = (Button) contentView.findViewById(R.id.btn_cancel);

        //设置popupwindow的属性宽、高
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        //增加按钮监听事件
        myOnClick(contentView, activity, index);
        //设置动画
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 设置PopupWindow是否能响应外部点击事件
        mPopupWindow.setFocusable(true);
        // A background drawable is set below because a PopupWindow without one may ignore outside
        // touches and the back key on older platform versions.
        mPopupWindow.setOutsideTouchable(true);
        //设置popupwindow的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //popupwindow出现的时候键盘自动把原布局往上顶
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Once dismissed, the static fields let go of the views and through them the activity
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mRelativeLayout = null;
                mBtnAlbum = null;
                mBtnCamera = null;
                mBtnCancel = null;
                mPopupWindow = null;
            }
        });
        // 显示PopupWindow
        mPopupWindow.showAtLocation(other, Gravity.CENTER, 0, 0);
    }

    /**
     * Needs the static views and popup made by showPopupWindow; the handlers read mPopupWindow
     * when tapped, not when attached.
     */
    public static void myOnClick(View contentView, final Activity activity, final int index) {
        // A tap on the full-screen layout itself, outside the buttons, closes the popup.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mBtnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first nulls the static fields, but activity and index are captured by
                // this handler, so the pick still runs.
                mPopupWindow.dismiss();
                ImageUtils.pickImageFromAlbum(activity, index);
            }
        });
        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImageUtils.pickImageFromCamera(activity, index);
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }
}
