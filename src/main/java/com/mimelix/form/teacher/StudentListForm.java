/*
 * Carries page number, page size and teacher id as boxed Integers with no defaults, so an unset
 * page value reads back as null rather than as a first page or a default size.
 */
package com.mimelix.form.teacher;

/**
 * 老师的学生列表
 */
public class StudentListForm {
	private Integer pageNo;
	private Integer pageSize;
	private Integer teacherId;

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
}
