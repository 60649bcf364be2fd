/*
 * Holds session-wide data as public fields on one shared instance, so every screen reads and
 * writes the same token, user, shop lists and selected ids through getInstant().
 */
package com.dorletro.focustoresaojie.util;

import android.app.Activity;

import com.dorletro.focustoresaojie.bean.JdScheduleRecordCheck;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.bean.ShopPhoto;
import com.dorletro.focustoresaojie.bean.VersionInfo;
import com.dorletro.focustoresaojie.dao.User;

import java.util.LinkedList;
import java.util.List;

/**
 * 对象管理
 *
 */
public class SessionModel {

    // 静态单例对象
    private static SessionModel sessionModel;
    // 令牌
    public String token;
    // 用户对象
    public User user;
    // id
    public Long id;
    // userId
    public String userId;
    // 版本更新对象
    public VersionInfo versionInfo;
    // 晒店对象
    public ShopPhoto shopPhoto;
    // 新门店对象
    public Shop newShop;
    // 京东信息对象
    public JdScheduleRecordCheck jdInfo;
    // 门店列表对象
    public List<Shop> shopList;
    // 分享门店列表对象
    public List<Shop> shareShopList;
    // 大窝点id
    public String storeId;
    // 小窝点id
    public String shopId;
    // list对象集合
    private List<Activity> activityList = new LinkedList<>();

    private SessionModel() {
    }

    /**
     * 静态方法创建SessionModel实例，并返回
     *
     * @return SessionModel实例
     */
    public static SessionModel getInstant() {
        // 判断SessionModel实例是否已经创建
        if (null == sessionModel) {
            // The instance is built on the first call and reused by every later call until exit()
            // clears it.
            sessionModel = new SessionModel();
        }
        return sessionModel;
    }

    public static void exit() {
        // Dropping the reference discards every stored value; the next getInstant() call builds a
        // new instance with all fields back at their defaults.
        sessionModel = null;
    }
}
