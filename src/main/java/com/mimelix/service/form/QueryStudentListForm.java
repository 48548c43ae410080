/*
 * Holds the student list filters and paging as a plain bean. The registration month bounds stay as
 * text, and every Integer is boxed, so a null value means the filter or paging field was not
 * given.
 */
package com.mimelix.service.form;

/**
 * 后台学生列表查询
 */
public class QueryStudentListForm {

	private String name; // 真实姓名
	/**
	 * The accessors are geteName and seteName, so anything binding by JavaBeans rules sees the
	 * property as eName.
	 */
	private String eName; // 英文名
	private String phone;
	private String weixinhao;
	private Integer tag; // 负数表示不过滤
	private String date1; // 注册月份起 yyyy-MM
	private String date2; // 注册月份止 yyyy-MM
	/**
	 * Like pageSize, no default is set here; a missing value reaches the service as null.
	 */
	private Integer pageNo;
	private Integer pageSize;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWeixinhao() {
		return weixinhao;
	}

	public void setWeixinhao(String weixinhao) {
		this.weixinhao = weixinhao;
	}

	public Integer getTag() {
		return tag;
	}

	public void setTag(Integer tag) {
		this.tag = tag;
	}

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
