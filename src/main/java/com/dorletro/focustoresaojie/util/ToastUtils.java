/*
 * Shows a toast through the application context, so the toast holds no reference to the calling
 * activity.
 */
package com.dorletro.focustoresaojie.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {

    /**
     * @param duration Toast.LENGTH_SHORT或Toast.LENGTH_LONG
     */
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
