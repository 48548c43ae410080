/*
 * Holds a date window and paging for the service-provider wage list.
 */
package com.mimelix.form.admin;

/**
 * 外教机构工资列表: 课程开始时间在 [date1, date2) 内 (yyyy-MM-dd)
 */
public class AdminWagesListForm {

	private String date1;
	/**
	 * Because date2 is excluded, covering one whole month means passing the first day of the next
	 * month, not the last day of that month.
	 */
	private String date2;
	private Integer pageNo;
	private Integer pageSize;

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
