/*
 * Filter and paging input for the foreign teacher agency list: a name matched loosely against the
 * Chinese or English name, a status, and page number and size. All four are nullable wrappers or
 * String, so an unset filter stays null.
 */
package com.mimelix.form.admin;

/**
 * 外教机构列表查询
 */
public class AdminMechanismListForm {

	private String name; // 机构名称(中文或英文, 模糊)
	private Integer status;
	private Integer pageNo;
	private Integer pageSize;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
