/*
 * Holds a student's paid orders as order entities, plus a single status value kept beside the list
 * rather than on each order.
 */
package com.mimelix.result.student;

import com.mimelix.mysql.domain.TSellCourseOrder;
import java.util.List;

/**
 * 学生的付费订单列表
 */
public class SellCourseOrderListResult {

	/** 订单状态 */
	private Integer status;
	/** 订单 */
	private List<TSellCourseOrder> orderList;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<TSellCourseOrder> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<TSellCourseOrder> orderList) {
		this.orderList = orderList;
	}
}
