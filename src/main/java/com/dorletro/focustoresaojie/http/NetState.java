/*
 * Tells whether the device has an active, connected network by asking the system
 * ConnectivityManager.
 */
package com.dorletro.focustoresaojie.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetState {

    private final ConnectivityManager mManager;

    private NetState(Context context) {
        mManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Each call builds a new instance; nothing is cached.
     */
    public static NetState getInstance(Context context) {
        return new NetState(context);
    }

    /**
     * 是否有可用的网络连接
     */
    public boolean isNetworkConnected() {
        // getActiveNetworkInfo gives null when no network is active, which counts as not
        // connected.
        NetworkInfo info = mManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
