/*
 * Serializable report row for one employee, holding counts, rates and order amounts as plain
 * fields with getters and setters. Nothing is computed here, so every field stays null until a
 * setter fills it and the rows are filled elsewhere.
 */
package com.dorletro.focustoresaojie.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReportDataDTO implements Serializable{

	/**
	 * A fixed serialVersionUID keeps the serialized form readable across builds while the fields
	 * stay compatible. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5796293596618959863L;

	// 员工编号
	private String userId;

	// 员工姓名
	private String userName;

	// 所属部门
	private String orgizationName;

	// 排班签到
	private Integer scheduleWorkCount;

	// 值岗签到
	private Integer dutyCount;

	// 考核签到
	private Integer checkCount;
	// 排班拜访数
	private Integer scheduleCount;
	// 临时拜访
	private Integer tempCount;

	// 总终端拜访
	private Integer actualCount;

	// 总访问率
	private Double visitRate;

	// 考核拜访率
	private Double checkRate;

	// 值岗考核率
	private Double dutyRate;

	// 新增门店
	private Integer addStoreCount;

	// 订单处理数
	private Integer orderDealNum;

	// 订单提交amount
	private BigDecimal orderAmount;

	// 订单提交数
	private Integer orderNum;
	
	//订单处理额
	private BigDecimal orderDealAmount;
	
	//登陆数
	private Integer loginCount;
	
	//调研数
	private Integer researchCount;
	

	/**
	 * All counts are boxed Integer values that may be null. Unboxing one into an int, for example
	 * in a sum or a comparison, throws NullPointerException, so check for null first.
	 */
	public Integer getScheduleCount() {
		return scheduleCount;
	}

	public void setScheduleCount(Integer scheduleCount) {
		this.scheduleCount = scheduleCount;
	}

	public Integer getTempCount() {
		return tempCount;
	}

	public void setTempCount(Integer tempCount) {
		this.tempCount = tempCount;
	}

	public Integer getActualCount() {
		return actualCount;
	}

	public void setActualCount(Integer actualCount) {
		this.actualCount = actualCount;
	}

	/**
	 * The rate is stored exactly as given. It is not derived from actualCount or scheduleCount
	 * here, so nothing keeps it consistent with those counts.
	 */
	public Double getVisitRate() {
		return visitRate;
	}

	public void setVisitRate(Double visitRate) {
		this.visitRate = visitRate;
	}

	public Double getCheckRate() {
		return checkRate;
	}

	public void setCheckRate(Double checkRate) {
		this.checkRate = checkRate;
	}

	public Double getDutyRate() {
		return dutyRate;
	}

	public void setDutyRate(Double dutyRate) {
		this.dutyRate = dutyRate;
	}

	public Integer getAddStoreCount() {
		return addStoreCount;
	}

	public void setAddStoreCount(Integer addStoreCount) {
		this.addStoreCount = addStoreCount;
	}

	public Integer getOrderDealNum() {
		return orderDealNum;
	}

	public void setOrderDealNum(Integer orderDealNum) {
		this.orderDealNum = orderDealNum;
	}

	/**
	 * Money values are BigDecimal, so totals should be built with add() rather than double
	 * arithmetic to avoid binary rounding. A null amount has to be handled before adding.
	 */
	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public BigDecimal getOrderDealAmount() {
		return orderDealAmount;
	}

	public void setOrderDealAmount(BigDecimal orderDealAmount) {
		this.orderDealAmount = orderDealAmount;
	}

	public Integer getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	public Integer getResearchCount() {
		return researchCount;
	}

	
	
	public void setResearchCount(Integer researchCount) {
		this.researchCount = researchCount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The accessors follow the field's spelling, so a lookup by bean property name must use
	 * "orgizationName".
	 */
	public String getOrgizationName() {
		return orgizationName;
	}

	public void setOrgizationName(String orgizationName) {
		this.orgizationName = orgizationName;
	}

	public Integer getCheckCount() {
		return checkCount;
	}

	public void setCheckCount(Integer checkCount) {
		this.checkCount = checkCount;
	}

	public Integer getDutyCount() {
		return dutyCount;
	}

	public void setDutyCount(Integer dutyCount) {
		this.dutyCount = dutyCount;
	}

	public Integer getScheduleWorkCount() {
		return scheduleWorkCount;
	}

	public void setScheduleWorkCount(Integer scheduleWorkCount) {
		this.scheduleWorkCount = scheduleWorkCount;
	}

	/**
	 * userId is a String, so numeric-looking ids compare as text. For example, "10" sorts before
	 * "9" under String ordering.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
