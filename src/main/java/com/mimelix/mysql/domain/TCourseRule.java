/*
 * Bean for one weekly rule of a course: the course id, a weekday, a time-of-day string, a
 * duration, a repeat count, a delete flag and audit fields.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TCourseRule {
	private Integer id;

	private Integer cid;

	/**
	 * weekday is an Integer with no range enforced, and this class does not fix which number means
	 * which day.
	 */
	private Integer weekday;

	/**
	 * daytime is an unparsed string, so its format is not checked here.
	 */
	private String daytime;

	private Integer duration;

	/**
	 * repeatCount is boxed and may be null or negative; nothing here limits it.
	 */
	private Integer repeatCount;

	private Integer isDelete;

	private String creater;

	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getWeekday() {
		return weekday;
	}

	public void setWeekday(Integer weekday) {
		this.weekday = weekday;
	}

	public String getDaytime() {
		return daytime;
	}

	public void setDaytime(String daytime) {
		this.daytime = daytime;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(Integer repeatCount) {
		this.repeatCount = repeatCount;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
