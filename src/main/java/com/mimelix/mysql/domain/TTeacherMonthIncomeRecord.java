/*
 * Holds nine values, including a BigDecimal amount, a year-month string and creation and update
 * stamps, through getters and setters with no checks.
 */
package com.mimelix.mysql.domain;

import java.math.BigDecimal;
import java.util.Date;

public class TTeacherMonthIncomeRecord {
	private Integer id;

	private Integer teacherId;

	/**
	 * yearMonth is plain text with no format enforced; sorted as text, "10" comes before "9"
	 * unless all values share the same width.
	 */
	private String yearMonth;

	/**
	 * BigDecimal equality includes scale: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is
	 * false while compareTo returns 0, so compare amounts with compareTo.
	 */
	private BigDecimal actualPayMoney;

	private String remarks;

	private String creater;

	private Date createTime;

	private String updater;

	/**
	 * updateTime changes only through setUpdateTime; no other setter here touches it.
	 */
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUpdater() {
		return updater;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
