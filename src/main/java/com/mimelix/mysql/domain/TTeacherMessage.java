/*
 * Holds four Integers and a creator string; messageId is a number, not a TMessage reference, so no
 * message content is reachable from here.
 */
package com.mimelix.mysql.domain;

public class TTeacherMessage {
	private Integer id;

	private Integer teacherId;

	private Integer messageId;

	/**
	 * This status is independent of TMessage's own status field; setting one never touches the
	 * other.
	 */
	private Integer status;

	private String creater;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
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
