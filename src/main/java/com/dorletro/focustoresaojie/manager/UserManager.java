package com.dorletro.focustoresaojie.manager;

import android.content.Context;

import com.dorletro.focustoresaojie.dao.DaoMaster;
import com.dorletro.focustoresaojie.dao.User;
import com.dorletro.focustoresaojie.util.SessionModel;

import org.json.JSONObject;

/**
 * 当前用户的管理
 */
public class UserManager {

    /**
     * Makes the logged-in user from the login result, keeps it in the local database (one row per
     * userId) and in the session.
     */
    public static void initUser(Context context, JSONObject result, String userId) {
        User user = new User();
        user.setUserId(userId);
        user.setUserName(result.optString("userName"));
        user.setMobile(result.optString("mobile"));
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "focustore-db", null);
        new DaoMaster(helper.getWritableDatabase()).newSession().getUserDao().insertOrReplace(user);
        helper.close();
        SessionModel.getInstant().user = user;
    }
}
