/*
 * Holds a visit schedule rule: who made it, who visits, which shop, and the cycle and type as
 * integer codes. Ids and display names sit side by side: visiter and visitCustomer carry ids,
 * while userName and storeName carry names. JdScheduleRecord extends this class.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 排班规则。visitCycle: ScheduleCycyle code, visitType: ScheduleType code.
 */
public class JdScheduleRule {

    // 创建人
    private String createName;
    // 拜访人
    private String userName;
    // 门店
    private String storeName;
    // 拜访人 userId
    private String visiter;
    // 门店 shopId
    private String visitCustomer;
    /**
     * Integer rather than int, so a missing code is null and must be checked before unboxing.
     */
    private Integer visitCycle;
    private Integer visitType;

    public String getCreateName() { return createName; }
    public void setCreateName(String createName) { this.createName = createName; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }

    public String getVisiter() { return visiter; }
    public void setVisiter(String visiter) { this.visiter = visiter; }

    public String getVisitCustomer() { return visitCustomer; }
    public void setVisitCustomer(String visitCustomer) { this.visitCustomer = visitCustomer; }

    public Integer getVisitCycle() { return visitCycle; }
    public void setVisitCycle(Integer visitCycle) { this.visitCycle = visitCycle; }

    public Integer getVisitType() { return visitType; }
    public void setVisitType(Integer visitType) { this.visitType = visitType; }
}
