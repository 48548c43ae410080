/*
 * Extends the teacher wage row with a foreign service name, a management cost, a year-month
 * string, the amount actually paid and remarks. One object thus carries the inherited computed
 * wage fields alongside the payment record.
 */
package com.mimelix.result.admin;

import java.math.BigDecimal;

/**
 * 老师工资: 列表每行一位老师(带当月实际发放记录), 明细每行一节计薪的课(正常完成、学生旷课)
 */
public class AdminTeacherWagesDetailListResult2 extends AdminTeacherWagesDetailListResult {
	private String foreignServiceName;
	private Double managementCost;
	private String yearMonth;
	/**
	 * actualPayMoney is a BigDecimal kept apart from the inherited Double wages. The two may
	 * differ, and they are not reconciled here.
	 */
	private BigDecimal actualPayMoney;
	private String remarks;

	public String getForeignServiceName() {
		return foreignServiceName;
	}

	public void setForeignServiceName(String foreignServiceName) {
		this.foreignServiceName = foreignServiceName;
	}

	public Double getManagementCost() {
		return managementCost;
	}

	public void setManagementCost(Double managementCost) {
		this.managementCost = managementCost;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public BigDecimal getActualPayMoney() {
		return actualPayMoney;
	}

	public void setActualPayMoney(BigDecimal actualPayMoney) {
		this.actualPayMoney = actualPayMoney;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
