/*
 * Stores one line of a statement for a course: the people involved, the per-session and total
 * price, purchased and awarded hours, and, for a chosen time window, the money for normally
 * completed sessions plus the hours that ended in each other outcome. The class only stores
 * values. The price formulas in the field comments are kept by whoever sets the fields, not here.
 */
package com.mimelix.otherbean;

import java.util.Date;

/**
 * 对账单: 一门课程在某段时间内的课时与金额
 */
public class BankBillDto {

	private String className;
	private Date createDate;
	/**
	 * Example: an hourly rate of 200 with a 45-minute session gives 200 × 45 / 60 = 150.
	 */
	private Double danjia; // 单节课单价 = 课时单价 × 时长/60
	private Double hourpurchase; // 购买课时(小时)
	private Double hourawarded; // 赠送课时(小时)
	/**
	 * Example: an hourly rate of 200 and 10 purchased hours give 2000; awarded hours do not enter
	 * this figure.
	 */
	private Double zongjia; // 总价 = 课时单价 × 购买课时
	private String tName; // 老师 first-last
	private String stuName;
	private String fatherName;
	private Double applymoney; // 时间段内正常完成的课的金额
	/**
	 * tleave through uncomplete are boxed Doubles in hours. An unset one is null, not 0, so check
	 * each before summing.
	 */
	private Double tleave; // 以下为时间段内各状态的课时(小时)
	private Double sleave;
	private Double tabsent;
	private Double sabsent;
	private Double uncomplete;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Double getDanjia() {
		return danjia;
	}

	public void setDanjia(Double danjia) {
		this.danjia = danjia;
	}

	public Double getHourpurchase() {
		return hourpurchase;
	}

	public void setHourpurchase(Double hourpurchase) {
		this.hourpurchase = hourpurchase;
	}

	public Double getHourawarded() {
		return hourawarded;
	}

	public void setHourawarded(Double hourawarded) {
		this.hourawarded = hourawarded;
	}

	public Double getZongjia() {
		return zongjia;
	}

	public void setZongjia(Double zongjia) {
		this.zongjia = zongjia;
	}

	/**
	 * The getter is spelled getTName, so JavaBeans introspection names the property TName, not
	 * tName.
	 */
	public String getTName() {
		return tName;
	}

	public void setTName(String tName) {
		this.tName = tName;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public Double getApplymoney() {
		return applymoney;
	}

	public void setApplymoney(Double applymoney) {
		this.applymoney = applymoney;
	}

	public Double getTleave() {
		return tleave;
	}

	public void setTleave(Double tleave) {
		this.tleave = tleave;
	}

	public Double getSleave() {
		return sleave;
	}

	public void setSleave(Double sleave) {
		this.sleave = sleave;
	}

	public Double getTabsent() {
		return tabsent;
	}

	public void setTabsent(Double tabsent) {
		this.tabsent = tabsent;
	}

	public Double getSabsent() {
		return sabsent;
	}

	public void setSabsent(Double sabsent) {
		this.sabsent = sabsent;
	}

	public Double getUncomplete() {
		return uncomplete;
	}

	public void setUncomplete(Double uncomplete) {
		this.uncomplete = uncomplete;
	}

}
