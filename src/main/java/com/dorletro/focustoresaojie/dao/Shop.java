/*
 * Holds a cached shop row as ShopDao reads and writes it. id is the row key, and shopId and
 * shopName map to the SHOP_ID and SHOP_NAME columns.
 */
package com.dorletro.focustoresaojie.dao;

/**
 * 本地缓存的门店（greenDAO 实体，不同于 bean.Shop）。
 */
public class Shop {

    private Long id;
    private String shopId;
    private String shopName;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
}
