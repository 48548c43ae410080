/*
 * Filter input for the list of students due to renew a package: class code, Chinese and English
 * student names, the consultant who follows up, the month of the last class, and renewal, report
 * and teaching statuses. Unlike AdminCoursePackageQueryForm, it has no pageNo or pageSize.
 */
package com.mimelix.form.admin;

import java.util.Date;

/**
 * 待续费学生列表的查询条件(由 QueryForm 复制)
 */
public class AdminNeedPayStudentListForm {

	private String classid;
	/**
	 * stuname and englishName are separate filters here, whereas the course package query matches
	 * one stuname against both names.
	 */
	private String stuname;
	private String englishName;
	private String firstname; // 回访人(课程顾问)
	private Date lastClassSearchTime; // 最后一节课所在月份
	private Integer renewStatus;
	private Integer reportStatus;
	private Integer teachStatus;

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getStuname() {
		return stuname;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public Date getLastClassSearchTime() {
		return lastClassSearchTime;
	}

	public void setLastClassSearchTime(Date lastClassSearchTime) {
		this.lastClassSearchTime = lastClassSearchTime;
	}

	public Integer getRenewStatus() {
		return renewStatus;
	}

	public void setRenewStatus(Integer renewStatus) {
		this.renewStatus = renewStatus;
	}

	public Integer getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(Integer reportStatus) {
		this.reportStatus = reportStatus;
	}

	public Integer getTeachStatus() {
		return teachStatus;
	}

	public void setTeachStatus(Integer teachStatus) {
		this.teachStatus = teachStatus;
	}

}
