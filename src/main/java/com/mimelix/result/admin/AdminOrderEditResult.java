/*
 * Detail view of one sold-course order. It holds the order id and number; the course sold with its
 * name and image; the price; a numeric pay type beside its display name; a status; the buyer's id,
 * name and mobile; and a creation time. Plain bean, no logic; each field is null until set.
 */
package com.mimelix.result.admin;

import java.util.Date;

/**
 * 销售课程订单详情, pay 为支付方式名称
 */
public class AdminOrderEditResult {
	private Integer id;
	private String orderNo;
	private Integer sellCourseId;
	private String sellCourseName;
	private String img;
	/**
	 * The price is an Integer, so it holds whole units only and cannot store a fractional part.
	 */
	private Integer price;
	/**
	 * payType and pay are set separately, and nothing here keeps the code and its display name in
	 * agreement.
	 */
	private Integer payType;
	private String pay;
	private Integer status;
	private Integer studentId;
	private String name;
	private String mobile;
	/**
	 * java.util.Date is mutable, and the getter and setter pass the same object through. Changing
	 * the returned Date changes this order's value.
	 */
	private Date createTime;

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

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
