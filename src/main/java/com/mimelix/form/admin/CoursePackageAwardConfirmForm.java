/*
 * Carries the inputs for the award confirmation step: the course, student and teacher ids, the
 * hours awarded and a reason.
 */
package com.mimelix.form.admin;

import java.math.BigDecimal;

/**
 * 奖励课时确认: bonusNum 为本次奖励的小时数
 */
public class CoursePackageAwardConfirmForm {
	private Integer cid;
	private Integer stuId;
	private Integer teacherId;
	/**
	 * BigDecimal holds fractional hours such as 1.5 exactly, and the value is null when it is not
	 * sent.
	 */
	private BigDecimal bonusNum;
	private String reason;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public BigDecimal getBonusNum() {
		return bonusNum;
	}

	public void setBonusNum(BigDecimal bonusNum) {
		this.bonusNum = bonusNum;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
