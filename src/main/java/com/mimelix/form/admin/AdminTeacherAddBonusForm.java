/*
 * Carries one bonus payment for a teacher: which teacher, the month as text, the amount and a
 * remark.
 */
package com.mimelix.form.admin;

import java.math.BigDecimal;

/**
 * 老师打赏表单: 打赏金额计入该老师该月的实际发放金额
 */
public class AdminTeacherAddBonusForm {

	/** 老师id */
	private Integer teacherId;
	/** 月份 yyyy-MM */
	private String month;
	/** 打赏金额 */
	private BigDecimal bonus;
	/** 备注 */
	private String remarks;

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public BigDecimal getBonus() {
		return bonus;
	}

	/**
	 * BigDecimal keeps the amount exact in decimal, so adding it to other money values loses
	 * nothing to binary rounding.
	 */
	public void setBonus(BigDecimal bonus) {
		this.bonus = bonus;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
