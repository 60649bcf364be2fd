/*
 * Lets the user search orders in two pages, by key words or by range, switched by a radio group.
 * onCreate gets an OrderSearchFragmentController for the fl_content container, shows page 0, and
 * then registers itself as the radio group listener. onCheckedChanged maps each radio id to page 0
 * or 1. OrderSearchFragmentController.exit in onDestroy pairs with getInstance in onCreate.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.fragment.OrderSearchFragmentController;
import com.dorletro.focustoresaojie.view.TitleBuilder;

public class MarketOrderSearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @Bind(R.id.rg_market_order_search)
    RadioGroup mRadioGroup;

    private OrderSearchFragmentController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        controller= OrderSearchFragmentController.getInstance(this,R.id.fl_content);
        // Page 0 is shown before the listener is attached, so the key-words page appears first
        // without any check event.
        controller.showFragment(0);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    private void setTitleBar() {
        new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.txt_personal_order_search)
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
                        // In this screen the right-hand "搜索" button only closes the activity.
                        finish();
                    }
                });
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_market_order_search, null);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Key words maps to page 0 and range to page 1; any other id changes nothing.
        switch (checkedId){
            case R.id.rbtn_key_words_search:
                controller.showFragment(0);
                break;
            case R.id.rbtn_range_search:
                controller.showFragment(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller taken with getInstance in onCreate.
        OrderSearchFragmentController.exit();
    }
}
