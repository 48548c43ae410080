/*
 * Bean for one scheduled session: its key, the course id it belongs to, student and teacher links,
 * start time, duration, status, room, money amounts, flags, a note and audit times. Each accessor
 * reads or writes its field directly, with no checks, derived values or cross-field rules.
 */
package com.mimelix.mysql.domain;

import java.math.BigDecimal;
import java.util.Date;

public class TCoursesession {
	private Integer sessionid;

	/**
	 * cid and courseType are plain copies held on the session, and nothing in this class updates
	 * them when a course changes.
	 */
	private Integer cid;

	private Integer courseType;

	private Integer stuId;

	private String stuName;

	private String stuEnName;

	private Integer teacherId;

	/**
	 * starttime stores the caller's Date reference, so mutating that object later moves this
	 * session's start; the same holds for createTime and updateTime.
	 */
	private Date starttime;

	/**
	 * duration is an Integer with no unit or range enforced here.
	 */
	private Integer duration;

	/**
	 * status is a bare Integer code with no allowed values defined in this class.
	 */
	private Integer status;

	private String classRoom;

	/**
	 * rate and price are BigDecimals, which keep decimal amounts exact; nothing here derives price
	 * from rate and duration or checks either for null.
	 */
	private BigDecimal rate;

	private BigDecimal price;

	/**
	 * ispay, isSystem and isDelete are bare Integer flags, and unboxing an unset one throws
	 * NullPointerException.
	 */
	private Integer ispay;

	private Integer isSystem;

	private String note;

	private Integer isDelete;

	private Date createTime;

	private Date updateTime;

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getCourseType() {
		return courseType;
	}

	public void setCourseType(Integer courseType) {
		this.courseType = courseType;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuEnName() {
		return stuEnName;
	}

	public void setStuEnName(String stuEnName) {
		this.stuEnName = stuEnName;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(String classRoom) {
		this.classRoom = classRoom;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public Integer getIspay() {
		return ispay;
	}

	public void setIspay(Integer ispay) {
		this.ispay = ispay;
	}

	public Integer getIsSystem() {
		return isSystem;
	}

	public void setIsSystem(Integer isSystem) {
		this.isSystem = isSystem;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
