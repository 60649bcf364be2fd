/*
 * Stores the remembered login name and password in a private preferences file named by SP_NAME,
 * through a static preferences object and editor that load() must set up first. Until load() runs,
 * the setters and clear() do nothing and the getters return an empty string. The password is
 * Base64-encoded on write and decoded on read.
 */
package com.dorletro.focustoresaojie.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * SharedPreferences存储
 *
 */
public class SharedPreferencesUtils {

    public static final String SP_NAME = "focustore";
    public static final String SP_USERNAME = "USER_NAME";
    public static final String SP_PASSWORD = "PASSWORD";
    private static SharedPreferences mPreferences;
    private static SharedPreferences.Editor mEditor;

    public static void load(Context context) {
        mPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // One editor is created here and reused by every setter and by clear().
        mEditor = mPreferences.edit();
        mEditor.apply();
    }

    // 清除数据
    public static void clear() {
        if (mEditor != null) {
            mEditor.remove(SP_USERNAME);
            mEditor.remove(SP_PASSWORD);
            // commit() writes synchronously, so both keys are removed on disk when clear()
            // returns.
            mEditor.commit();
        }
    }

    // 设置用户名，保存到sharedPreferences
    public static void setUsername(String name) {
        if (mEditor != null) {
            mEditor.putString(SP_USERNAME, name);
            mEditor.commit();
        }
    }

    // 获取用户名
    public static String getUsername() {
        return mPreferences != null ? mPreferences.getString(SP_USERNAME, "") : "";
    }

    // 设置密码（Base64转码），保存到sharedPreferences
    public static void setPassword(String password) {
        if (mEditor != null) {
            // getBytes() uses the platform default charset, and getPassword() builds its String
            // with the same default; a null password throws NullPointerException here.
            mEditor.putString(SP_PASSWORD, Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
            mEditor.commit();
        }
    }

    // 获取密码
    public static String getPassword() {
        // With no stored password the empty default decodes to an empty string.
        return mPreferences != null ? new String(Base64.decode(mPreferences.getString(SP_PASSWORD, ""), Base64.DEFAULT)) : "";
    }
}
