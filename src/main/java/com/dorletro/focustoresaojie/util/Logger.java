/*
 * Wraps Log.d behind a global switch, logging at debug level only.
 */
package com.dorletro.focustoresaojie.util;

import android.util.Log;

import com.dorletro.focustoresaojie.constants.CommonConstants;

/**
 * 日志输出，CommonConstants.isShowLog为false时不输出
 */
public class Logger {

    public static void show(String tag, String msg) {
        if (CommonConstants.isShowLog) {
            // String.valueOf makes a null message print as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }
}
