/*
 * Holds only the paging for the teacher list shown when choosing a trial lesson; null values mean
 * the client sent none.
 */
package com.mimelix.form.student;

/**
 * 体验课选老师: 老师列表分页查询表单
 */
public class QueryTeacherByTempCourseForm {

	/** 页码 */
	private Integer pageNo;
	/** 每页条数 */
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
