/*
 * Holds a user as UserDao stores it. id is the row key, and userId, userName and mobile map to
 * USER_ID, USER_NAME and MOBILE. An object whose id is null gets one from SQLite when inserted.
 */
package com.dorletro.focustoresaojie.dao;

/**
 * 当前登录用户，也是下属列表的一项（fastjson 填充）。id is greenDAO's row key.
 */
public class User {

    private Long id;
    private String userId;
    private String userName;
    private String mobile;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
