/*
 * Extends the schedule rule with the shop a record points at and the state of the visit. One
 * object carries both the inherited rule fields (visiter, visitCustomer, cycle, type) and the
 * shop's owner, photo and address. It holds data only, and the inherited fields are private in
 * JdScheduleRule, so subclasses reach them through its getters.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 拜访计划的一条记录：规则加上门店和拜访状态。
 */
public class JdScheduleRecord extends JdScheduleRule {

    /**
     * Long rather than long, so a record with no id stays null instead of reading 0.
     */
    private Long id;
    private String shopId;
    // 门店照片文件名
    private String shopImage;
    private String shopOwner;
    private String provinceName;
    private String cityName;
    /**
     * The region parts are kept apart from shopAddress, and nothing here joins them for display.
     */
    private String districtName;
    private String districtStreetName;
    private String shopAddress;
    /**
     * A primitive, so it is false unless set and has no unknown state, unlike the Boolean marked
     * in bean.Shop.
     */
    private boolean marked;
    // ScheduleStatus remark
    private String statusName;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }

    public String getShopImage() { return shopImage; }
    public void setShopImage(String shopImage) { this.shopImage = shopImage; }

    public String getShopOwner() { return shopOwner; }
    public void setShopOwner(String shopOwner) { this.shopOwner = shopOwner; }

    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }

    public String getDistrictName() { return districtName; }
    public void setDistrictName(String districtName) { this.districtName = districtName; }

    public String getDistrictStreetName() { return districtStreetName; }
    public void setDistrictStreetName(String districtStreetName) { this.districtStreetName = districtStreetName; }

    public String getShopAddress() { return shopAddress; }
    public void setShopAddress(String shopAddress) { this.shopAddress = shopAddress; }

    public boolean getMarked() { return marked; }
    public void setMarked(boolean marked) { this.marked = marked; }

    public String getStatusName() { return statusName; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
}
