/*
 * Carries paging values, a teacher id, a title filter and a month range for a message query, all
 * as raw values.
 */
package com.mimelix.form.teacher.message;

/**
 * 老师查询站内消息：date1/date2 为年月（yyyy-MM）
 */
public class TeaQueryMessageForm {
	private Integer pageNo;
	private Integer pageSize;
	private Integer teacherId;
	private String title;
	/**
	 * Both months are unparsed strings; nothing checks their format or that date1 comes before
	 * date2, and either may be null.
	 */
	private String date1;
	private String date2;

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

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate1() {
		return date1;
	}

	public void setDate1(String date1) {
		this.date1 = date1;
	}

	public String getDate2() {
		return date2;
	}

	public void setDate2(String date2) {
		this.date2 = date2;
	}
}
