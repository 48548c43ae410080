/*
 * Carries one actual payout record for a teacher and a month, and serves both for adding a new
 * record and for updating an existing one.
 */
package com.mimelix.form.admin;

import java.math.BigDecimal;

/**
 * 老师某月实际发放工资的记录
 */
public class AdminTeacherMonthIncomeRecordAddOrUpdateForm {

	private Integer teacherId;
	private String yearMonth; // yyyy-MM, 为空时记在 9999-99
	/**
	 * BigDecimal keeps the paid amount exact in decimal, and the value is null when it is not
	 * sent.
	 */
	private BigDecimal actualPayMoney;
	private String remarks;

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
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
