/*
 * Carries a service-provider id and two month strings that bound a per-teacher wage breakdown.
 */
package com.mimelix.form.admin;

/**
 * 外教机构工资明细: 机构下每位老师, 月份 date1(含) 到 date2(不含), 传入 yyyy-MM
 */
public class AdminWagesDetailListForm {

	private Integer foreignServiceId;
	/**
	 * Because the end month is excluded, covering a single month means date2 must be the month
	 * after date1.
	 */
	private String date1;
	private String date2;

	public Integer getForeignServiceId() {
		return foreignServiceId;
	}

	public void setForeignServiceId(Integer foreignServiceId) {
		this.foreignServiceId = foreignServiceId;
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

}
