/*
 * Paging input for the course consultant list, the page number and the rows per page, both null
 * unless the request sets them.
 */
package com.mimelix.form.admin;

/**
 * 课程顾问列表查询条件
 */
public class AdminCourseConsultantListForm {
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
