/*
 * The same paging fields as the teacher's student list plus a student id filter. All four values
 * are boxed and start null, and nothing here supplies a default page number or size.
 */
package com.mimelix.form.teacher;

/**
 * 学情反馈列表
 */
public class StudentSummaryListForm {
	private Integer pageNo;
	private Integer pageSize;
	private Integer teacherId;
	private Integer stuId;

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

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}
}
