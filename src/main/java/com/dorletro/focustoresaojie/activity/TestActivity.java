/*
 * A test screen where tapping the "single" text view opens an address picker dialog. A positive
 * press shows the picked address in a short toast, and a negative press dismisses the dialog.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.dialog.AddressPickDialog;
import com.dorletro.focustoresaojie.dialog.BaseDialogListener;
import com.dorletro.focustoresaojie.dialog.DialogUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;

import java.util.List;

public class TestActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_test,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();


    }

    /**
     * Only this text view gets the activity as its click listener, so onClick needs no id check.
     */
    private void initView() {
        TextView tv = (TextView)findViewById(R.id.single);
        tv.setOnClickListener(this);
    }

    List<String> single;
    @Override
    public void onClick(View v) {
        // The dialog is shown with a province/city/district prompt and this listener, and the
        // three trailing arguments are passed as null.
        DialogUtils.showAddressPickDialog(this, R.string.pls_select_province_city_district, new BaseDialogListener() {
            @Override
            public void onPositiveButtonClick(Dialog dialog) {
                // The cast assumes the dialog passed back is an AddressPickDialog. The dialog is
                // not dismissed here; only the negative button closes it.
                ToastUtils.showToast(TestActivity.this,((AddressPickDialog)dialog).getAddress(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onNegativeButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        },null,null,null);
    }
}
