/*
 * Compares the server's VersionInfo with the installed versionCode, and when the server's is
 * higher, asks the user through a confirm dialog. If the user confirms, it downloads the package
 * into the external cache directory, or into the internal cache when that is unavailable. A
 * horizontal progress dialog is stored in a field before the request starts, so the download
 * callbacks can update and close it.
 */
package com.dorletro.focustoresaojie.manager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.dorletro.focustoresaojie.bean.VersionInfo;
import com.dorletro.focustoresaojie.dialog.BaseDialogListener;
import com.dorletro.focustoresaojie.dialog.DialogUtils;
import com.dorletro.focustoresaojie.http.HttpFileResponseHandler;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.ToastUtils;

import java.io.File;

/**
 * 版本更新：服务端版本号比本机新时询问，确定后下载安装包到外部缓存目录。
 */
public class UpdateManager {

    private Context mContext;
    private VersionInfo mVersionInfo;
    private ProgressDialog mProgressDialog;

    public UpdateManager(Context context, VersionInfo versionInfo) {
        mContext = context;
        mVersionInfo = versionInfo;
    }

    /**
     * Does nothing when there is no version info or it is not newer than the installed app.
     */
    public void checkUpdate() {
        // Example: server versionCode 12 against installed 12 returns here, while 13 shows the
        // prompt.
        if (mVersionInfo == null || mVersionInfo.getVersionCode() <= getVersionCode()) {
            return;
        }
        DialogUtils.showDialog(mContext, "发现新版本 " + mVersionInfo.getVersionName() + "\n"
                + mVersionInfo.getDescription() + "\n是否立即更新？", new BaseDialogListener() {
            @Override
            public void onPositiveButtonClick(Dialog dialog) {
                download();
            }

            @Override
            public void onNegativeButtonClick(Dialog dialog) {
            }
        });
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // MAX_VALUE makes any server version look not newer, so a failed lookup never prompts
            // an update.
            return Integer.MAX_VALUE;
        }
    }

    private void download() {
        // getExternalCacheDir can return null when shared storage is unavailable, hence the
        // fallback.
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        // The name carries the server version name, so downloading the same version again targets
        // the same path.
        File apk = new File(dir, "focustore-" + mVersionInfo.getVersionName() + ".apk");
        mProgressDialog = DialogUtils.showProgressDialog(mContext, ProgressDialog.STYLE_HORIZONTAL, false,
                null, "正在下载新版本");
        RequestManager.getFile(mContext, RequestManager.TAG_DOWNLOAD_APK, apk, mVersionInfo.getDownloadUrl(),
                null, new HttpFileResponseHandler() {
                    @Override
                    public void onStart(int tag) {
                    }

                    @Override
                    public void onProgress(int tag, long bytesWritten, long totalSize) {
                        // A total of zero or less leaves the bar unchanged. Otherwise the bar
                        // shows a percentage worked out in long before the cast, e.g. 512 of 2048
                        // bytes gives 25.
                        if (totalSize > 0) {
                            mProgressDialog.setProgress((int) (bytesWritten * 100 / totalSize));
                        }
                    }

                    @Override
                    public void onSuccess(int tag, File file) {
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(mContext, "下载完成：" + file.getPath(), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onFailure(int tag, File file) {
                        mProgressDialog.dismiss();
                    }
                });
    }
}
