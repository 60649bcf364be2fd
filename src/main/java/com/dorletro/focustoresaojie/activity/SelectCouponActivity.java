/*
 * Lets the user pick a coupon from two tabs, usable coupons and all coupons, shown as fragments in
 * one container. onCreate builds the title bar, gets the shared fragment controller and shows
 * position 0. Only then does it listen to the radio group, which switches between positions 0 and
 * 1. onDestroy calls the controller's exit.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.fragment.SelectCouponFragmentController;
import com.dorletro.focustoresaojie.view.TitleBuilder;

/**
 *选择可用的优惠卷
 */
public class SelectCouponActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	@Bind(R.id.rg_select_coupon)RadioGroup mRadioGroup;
	private SelectCouponFragmentController controller;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar();
		controller = SelectCouponFragmentController.getInstance(this, R.id.fl_content);
		// Position 0 is shown before the listener is set, so the first tab's fragment appears
		// without waiting for a check event.
		controller.showFragment(0);
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public View getLayoutView() {
		return getLayoutInflater().inflate(R.layout.activity_select_coupon,null);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the two tab buttons leaves the shown fragment unchanged.
		switch (checkedId) {
		case R.id.rbtn_useable_coupon:
			controller.showFragment(0);
			break;
		case R.id.rbtn_all_coupon:
			controller.showFragment(1);
			break;
		default:
			break;
		}		
	}

	/**
	 * function设置标题布局
	 */
	private void setTitleBar() {
		new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleText(R.string.txt_select_coupon)//设置标题栏名称
		.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}).setTitleBgRes(R.color.colorPrimary)//设置标题栏颜色
		.setRightText("确认")
		.setRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SelectCouponFragmentController.exit();
	}
}
