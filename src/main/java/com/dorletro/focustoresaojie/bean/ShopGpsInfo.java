/*
 * Holds a shop's point on the map: its id, name and coordinates.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 地图上的门店点；坐标可能为空。
 */
public class ShopGpsInfo {

    private String shopId;
    private String shopName;
    /**
     * Double wrappers rather than double, so a shop with no coordinates has null here. Unboxing
     * such a value throws, so check both latitude and longitude before placing a point.
     */
    private Double latitude;
    private Double longitude;

    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }

    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }

    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }

    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}
