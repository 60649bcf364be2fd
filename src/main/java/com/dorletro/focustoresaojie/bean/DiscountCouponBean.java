/*
 * Holds one coupon as a plain mutable object: private fields with paired getters and setters, no
 * logic, and a nested enum for the coupon's scope. Nothing here checks or derives a value, so the
 * status, date and amount are whatever the caller set.
 */
package com.dorletro.focustoresaojie.bean;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 优惠券。status is the display text: 可使用 / 即将过期 / 已过期 / 已使用.
 */
public class DiscountCouponBean {

    /**
     * BigDecimal keeps the discount exact, without the rounding a double would bring, and it stays
     * null until set.
     */
    private BigDecimal discount;
    private String status;
    // 仅限 App 使用
    private boolean applyType;
    private String icon;
    private Date usedEndDate;
    private CouponType type;
    // 单品券的商品
    private String productName;
    private String useLimitTip;

    public BigDecimal getDiscount() { return discount; }
    public void setDiscount(BigDecimal discount) { this.discount = discount; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    /**
     * The field is a primitive boolean, so an instance that never had it set reports false.
     */
    public boolean getApplyType() { return applyType; }
    public void setApplyType(boolean applyType) { this.applyType = applyType; }

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }

    public Date getUsedEndDate() { return usedEndDate; }
    public void setUsedEndDate(Date usedEndDate) { this.usedEndDate = usedEndDate; }

    public CouponType getType() { return type; }
    public void setType(CouponType type) { this.type = type; }

    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }

    public String getUseLimitTip() { return useLimitTip; }
    public void setUseLimitTip(String useLimitTip) { this.useLimitTip = useLimitTip; }

    /**
     * 适用范围：全场、单品、多品。The names are the JSON values.
     */
    public enum CouponType {
        /**
         * Renaming a constant changes the text it reads and writes, because these names double as
         * the JSON values.
         */
        all, single, multiple
    }
}
