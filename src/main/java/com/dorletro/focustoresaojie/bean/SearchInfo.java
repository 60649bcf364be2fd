/*
 * Holds one shop search result: ids, name, owner, one photo, and the address split from province
 * down to street. Its fields are a flat subset of bean.Shop's with matching names. It is not a
 * subtype of Shop, though, so building a Shop from it means copying field by field.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 门店搜索结果的一行。
 */
public class SearchInfo {

    /**
     * shopId names the shop, and userId is a separate id carried with it.
     */
    private String shopId;
    private String userId;
    private String shopName;
    private String shopOwner;
    /**
     * Same name as the first of Shop's three photo slots.
     */
    private String photoA;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * districtStreetName and street are kept apart, the same split Shop uses, where street holds
     * the detailed address.
     */
    private String districtStreetName;
    private String street;

    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }

    public String getShopOwner() { return shopOwner; }
    public void setShopOwner(String shopOwner) { this.shopOwner = shopOwner; }

    public String getPhotoA() { return photoA; }
    public void setPhotoA(String photoA) { this.photoA = photoA; }

    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }

    public String getDistrictName() { return districtName; }
    public void setDistrictName(String districtName) { this.districtName = districtName; }

    public String getDistrictStreetName() { return districtStreetName; }
    public void setDistrictStreetName(String districtStreetName) { this.districtStreetName = districtStreetName; }

    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
}
