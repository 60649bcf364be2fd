/*
 * Holds one row of an order list: number, date and original amount.
 */
package com.dorletro.focustoresaojie.bean;

import java.math.BigDecimal;

/**
 * 订单列表的一行。
 */
public class OrderListBean {

    // 订单号
    private String sn;
    /**
     * The date stays as text, so no parsing or formatting happens here.
     */
    private String orderDate;
    /**
     * BigDecimal keeps the amount exact.
     */
    private BigDecimal originalAmount;

    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }

    public String getOrderDate() { return orderDate; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }

    public BigDecimal getOriginalAmount() { return originalAmount; }
    public void setOriginalAmount(BigDecimal originalAmount) { this.originalAmount = originalAmount; }
}
