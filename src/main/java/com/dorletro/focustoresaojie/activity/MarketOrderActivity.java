/*
 * Shows the user's orders in three pages chosen by a radio group, with a title bar button that
 * opens the order search screen. onCreate gets an OrderFragmentController for the fl_content
 * container, shows page 0, and only then listens to the radio group. onCheckedChanged maps each
 * radio id to page 0, 1 or 2. The controller is released with OrderFragmentController.exit in
 * onDestroy, which pairs with getInstance in onCreate.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.fragment.OrderFragmentController;
import com.dorletro.focustoresaojie.view.TitleBuilder;

public class MarketOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @Bind(R.id.rg_market_order)
    RadioGroup mRadioGroup;

    private OrderFragmentController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        // The first page is shown directly because the listener is registered only afterwards, so
        // no check event reaches it during setup.
        controller=OrderFragmentController.getInstance(this,R.id.fl_content);
        controller.showFragment(0);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_market_order, null);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All orders maps to page 0, unfinished to 1 and finished to 2; any other id changes
        // nothing.
        switch (checkedId){
            case R.id.rbtn_all_order:
                controller.showFragment(0);
                break;
            case R.id.rbtn_unfinish_order:
                controller.showFragment(1);
                break;
            case R.id.rbtn_finished_order:
                controller.showFragment(2);
                break;
            default:
                break;
        }

    }

    private void setTitleBar() {
        new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.txt_personal_order)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setTitleBgRes(R.color.colorPrimary)
                .setRightText("搜索")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MarketOrderActivity.this,MarketOrderSearchActivity.class));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller taken with getInstance in onCreate.
        OrderFragmentController.exit();
    }
}
