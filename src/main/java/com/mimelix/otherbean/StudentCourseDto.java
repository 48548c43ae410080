/*
 * Serves as one flat row for student and course queries. A first block of fields holds the
 * student, a course with its teacher, times and labels. A second block, declared after the first
 * block's accessors, holds a single session for a back-office list. Every field is an object type,
 * so any field left unset stays null.
 */
package com.mimelix.otherbean;

import java.util.Date;

/**
 * 学生与课程(课时)的查询行
 */
public class StudentCourseDto {
	private Integer stuId;
	private String realName;
	private String englishName;
	private Integer cid;
	private Integer type;
	/**
	 * teacherId (Integer) and teacherid (String) are two properties that differ only in case and
	 * type. Keep both spellings exact wherever properties are matched by name, especially if the
	 * matching ignores case.
	 */
	private Integer teacherId;
	private String firstName;
	private String lastName;
	/**
	 * starttime and sessiontime are two separate Dates; neither is derived from the other here.
	 */
	private Date starttime;
	/**
	 * classtype is a String while type is an Integer; they are separate fields.
	 */
	private String classtype;
	private Date sessiontime;
	private String stunames;
	private String teacherid;
	private String teachername;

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

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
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

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public String getClasstype() {
		return classtype;
	}

	public void setClasstype(String classtype) {
		this.classtype = classtype;
	}

	public Date getSessiontime() {
		return sessiontime;
	}

	public void setSessiontime(Date sessiontime) {
		this.sessiontime = sessiontime;
	}

	public String getStunames() {
		return stunames;
	}

	public void setStunames(String stunames) {
		this.stunames = stunames;
	}

	public String getTeacherid() {
		return teacherid;
	}

	public void setTeacherid(String teacherid) {
		this.teacherid = teacherid;
	}

	public String getTeachername() {
		return teachername;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	/** 后台学生课次列表: 课次、课程编号与名称、时长、状态 */
	private Integer sessionid;
	/**
	 * classid is a String id, separate from the Integer cid in the first block.
	 */
	private String classid;
	private String classname;
	/**
	 * duration and status are boxed Integers, so null-check them before arithmetic or comparison.
	 */
	private Integer duration;
	private Integer status;

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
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
}
