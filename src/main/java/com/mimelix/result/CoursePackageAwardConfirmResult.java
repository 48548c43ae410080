/*
 * Carries the outcome of checking a bonus-hour award for one course, student and teacher. It holds
 * a flag, the bonus as both a BigDecimal and text, a reason, how many sessions can be created, a
 * duration text and pool figures already formatted as strings. The number and the text are
 * separate fields, so whoever sets one must set the other.
 */
package com.mimelix.result;

import java.math.BigDecimal;

/**
 * 奖励课时确认: 可生成的课次数及奖励池的使用情况
 */
public class CoursePackageAwardConfirmResult {
	private Integer flag;
	private Integer cid;
	private Integer stuId;
	private Integer teacherId;
	/**
	 * BigDecimal keeps exact decimals. Compare values with compareTo, because equals also checks
	 * scale, so 1.5 and 1.50 are not equal.
	 */
	private BigDecimal bonusNum;
	private String bonusNumStr;
	private String reason;
	private Integer sessionNumbers;
	/**
	 * poolBonus, canBonus and poolRemaining are display text, not numbers, so parse them before
	 * any arithmetic.
	 */
	private String poolBonus;
	private String canBonus;
	private String durationStr;
	private String poolRemaining;

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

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

	public String getBonusNumStr() {
		return bonusNumStr;
	}

	public void setBonusNumStr(String bonusNumStr) {
		this.bonusNumStr = bonusNumStr;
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

	public String getPoolBonus() {
		return poolBonus;
	}

	public void setPoolBonus(String poolBonus) {
		this.poolBonus = poolBonus;
	}

	public String getCanBonus() {
		return canBonus;
	}

	public void setCanBonus(String canBonus) {
		this.canBonus = canBonus;
	}

	public String getDurationStr() {
		return durationStr;
	}

	public void setDurationStr(String durationStr) {
		this.durationStr = durationStr;
	}

	public String getPoolRemaining() {
		return poolRemaining;
	}

	public void setPoolRemaining(String poolRemaining) {
		this.poolRemaining = poolRemaining;
	}
}
