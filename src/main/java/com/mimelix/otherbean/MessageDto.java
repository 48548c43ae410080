/*
 * Carries one published message as a single reader sees it: id, title, body, a link for viewing
 * the topic, creation time and that reader's read status.
 */
package com.mimelix.otherbean;

import java.util.Date;

/**
 * 已发布的站内消息，status 为当前用户的读取状态：1 已读，0 未读
 */
public class MessageDto {
	private Integer id;
	private String title;
	private String message;
	private String topicViewUrl;
	private Date createTime;
	/**
	 * Boxed, so an unset status is null rather than 0. Check for null before comparing it with 1
	 * or 0.
	 */
	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTopicViewUrl() {
		return topicViewUrl;
	}

	public void setTopicViewUrl(String topicViewUrl) {
		this.topicViewUrl = topicViewUrl;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
