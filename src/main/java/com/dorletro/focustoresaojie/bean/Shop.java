/*
 * Holds a full shop record: identity, owner and contacts, the address as id and name pairs for
 * each region level, coordinates, three photo slots, registration state and whether the location
 * is marked. No field is computed or checked, and every setter stores exactly what it is given.
 * The class is Serializable and each field is a String or Boolean. Any field added later must also
 * be serializable, or writing an instance with that field set throws.
 */
package com.dorletro.focustoresaojie.bean;

import java.io.Serializable;

/**
 * 门店。Filled by fastjson from the shop endpoints and passed between screens as an extra;
 * region ids, coordinates and photo names are all Strings.
 */
public class Shop implements Serializable {

    /**
     * Fixed at 1. Changing it breaks reading instances that were serialized before the change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * dao.Shop also has a shopId field, which is kept apart from its own row id.
     */
    private String shopId;
    // 所属业务员
    private String userId;
    /**
     * The display name; SearchInfo and JdScheduleRecordDetailInfo each carry a shopName of their
     * own.
     */
    private String shopName;
    // 店主
    private String shopOwner;
    // 烟草许可证号
    private String shopCode;
    /**
     * Mobile numbers are plain text, and no format is checked here.
     */
    private String ownerMobile;
    // 固话 "区号-号码"
    private String shopTelephone;
    // 紧急联系人
    private String otherName1;
    /**
     * The second emergency contact. Names and mobiles pair by suffix: otherName1 goes with
     * otherMobile1, and otherName2 with otherMobile2.
     */
    private String otherName2;
    private String otherMobile1;
    private String otherMobile2;
    /**
     * Each region level has an id and a name, set separately. Nothing here keeps them in step, so
     * updating one without the other leaves the pair disagreeing.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    private String districtStreetId;
    private String districtStreetName;
    // 详细地址
    private String street;
    /**
     * Coordinates are kept as text. An empty or non-numeric value is stored as is, and parsing is
     * left to whoever reads it.
     */
    private String latitude;
    private String longitude;
    // 照片文件名，编辑后可为本地 URI
    private String photoA;
    /**
     * photoB and photoC follow the same rule as photoA.
     */
    private String photoB;
    private String photoC;
    // 见 RegisterStatus
    private String registerStatus;
    // 是否已标注位置；null 表示未知
    private Boolean marked;

    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }

    public String getShopOwner() { return shopOwner; }
    public void setShopOwner(String shopOwner) { this.shopOwner = shopOwner; }

    public String getShopCode() { return shopCode; }
    public void setShopCode(String shopCode) { this.shopCode = shopCode; }

    public String getOwnerMobile() { return ownerMobile; }
    public void setOwnerMobile(String ownerMobile) { this.ownerMobile = ownerMobile; }

    /**
     * Returned as one string in the 区号-号码 form; splitting it at the hyphen is up to the caller.
     */
    public String getShopTelephone() { return shopTelephone; }
    public void setShopTelephone(String shopTelephone) { this.shopTelephone = shopTelephone; }

    public String getOtherName1() { return otherName1; }
    public void setOtherName1(String otherName1) { this.otherName1 = otherName1; }

    public String getOtherName2() { return otherName2; }
    public void setOtherName2(String otherName2) { this.otherName2 = otherName2; }

    public String getOtherMobile1() { return otherMobile1; }
    public void setOtherMobile1(String otherMobile1) { this.otherMobile1 = otherMobile1; }

    public String getOtherMobile2() { return otherMobile2; }
    public void setOtherMobile2(String otherMobile2) { this.otherMobile2 = otherMobile2; }

    public String getProvinceId() { return provinceId; }
    public void setProvinceId(String provinceId) { this.provinceId = provinceId; }

    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }

    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }

    public String getDistrictId() { return districtId; }
    public void setDistrictId(String districtId) { this.districtId = districtId; }

    public String getDistrictName() { return districtName; }
    public void setDistrictName(String districtName) { this.districtName = districtName; }

    public String getDistrictStreetId() { return districtStreetId; }
    public void setDistrictStreetId(String districtStreetId) { this.districtStreetId = districtStreetId; }

    public String getDistrictStreetName() { return districtStreetName; }
    public void setDistrictStreetName(String districtStreetName) { this.districtStreetName = districtStreetName; }

    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }

    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }

    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }

    public String getPhotoA() { return photoA; }
    public void setPhotoA(String photoA) { this.photoA = photoA; }

    public String getPhotoB() { return photoB; }
    public void setPhotoB(String photoB) { this.photoB = photoB; }

    public String getPhotoC() { return photoC; }
    public void setPhotoC(String photoC) { this.photoC = photoC; }

    public String getRegisterStatus() { return registerStatus; }
    public void setRegisterStatus(String registerStatus) { this.registerStatus = registerStatus; }

    /**
     * Returns the wrapper, so unboxing it straight into a boolean throws NullPointerException when
     * the state is unknown.
     */
    public Boolean getMarked() { return marked; }
    public void setMarked(Boolean marked) { this.marked = marked; }
}
