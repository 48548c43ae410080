/*
 * Carries a session id, feedback text and a star rating; the star value is a boxed Integer with no
 * range enforced, so any number or null is kept.
 */
package com.mimelix.form.wechat;

/**
 * 微信端 学生评价课次表单
 */
public class StudentSummarySaveForm {

	/** 课次id */
	private Integer sessionid;
	/** 评价内容 */
	private String feedback;
	/** 星级 */
	private Integer star;

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}
}
