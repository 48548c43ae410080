/*
 * Holds the student course-session list filters and paging as a plain bean. Class, student and
 * teacher fields stay as text, even the ids, while the date range is kept as Date values. Nothing
 * is parsed, checked or defaulted here.
 */
package com.mimelix.service.form;

import java.util.Date;

/**
 * 后台学生课次列表查询
 */
public class StudentCourseListQueryForm {

	/**
	 * classid and stuid are Strings, so nothing here ensures they hold numbers.
	 */
	private String classid;
	private String classname;
	private String stuid;
	private String stuname;
	/**
	 * The accessors geteName and seteName give the JavaBeans property name eName.
	 */
	private String eName;
	private String firstname; // 老师
	private String lastname;
	private Integer isgenerate; // 1 系统生成的课次
	/**
	 * dateStart and dateEnd keep the caller's own Date instances, so later changes to those
	 * objects show through here.
	 */
	private Date dateStart;
	private Date dateEnd;
	private Integer pageNo;
	private Integer pageSize;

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

	public String getStuid() {
		return stuid;
	}

	public void setStuid(String stuid) {
		this.stuid = stuid;
	}

	public String getStuname() {
		return stuname;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}

	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public Integer getIsgenerate() {
		return isgenerate;
	}

	public void setIsgenerate(Integer isgenerate) {
		this.isgenerate = isgenerate;
	}

	public Date getDateStart() {
		return dateStart;
	}

	public void setDateStart(Date dateStart) {
		this.dateStart = dateStart;
	}

	public Date getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(Date dateEnd) {
		this.dateEnd = dateEnd;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
