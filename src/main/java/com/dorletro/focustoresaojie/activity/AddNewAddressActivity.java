/*
 * Shows a form for a new address, with text fields for shop name, owner, mobile, phone and street
 * address plus a region label. Tapping the region selector opens SelectAreasActivity for a result
 * under request code 1010. onActivityResult then writes the returned "areas" extra into the region
 * label. The title bar's left icon goes back.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.view.TitleBuilder;

public class AddNewAddressActivity extends BaseActivity {

    @Bind(R.id.edt_add_address_shop_name)
    EditText mEdtShopName;

    @Bind(R.id.edt_add_address_owner)
    EditText mEdtOwner;

    @Bind(R.id.edt_add_address_mobile)
    EditText mEdtMobile;

    @Bind(R.id.edt_add_address_phone)
    EditText mEdtPhone;

    @Bind(R.id.tv_add_address_provincial_areas)
    TextView mTvProvincialAreas;

    @Bind(R.id.edt_add_address_address)
    EditText mEdtAddress;

    @Bind(R.id.tv_select_pronvincial_areas)
    TextView mTvSelectPronvincialAreas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_add_new_address, null);
    }

    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleText(R.string.txt_add_new_detailed_address).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back without reading or storing any of the form fields.
                onBackPressed();
            }
        }).setTitleBgRes(R.color.colorPrimary).setRightText("保存").setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }
        );
    }
    @OnClick({R.id.tv_select_pronvincial_areas})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_pronvincial_areas:
                // The 1010 request code must match the check in onActivityResult, or the returned
                // region is ignored.
                startActivityForResult(new Intent(AddNewAddressActivity.this, SelectAreasActivity.class), 1010);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1010, so a selection that is cancelled or answered with any other
        // code, for example result code 0, leaves the label unchanged.
        if (requestCode == 1010 && resultCode == 1010) {
            mTvProvincialAreas.setText(data.getStringExtra("areas"));
        }
    }
}
