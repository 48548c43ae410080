/*
 * Bean with an id, a student id, a course count and a delete flag, each exposed by plain
 * accessors.
 */
package com.mimelix.mysql.domain;

public class TAwardCourse {
	private Integer id;

	private Integer stuId;

	/**
	 * A Double allows fractional counts such as 0.5, but sums of values like 0.1 can drift
	 * slightly.
	 */
	private Double courseNum;

	private Integer isDelete;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Double getCourseNum() {
		return courseNum;
	}

	public void setCourseNum(Double courseNum) {
		this.courseNum = courseNum;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}
}
