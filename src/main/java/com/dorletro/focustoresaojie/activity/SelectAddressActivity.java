/*
 * Shows a screen for choosing a delivery address as a divided vertical list, under a title bar
 * whose back arrow leaves and whose right text opens the add-address screen. onCreate builds the
 * title bar, sets the RecyclerView's layout manager and divider, then hands the row data to the
 * adapter.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.SelectAddressAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址页面
 */
public class SelectAddressActivity extends BaseActivity{
	@Bind(R.id.rchview_select_address)RecyclerView mRecyclerView;
	private SelectAddressAdapter mAdapter;
	private List<String> mList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar();
		mList = new ArrayList<String>();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_mini_line)));
		// The list holds five empty strings, so the adapter is given five rows to show.
		for (int i = 0; i < 5; i++) {
			mList.add("");
		}
		mAdapter = new SelectAddressAdapter(this);
		mAdapter.setData(mList);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public View getLayoutView() {
		return getLayoutInflater().inflate(R.layout.activity_select_address,null);
	}
	
	/**
	 * function设置标题布局
	 */
	private void setTitleBar() {
		// The right-hand text starts the add-address screen on top of this one without closing it;
		// the left arrow behaves like the system back key.
		new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleText(R.string.txt_select_address)//接收的页面名称
		.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}).setTitleBgRes(R.color.colorPrimary)//设置标题栏颜色
		.setRightText("新增地址")
		.setRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SelectAddressActivity.this,AddNewAddressActivity.class));
			}
		});
	}
}
