/*
 * One bean serves both the per-foreign-service wage summary and its per-teacher detail. It holds
 * the service id, names, email and PayPal account, then the teacher id and names, plus the lesson
 * count, hours and wages. A row of one kind may leave the other kind's fields null.
 */
package com.mimelix.result.admin;

/**
 * 外教机构工资(列表按机构汇总, 明细按老师)
 */
public class AdminWagesDetailListResult {

	private Integer foreignServiceId;
	private String name;
	private String eName;
	private String email;
	private String payPal;
	private Integer teacherId;
	private String firstName;
	private String lastName;
	/**
	 * A count of lessons, not of hours. Two one-and-a-half-hour lessons give 2 here and 3.0 in
	 * hours.
	 */
	private Integer sessionCount; // 计薪课次数
	private Double hours; // 计薪课时(小时)
	/**
	 * Stored only, never derived here. The caller sets it as unit price × hours, for example 20 ×
	 * 3.0 = 60.0, and later changes to hours do not update it.
	 */
	private Double wages; // 工资 = 单价 × 课时

	public Integer getForeignServiceId() {
		return foreignServiceId;
	}

	public void setForeignServiceId(Integer foreignServiceId) {
		this.foreignServiceId = foreignServiceId;
	}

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPayPal() {
		return payPal;
	}

	public void setPayPal(String payPal) {
		this.payPal = payPal;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Integer getSessionCount() {
		return sessionCount;
	}

	public void setSessionCount(Integer sessionCount) {
		this.sessionCount = sessionCount;
	}

	public Double getHours() {
		return hours;
	}

	public void setHours(Double hours) {
		this.hours = hours;
	}

	public Double getWages() {
		return wages;
	}

	public void setWages(Double wages) {
		this.wages = wages;
	}

}
