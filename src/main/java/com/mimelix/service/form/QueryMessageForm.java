/*
 * Holds the message list filters and paging as a plain bean. The date bounds stay as text, so
 * parsing them, and choosing defaults for null values, is left to the code that reads this form.
 */
package com.mimelix.service.form;

/**
 * 广播消息列表的查询条件
 */
public class QueryMessageForm {

	private String title;
	/**
	 * Boxed, so leaving status unset gives null rather than 0.
	 */
	private Integer status;
	private String date1; // 开始日期 yyyy-MM-dd
	private String date2; // 结束日期 yyyy-MM-dd
	private Integer pageNo;
	private Integer pageSize;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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
