/*
 * Shows a screen for choosing a way to pay: a radio group under a title bar that has a back button
 * and a right-hand confirm text. onCreate builds the title bar and then registers this activity as
 * the group's listener, so each checked id reaches onCheckedChanged. mRadioGroup must already be
 * bound when onCreate registers the listener.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.view.TitleBuilder;

public class PayWayActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_pay_way)
    RadioGroup mRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        // Passing this works because the activity implements RadioGroup.OnCheckedChangeListener.
        // Each checked id is delivered to onCheckedChanged below.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_pay_way, null);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            default:
                break;
        }
    }

    private void setTitleBar() {
        // The back image calls onBackPressed, and the right text is set from a literal string
        // rather than a string resource.
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.txt_pay_way).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setTitleBgRes(R.color.colorPrimary)
                .setRightText("确认")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }
}
