/*
 * Shows the price-adjustment screen with a title bar whose back icon and confirm text both leave
 * the screen. Nothing on the screen is read or sent; confirming only closes it.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.view.TitleBuilder;

public class AdjuctPriceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_adjuct_price, null);
    }

    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.txt_adjust_price).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setTitleBgRes(R.color.colorPrimary).setRightText("确认").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the activity directly, without going through onBackPressed.
                finish();
            }
        });
    }
}
