/*
 * Hosts the main tabs: a RadioGroup picks which of MainFragmentController's fragments, at indices
 * 0 to 2, is shown, and index 0 is shown first. When SessionModel holds version info at creation,
 * an update check runs once. Resuming re-sends the visibility hint to the shop tab fragment, and
 * destruction releases the controller, the session and the view bindings.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.fragment.MainFragmentController;
import com.dorletro.focustoresaojie.fragment.ShopAdminFragment;
import com.dorletro.focustoresaojie.manager.UpdateManager;
import com.dorletro.focustoresaojie.util.SessionModel;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set in onCreate, cleared in onDestroy, and used by exit(). exit() finishes the most recently
     * created MainActivity, and it throws while none is alive.
     */
    public static MainActivity instance = null;
    @Bind(R.id.rg_tab)
    RadioGroup tabRg;

    private MainFragmentController controller;
    private UpdateManager mUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        controller = MainFragmentController.getInstance(this, R.id.fl_content);
        controller.showFragment(0);
        tabRg.setOnCheckedChangeListener(this);

        //版本信息存在则进行版本检测
        if (SessionModel.getInstant().versionInfo != null) {
            checkUpdate();
        }

    }

    /**
     * 获取当前Activity布局
     */
    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_main, null);
    }

    /**
     * RadioGroup点击监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the three tab buttons are ignored, so the current fragment stays shown.
        switch (checkedId) {
            case R.id.rb_shop:
                controller.showFragment(0);
                break;
            case R.id.rb_work:
                controller.showFragment(1);
                break;
            case R.id.rb_self:
                controller.showFragment(2);
                break;
            default:
                break;
        }
    }

    private void checkUpdate() {
        mUpdateManager = new UpdateManager(this, SessionModel.getInstant().versionInfo);
        mUpdateManager.checkUpdate();
    }

    /**
     * 重写onResume(),页面重载时进行相应操作
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Fragment主页的重载操作
        ShopAdminFragment fragment = (ShopAdminFragment) controller.getFragment(0);
        fragment.setUserVisibleHint(fragment.isVisible());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabRg.destroyDrawingCache();
        controller = null;
        mUpdateManager = null;
        // The reference is cleared only if it still points here, so destroying an older instance
        // after a newer one was created does not wipe the live one.
        if (instance == this) {
            instance = null;
        }
        SessionModel.exit();
        MainFragmentController.exit();
        ButterKnife.unbind(this);
    }

    public static void exit() {
        instance.finish();
    }

}
