/*
 * Holds an order id and the new status code for an admin order update; this class checks neither
 * value.
 */
package com.mimelix.form.admin;

/**
 * 订单状态更新(2 支付成功)
 */
public class AdminOrderEditSaveForm {
	private Integer id;
	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
