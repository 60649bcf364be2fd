/*
 * Shows the logged-in user's profile and handles the two account actions on it. initView sets the
 * title bar and, when SessionModel holds a user, that user's name and mobile number; the photo and
 * department views are bound but not filled here. onClick sends the password row, when online, to
 * ChangePasswordActivity and the logout button to logout. logout empties stored preferences and
 * the session, leaves the main screen through MainFragmentController.exit and opens LoginActivity;
 * onDestroy releases the bound views before ButterKnife.unbind.
 */
package com.dorletro.focustoresaojie.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.ChangePasswordActivity;
import com.dorletro.focustoresaojie.activity.LoginActivity;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.SharedPreferencesUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

/**
 * 个人
 */
public class SelfInfoFragment extends BaseFragment {

    @Bind(R.id.iv_user_photo)
    ImageView mUserPhotoIv;
    @Bind(R.id.tv_user_name)
    TextView mUserNameTv;
    @Bind(R.id.tv_user_department)
    TextView mUserDepartmentTv;
    @Bind(R.id.tv_user_mobile)
    TextView mUserMobileTv;


    @Override
    protected void initView(View rootView) {
        setTitleBar(rootView);
        // With no user in the session the two text views keep whatever text the layout gives them.
        if (SessionModel.getInstant().user != null) {
            mUserNameTv.setText(SessionModel.getInstant().user.getUserName());
            mUserMobileTv.setText(SessionModel.getInstant().user.getMobile());
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_self_info;
    }

    @OnClick({R.id.rl_modify_password, R.id.btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_password:
                // Offline, only a toast is shown and the password screen is not opened.
                if (!NetState.getInstance(getActivity()).isNetworkConnected()) {
                    showToast(getString(R.string.net_work_error));
                } else {
                    Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * Session state is cleared before LoginActivity starts, so the new screen finds no user; the
     * shop list is emptied before its reference is dropped, which also empties the list object
     * ShopAdminFragment handed to its adapter.
     */
    private void logout() {

        //清空所有在SharedPreferencesUtils中保存的数据
        SharedPreferencesUtils.clear();
        //清空SessionModel中登陆的用户
        SessionModel.getInstant().user = null;
        if (SessionModel.getInstant().shopList != null) {
            SessionModel.getInstant().shopList.clear();
        }
        SessionModel.getInstant().shopList = null;
        MainFragmentController.exit();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Finishing the host activity keeps Back from returning to this logged-out screen.
        getActivity().finish();
    }

    /**
     * The title bar is looked up inside the root view that initView receives.
     */
    private void setTitleBar(View titleView) {
        new TitleBuilder(titleView)
                .setTitleText(R.string.mine)
                .setTitleBgRes(R.color.colorPrimary);
    }

    /**
     * Each view's drawing cache is dropped and its field nulled; the null checks cover fields that
     * were never bound, and ButterKnife.unbind then resets the same fields again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUserPhotoIv != null) {
            mUserPhotoIv.destroyDrawingCache();
        }
        this.mUserPhotoIv = null;
        if (mUserNameTv != null) {
            mUserNameTv.destroyDrawingCache();
        }
        this.mUserNameTv = null;
        if (mUserDepartmentTv != null) {
            mUserDepartmentTv.destroyDrawingCache();
        }
        this.mUserDepartmentTv = null;
        if (mUserMobileTv != null) {
            mUserMobileTv.destroyDrawingCache();
        }
        this.mUserMobileTv = null;
        ButterKnife.unbind(this);
    }

}
