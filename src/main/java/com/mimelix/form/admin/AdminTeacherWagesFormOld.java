package com.mimelix.form.admin;

/**
 * 老师工资(旧): date1 传入 yyyy-MM, 服务里换成月初, date2 为月末
 */
public class AdminTeacherWagesFormOld {

	private Integer teacherId;
	private String name; // 老师名(first/last, 模糊)
	private String date1;
	private String date2;
	private Integer pageNo;
	private Integer pageSize;

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
