/*
 * Carries paging input for the admin course list; both values are boxed Integers, so an omitted
 * parameter stays null rather than zero.
 */
package com.mimelix.form.admin;

/**
 * 销售课程列表查询条件
 */
public class AdminSellCourseListForm {
	private Integer pageNo;
	private Integer pageSize;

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
