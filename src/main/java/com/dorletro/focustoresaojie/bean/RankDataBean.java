/*
 * Holds one ranking row: an avatar, a name, and either a count or a rate.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 排名的一行：count 为空时显示 rate。
 */
public class RankDataBean {

    // 头像文件名
    private String image;
    private String userName;
    /**
     * Stored as text, so it can be null or empty, and that case is when rate is shown instead.
     */
    private String count;
    /**
     * A Double wrapper, so rate can be null too.
     */
    private Double rate;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }

    public Double getRate() { return rate; }
    public void setRate(Double rate) { this.rate = rate; }
}
