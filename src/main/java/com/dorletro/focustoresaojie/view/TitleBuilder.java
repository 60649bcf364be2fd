/*
 * Finds the title bar's views under a root view and sets them through chained calls that each
 * return this; the root is either a given view or an activity's decor view. Text and image setters
 * also make their view visible, so a caller turns on only the parts it fills. The listener setters
 * change no visibility. The root must contain rl_titlebar with all four children, or the
 * constructor fails on a null view.
 */
package com.dorletro.focustoresaojie.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletro.focustoresaojie.R;

/**
 * 标题栏构建类，作用于布局中include的include_title_bar。左右按钮默认隐藏，设置内容后显示
 */
public class TitleBuilder {

    private View titleView;
    private ImageView leftIv;
    private TextView titleTv;
    private TextView rightTv;
    private ImageView rightIv;

    public TitleBuilder(Activity context) {
        // The decor view spans the whole window, so this must run after setContentView for the
        // title bar to be found.
        this(context.getWindow().getDecorView());
    }

    /**
     * @param root 包含标题栏的布局
     */
    public TitleBuilder(View root) {
        titleView = root.findViewById(R.id.rl_titlebar);
        leftIv = (ImageView) titleView.findViewById(R.id.titlebar_iv_left);
        titleTv = (TextView) titleView.findViewById(R.id.titlebar_tv_title);
        rightTv = (TextView) titleView.findViewById(R.id.titlebar_tv_right);
        rightIv = (ImageView) titleView.findViewById(R.id.titlebar_iv_right);
    }

    public TitleBuilder setTitleBgRes(int resId) {
        titleView.setBackgroundResource(resId);
        return this;
    }

    public TitleBuilder setTitleText(int resId) {
        // Looks up the string through the title view's resources, then goes through the String
        // overload so the title is also made visible.
        return setTitleText(titleView.getResources().getString(resId));
    }

    public TitleBuilder setTitleText(String text) {
        titleTv.setText(text);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftImage(int resId) {
        leftIv.setImageResource(resId);
        leftIv.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        leftIv.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setRightImage(int resId) {
        rightIv.setImageResource(resId);
        rightIv.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setRightText(String text) {
        rightTv.setText(text);
        rightTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Applies to the right text and the right image alike; only the one that was set is shown.
     */
    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        rightTv.setOnClickListener(listener);
        rightIv.setOnClickListener(listener);
        return this;
    }
}
