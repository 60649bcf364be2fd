/*
 * Closes a pull-to-refresh header one second later, posted on the list view's own queue so that
 * onRefreshComplete runs on the UI thread.
 */
package com.dorletro.focustoresaojie.util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉/上拉刷新列表
 */
public class PullToRefreshUtils {

    /**
     * 没有网络、不发请求时，一秒后收起刷新头。持有列表本身，页面销毁时置空的字段不影响它
     */
    public static void completeLater(final PullToRefreshBase<?> list) {
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.onRefreshComplete();
            }
        }, 1000);
    }
}
