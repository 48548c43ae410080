/*
 * Holds the teacher list filters plus paging. pageNo and pageSize are boxed, so an unset value
 * stays null rather than 0, and the reading service must supply its own defaults.
 */
package com.mimelix.service.form;

/**
 * 后台老师列表查询
 */
public class AdminTeacherListForm {

	private String fname; // first name, 模糊
	private String lname; // last name, 模糊
	/**
	 * An Integer code, not a country name.
	 */
	private Integer country;
	private Integer fenlei; // 老师分类 teacherType
	private Integer pageNo;
	private Integer pageSize;

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public Integer getFenlei() {
		return fenlei;
	}

	public void setFenlei(Integer fenlei) {
		this.fenlei = fenlei;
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
