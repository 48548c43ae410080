/*
 * Carries the final save of a course award: the course and student ids, the hours, the reason, and
 * the lesson count worked out on the confirm step.
 */
package com.mimelix.form.admin;

import java.math.BigDecimal;

/**
 * 奖励课时保存: bonusNum 为本次奖励的小时数, sessionNumbers 为确认页算出的生成课次数
 */
public class CoursePackageAwardSaveForm {
	private Integer cid;
	private Integer stuId;
	private BigDecimal bonusNum;
	private String reason;
	/**
	 * This is taken as sent, and nothing in this class recomputes it from bonusNum, so it must
	 * match what the confirm page showed.
	 */
	private Integer sessionNumbers;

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

	public Integer getSessionNumbers() {
		return sessionNumbers;
	}

	public void setSessionNumbers(Integer sessionNumbers) {
		this.sessionNumbers = sessionNumbers;
	}
}
