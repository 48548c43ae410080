/*
 * One bean serves two kinds of wage row: a per-teacher summary and a per-lesson detail. Teacher
 * names and the payment account sit beside lesson fields (session id, class, student, start,
 * duration, status, rate) and the totals (sessionCount, hours, wages). A given row may leave some
 * fields null, so readers must check each one before use.
 */
package com.mimelix.result.admin;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 老师工资(旧): 列表每行一位老师, 明细每行一节计薪的课(正常完成、学生旷课)
 */
public class AdminTeacherWagesDetailListResult {

	private Integer teacherId;
	private String firstName;
	private String lastName;
	private String paypalAccount;
	private Integer sessionid;
	private String classname;
	private String stuName;
	private Date starttime;
	private Integer duration;
	private Integer status;
	/**
	 * rate is a BigDecimal while hours and wages are Doubles, so a caller that mixes them must
	 * convert one side.
	 */
	private BigDecimal rate;
	/**
	 * sessionCount and hours are kept apart because they differ. For example, three lessons of
	 * half an hour each give a count of 3 and 1.5 hours.
	 */
	private Integer sessionCount;
	private Double hours;
	/**
	 * Nothing here computes wages; whoever sets it does the multiplication. For example, a unit
	 * price of 20 and 1.5 hours gives 30.0, and a later change to hours does not update it.
	 */
	private Double wages; // 单价 × 课时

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

	public String getPaypalAccount() {
		return paypalAccount;
	}

	public void setPaypalAccount(String paypalAccount) {
		this.paypalAccount = paypalAccount;
	}

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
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
