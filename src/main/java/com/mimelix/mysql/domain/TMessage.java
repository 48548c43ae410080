/*
 * Holds three Integer and five String values behind getters and setters that neither check nor
 * convert them.
 */
package com.mimelix.mysql.domain;

public class TMessage {
	private Integer id;

	private String title;

	private String message;

	/**
	 * status and isDelete are separate Integers with no allowed values enforced; compare them with
	 * equals rather than ==, since == on boxes compares references and two Integer.valueOf(200)
	 * results are different objects.
	 */
	private Integer status;

	private String topicViewUrl;

	private Integer isDelete;

	private String creater;

	private String updater;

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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getTopicViewUrl() {
		return topicViewUrl;
	}

	public void setTopicViewUrl(String topicViewUrl) {
		this.topicViewUrl = topicViewUrl;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getUpdater() {
		return updater;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}
}
