/*
 * A Fragment base. In onCreateView it takes the host activity as context, inflates getLayoutResId,
 * or uses an empty FrameLayout when that id is 0, binds ButterKnife, then calls initView and
 * loadData in that order. Because loadData runs inside onCreateView, it runs again each time the
 * view is recreated. It carries the same toast and progress-dialog helpers as BaseActivity, with
 * the dialog tied to the host activity.
 */
package com.dorletro.focustoresaojie.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.dialog.MyProgressDialog;
import com.dorletro.focustoresaojie.util.ToastUtils;

/**
 * Fragment基类：加载布局并绑定控件，然后依次调用initView和loadData
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    private MyProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every view creation from the activity the fragment is attached to at that
        // moment.
        mContext = getActivity();
        // Layout id 0 gives an empty view.
        View view = getLayoutResId() == 0 ? new FrameLayout(mContext)
                : inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        // initView gets the root before any loading starts, so loadData can rely on what initView
        // set up.
        initView(view);
        loadData();
        return view;
    }

    /**
     * 布局id，0表示空布局
     */
    public abstract int getLayoutResId();

    protected abstract void initView(View root);

    /**
     * 加载数据，在initView之后调用
     */
    protected void loadData() {
    }

    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    public void showProgressDialog() {
        // A detached fragment has no activity, so the call is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog(getActivity());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.showMyProgersssDialog();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.closeMyProgersssDialog();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed along with the view, so a spinner does not outlive the fragment's
        // view.
        dismissProgressDialog();
        super.onDestroyView();
    }
}
