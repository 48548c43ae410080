/*
 * Holds a student id and paging values for a record lookup; all three are boxed and null until
 * set, with no default page or size.
 */
package com.mimelix.form.wechat;

/**
 * 奖励课时记录分页查询表单
 */
public class TAwardCourseRecordForm {

	/** 学生id */
	private Integer stuId;
	/** 页码 */
	private Integer pageNo;
	/** 每页条数 */
	private Integer pageSize;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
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
