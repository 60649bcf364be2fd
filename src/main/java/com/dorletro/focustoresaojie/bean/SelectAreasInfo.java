/*
 * Holds one entry of an area picker, with a name slot for each level from province to street.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 地区选择列表的一项；每一级只用到自己那一个名称。
 */
public class SelectAreasInfo {

    /**
     * Only the slot for the entry's own level is filled, so read the slot that matches the list
     * being shown; the others are null.
     */
    private String province;
    private String city;
    private String district;
    private String street;

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }

    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }

    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
}
