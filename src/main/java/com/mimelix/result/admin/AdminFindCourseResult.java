/*
 * Course details used when an admin adds a single lesson: the course ids and type, the student id
 * and name, the teacher id and split name, a duration, the pending hours and the student's award
 * pool balance. Plain bean with no logic; each field is null until set.
 */
package com.mimelix.result.admin;

/**
 * 后台新增单节课时的课程信息
 */
public class AdminFindCourseResult {

	private Integer cid;
	private String classid;
	private String classname;
	/**
	 * type is a bare Integer code and is not checked here.
	 */
	private Integer type;
	private Integer stuId;
	private String realName;
	private Integer teacherId;
	private String firstName;
	private String lastName;
	private Integer duration;
	/**
	 * Pending hours and the award balance are separate Doubles and nothing here relates them. Any
	 * rule that draws on one before the other must be applied by the caller.
	 */
	private Double hourpending;
	private Double awardCourseNum; // 学生奖励池余额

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

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Double getHourpending() {
		return hourpending;
	}

	public void setHourpending(Double hourpending) {
		this.hourpending = hourpending;
	}

	public Double getAwardCourseNum() {
		return awardCourseNum;
	}

	public void setAwardCourseNum(Double awardCourseNum) {
		this.awardCourseNum = awardCourseNum;
	}

}
