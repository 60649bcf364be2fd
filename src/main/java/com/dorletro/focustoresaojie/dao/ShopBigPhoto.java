/*
 * Holds one cached photo row for ShopBigPhotoDao: the row key, the shop's id and the photo text.
 * Nothing makes shopId unique, so one shop can have several rows.
 */
package com.dorletro.focustoresaojie.dao;

/**
 * 本地缓存的门店大图。
 */
public class ShopBigPhoto {

    private Long id;
    private String shopId;
    private String photo;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
}
