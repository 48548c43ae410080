/*
 * Holds seventeen values, six Integers, nine Strings and two Dates, through getters and setters
 * with no validation or derived state. No field references a TSellCourse object; sellCourseName,
 * img and price are independent values here, so changing a TSellCourse instance leaves them as
 * they were.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TSellCourseOrder {
	private Integer id;

	/**
	 * orderNo is a String, so order numbers compare as text: "10" sorts before "9" under
	 * String.compareTo.
	 */
	private String orderNo;

	private Integer sellCourseId;

	private String sellCourseName;

	private String img;

	private Integer price;

	/**
	 * payType and status are bare Integers; no allowed set of values is enforced, and unboxing a
	 * null one into an int throws NullPointerException.
	 */
	private Integer payType;

	private Integer status;

	private Integer studentId;

	private String name;

	private String mobile;

	private String alipay;

	private String wechatpay;

	private String unionpay;

	private String creater;

	/**
	 * createTime and updateTime are independent and stored by reference; setting both from the
	 * same Date means a later setTime on it moves both.
	 */
	private Date createTime;

	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getSellCourseId() {
		return sellCourseId;
	}

	public void setSellCourseId(Integer sellCourseId) {
		this.sellCourseId = sellCourseId;
	}

	public String getSellCourseName() {
		return sellCourseName;
	}

	public void setSellCourseName(String sellCourseName) {
		this.sellCourseName = sellCourseName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getWechatpay() {
		return wechatpay;
	}

	public void setWechatpay(String wechatpay) {
		this.wechatpay = wechatpay;
	}

	public String getUnionpay() {
		return unionpay;
	}

	public void setUnionpay(String unionpay) {
		this.unionpay = unionpay;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
