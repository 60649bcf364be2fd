/*
 * Holds one product line of an order: image, name, specification, price and quantity.
 */
package com.dorletro.focustoresaojie.bean;

import java.math.BigDecimal;

/**
 * 订单商品。
 */
public class YxOrderItem {

    // 图片 URL
    private String thumbnail;
    private String name;
    private String specification;
    /**
     * BigDecimal keeps the price exact; nothing here works out a line total.
     */
    private BigDecimal salePrice;
    /**
     * An Integer, so it can be null, and unboxing it before a null check throws.
     */
    private Integer saleQuantity;

    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getSpecification() { return specification; }
    public void setSpecification(String specification) { this.specification = specification; }

    public BigDecimal getSalePrice() { return salePrice; }
    public void setSalePrice(BigDecimal salePrice) { this.salePrice = salePrice; }

    public Integer getSaleQuantity() { return saleQuantity; }
    public void setSaleQuantity(Integer saleQuantity) { this.saleQuantity = saleQuantity; }
}
