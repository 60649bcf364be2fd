/*
 * Builds the work tab. It sets a primary-coloured title bar reading 工作 and sends taps on four rows
 * to one click handler, which opens the matching screen. getLayoutResId names the layout, and
 * initView receives its inflated root. Both are overrides of BaseFragment, which also supplies the
 * mContext used for the intents.
 */
package com.dorletro.focustoresaojie.fragment;

import android.content.Intent;
import android.view.View;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.DataReportActivity;
import com.dorletro.focustoresaojie.activity.ShareUserActivity;
import com.dorletro.focustoresaojie.activity.VisitPlanActivity;
import com.dorletro.focustoresaojie.activity.WorkAttendanceActivity;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.view.TitleBuilder;

/**
 * 工作: the work tab, one entry for each work screen that needs no extras.
 */
public class WorkFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(View rootView) {
        new TitleBuilder(rootView).setTitleText("工作").setTitleBgRes(R.color.colorPrimary);
        // Each row registered here also needs a case in onClick, or tapping it does nothing.
        rootView.findViewById(R.id.rl_visit_plan).setOnClickListener(this);
        rootView.findViewById(R.id.rl_attendance).setOnClickListener(this);
        rootView.findViewById(R.id.rl_data_report).setOnClickListener(this);
        rootView.findViewById(R.id.rl_share_user).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts its activity with a plain Intent and no extras. A view id not listed
        // falls through the switch and is ignored.
        switch (v.getId()) {
            case R.id.rl_visit_plan:
                startActivity(new Intent(mContext, VisitPlanActivity.class));
                break;
            case R.id.rl_attendance:
                startActivity(new Intent(mContext, WorkAttendanceActivity.class));
                break;
            case R.id.rl_data_report:
                startActivity(new Intent(mContext, DataReportActivity.class));
                break;
            case R.id.rl_share_user:
                startActivity(new Intent(mContext, ShareUserActivity.class));
                break;
        }
    }
}
