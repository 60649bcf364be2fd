/*
 * A two-row menu screen. Tapping a row starts OrderListActivity or CouponActivity and passes on
 * the licenseCode extra this screen was started with, unchanged. The back arrow in the title bar
 * only calls onBackPressed.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.view.TitleBuilder;

/**
 * 客户资料: the shop's orders and its coupons, both looked up by the licence number that
 * CustomerActivity passes as licenseCode.
 */
public class CustomerDataActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate sets and binds the layout, so the findViewById calls below
        // already find both rows.
        super.onCreate(savedInstanceState);
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleText("客户资料")
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        findViewById(R.id.rl_orders).setOnClickListener(this);
        findViewById(R.id.rl_coupons).setOnClickListener(this);
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_customer_data, null);
    }

    @Override
    public void onClick(View v) {
        // Any view other than rl_orders opens CouponActivity; only the two rows get this listener,
        // so rl_coupons lands there.
        Intent intent = new Intent(this, v.getId() == R.id.rl_orders ? OrderListActivity.class : CouponActivity.class);
        // If the starting intent had no licenseCode, getStringExtra gives null and that null is
        // what the next screen receives.
        intent.putExtra("licenseCode", getIntent().getStringExtra("licenseCode"));
        startActivity(intent);
    }
}
