/*
 * Carries one broadcast message edit: the id, title, body, a publish status, a sync flag and who
 * made the change.
 */
package com.mimelix.form.admin.message;

/**
 * 新增/修改广播消息
 */
public class MessageAddForm {

	private Integer id; // 为空时新增
	/**
	 * The title and message are free text, with no length check or blank check in this class.
	 */
	private String title;
	private String message;
	/**
	 * This is boxed, so a missing status stays null rather than meaning draft.
	 */
	private Integer status; // 0 草稿 1 立刻发布
	private Integer syncToCommunityFlag; // 1 同步到Community
	private Integer loginId; // 操作人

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

	public Integer getSyncToCommunityFlag() {
		return syncToCommunityFlag;
	}

	public void setSyncToCommunityFlag(Integer syncToCommunityFlag) {
		this.syncToCommunityFlag = syncToCommunityFlag;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

}
