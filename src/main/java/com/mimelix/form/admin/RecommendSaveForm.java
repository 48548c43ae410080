/*
 * Links one student to a referrer through the student id, the referrer's id and a referral type
 * code.
 */
package com.mimelix.form.admin;

/**
 * 好友辅助约课保存: 学生及其推荐人(推荐类型见 MimelixConstant.RECOMMEND_TYPE_*)
 */
public class RecommendSaveForm {

	private Integer stuId;
	private Integer recommendId;
	/**
	 * This is boxed, so a missing type stays null instead of silently becoming zero.
	 */
	private Integer recommendType;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(Integer recommendId) {
		this.recommendId = recommendId;
	}

	public Integer getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(Integer recommendType) {
		this.recommendType = recommendType;
	}
}
