/*
 * Hosts the step-by-step choice of province, city and district in one container, with a shared
 * controller swapping fragments by position. onCreate builds the title bar and shows position 0;
 * the public showFragment lets callers move to other positions. The title bar's back arrow steps
 * one position back, from 3 down to 0, and only leaves the screen from position 0. onDestroy calls
 * the controller's exit.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.fragment.SelectAreasFragmentController;
import com.dorletro.focustoresaojie.view.TitleBuilder;

/**
 * 选择行政省，市，区县页面
 */
public class SelectAreasActivity extends BaseActivity{
    private SelectAreasFragmentController controller;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        initData();
        initListener();
    }

    private void initData() {
        // The controller is fetched with this activity and the fl_content container, so it must
        // exist before the back arrow or showFragment is used.
        controller = SelectAreasFragmentController.getInstance(this, R.id.fl_content);
        controller.showFragment(0);
    }

    private void initListener() {

    }

    @Override
    public View getLayoutView () {
        return getLayoutInflater().inflate(R.layout.activity_select_pronvincial_areas, null);
    }

    /**
     * function设置标题布局
     */
    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleText(R.string.txt_select_provincial_areas)//接收的页面名称
                .setTitleBgRes(R.color.colorPrimary)//设置标题栏颜色
                .setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position outside 0 to 3 matches no case, so the arrow then does nothing.
                int currentPosition = controller.getPos();
                // 返回上一级页面
                switch (currentPosition) {
                    case 0:
                        //如果是最后一个再点击就退出
                        onBackPressed();
                        break;
                    case 1:
                        controller.showFragment(0);
                        break;
                    case 2:
                        controller.showFragment(1);
                        break;
                    case 3:
                        controller.showFragment(2);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        SelectAreasFragmentController.exit();
    }

    public void showFragment (int position) {
        controller.showFragment(position);
    }
}
