/*
 * Adds the shop name and visitor name to a visit summary. It stays Serializable through its parent
 * and declares no serialVersionUID of its own.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 拜访记录：小结加上门店和拜访人。
 */
public class JdScheduleRecordDetailInfo extends JdScheduleRecordDetail {

    private String shopName;
    private String userName;

    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
