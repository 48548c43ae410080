/*
 * Holds every filter for the admin teaching-record search: student, teacher and class names, a
 * status code, an optional date range, a month string, an export switch and paging.
 */
package com.mimelix.form.admin;

import java.util.Date;

/**
 * 上课记录查询
 */
public class AdminTeachingRecordsForm {

	private String stuname;
	private String teachername; // first/last name, 模糊
	private String classname;
	private Integer status; // 0 表示尚未确认
	/**
	 * startDate and endDate are Date objects while date is a yyyy-MM string, so two ways of giving
	 * the time span sit side by side and this class does not reconcile them.
	 */
	private Date startDate;
	private Date endDate;
	private String date; // 默认查询的月份 yyyy-MM
	/**
	 * This is kept as a String rather than a Boolean, so a request can switch it on by sending any
	 * text at all.
	 */
	private String doExport; // 非空表示导出全部
	/**
	 * These are boxed Integers, so an absent page number or page size stays null and does not
	 * default to zero.
	 */
	private Integer pageNo;
	private Integer pageSize;

	public String getStuname() {
		return stuname;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}

	public String getTeachername() {
		return teachername;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDoExport() {
		return doExport;
	}

	public void setDoExport(String doExport) {
		this.doExport = doExport;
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
