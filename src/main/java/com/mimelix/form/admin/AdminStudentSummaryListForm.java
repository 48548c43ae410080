/*
 * Collects the filters and paging for the admin list of after-class summaries: a student name, a
 * teacher name, a status code, a page number and a page size.
 */
package com.mimelix.form.admin;

/**
 * 学生课后总结列表查询
 */
public class AdminStudentSummaryListForm {

	private String stuname;
	private String teachername;
	/**
	 * This is boxed, so leaving the status out (null) is different from sending status zero.
	 */
	private Integer status;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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
