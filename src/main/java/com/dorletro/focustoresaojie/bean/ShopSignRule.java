/*
 * Holds the check-in distance as text, so callers parse it before comparing.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 签到规则。
 */
public class ShopSignRule {

    // 允许签到的距离（米）
    private String distance;

    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
}
