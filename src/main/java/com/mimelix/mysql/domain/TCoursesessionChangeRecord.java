/*
 * Bean for one change entry: a course id and class id, a student id, before and after amounts, two
 * type codes and a descriptive string.
 */
package com.mimelix.mysql.domain;

public class TCoursesessionChangeRecord {
	private Integer id;

	private Integer cid;

	private String classid;

	private Integer stuId;

	/**
	 * courseBefore and courseAfter are independent Doubles, and nothing here computes their
	 * difference or checks that they differ; with before 10.0 and after 9.5, the change of 0.5
	 * exists only once a reader subtracts them.
	 */
	private Double courseBefore;

	private Double courseAfter;

	/**
	 * courseType and recordType are bare Integer codes whose meanings are not defined in this
	 * class.
	 */
	private Integer courseType;

	private Integer recordType;

	private String recordStr;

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

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Double getCourseBefore() {
		return courseBefore;
	}

	public void setCourseBefore(Double courseBefore) {
		this.courseBefore = courseBefore;
	}

	public Double getCourseAfter() {
		return courseAfter;
	}

	public void setCourseAfter(Double courseAfter) {
		this.courseAfter = courseAfter;
	}

	public Integer getCourseType() {
		return courseType;
	}

	public void setCourseType(Integer courseType) {
		this.courseType = courseType;
	}

	public Integer getRecordType() {
		return recordType;
	}

	public void setRecordType(Integer recordType) {
		this.recordType = recordType;
	}

	public String getRecordStr() {
		return recordStr;
	}

	public void setRecordStr(String recordStr) {
		this.recordStr = recordStr;
	}
}
