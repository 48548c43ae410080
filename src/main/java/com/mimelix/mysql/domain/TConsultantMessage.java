/*
 * Links a consultant id to a message id with a status code and a creator string; the bean itself
 * does not stop the same pair from appearing in several instances.
 */
package com.mimelix.mysql.domain;

public class TConsultantMessage {
	private Integer id;

	private Integer consultantId;

	private Integer messageId;

	/**
	 * status is a bare Integer with no values defined in this class.
	 */
	private Integer status;

	private String creater;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getConsultantId() {
		return consultantId;
	}

	public void setConsultantId(Integer consultantId) {
		this.consultantId = consultantId;
	}

	public Integer getMessageId() {
		return messageId;
	}

	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}
}
