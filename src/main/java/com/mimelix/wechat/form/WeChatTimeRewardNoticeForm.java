/*
 * Carries the values of a time-reward notice as a plain mutable bean. Callers fill it through
 * setters and read it back through getters, with no validation or conversion in between. Every
 * field starts null. The hour, bonus and pool amounts are held as strings, so any parsing or
 * formatting belongs to the code that sets or reads them.
 */
package com.mimelix.wechat.form;

public class WeChatTimeRewardNoticeForm {

	private String studentRealName;
	private String studentRefereeName;
	private String hourAwarded;
	private String createTime;
	private String hourAwardedPool;
	/**
	 * The field name is capitalized, but the bean property exposed by the accessors is still
	 * coursePackageId, while anything reading fields directly sees CoursePackageId.
	 */
	private String CoursePackageId;
	private String coursePackageName;
	private String openId;
	/**
	 * Integer rather than int, so an unset type stays null instead of 0.
	 */
	private Integer type;
	private String comment;
	private Integer stuId;
	private String bonusNum;
	private String hourAwardedPoolRemaining;
	
	
	public String getHourAwardedPoolRemaining() {
		return hourAwardedPoolRemaining;
	}
	public void setHourAwardedPoolRemaining(String hourAwardedPoolRemaining) {
		this.hourAwardedPoolRemaining = hourAwardedPoolRemaining;
	}
	public String getBonusNum() {
		return bonusNum;
	}
	public void setBonusNum(String bonusNum) {
		this.bonusNum = bonusNum;
	}
	public String getCoursePackageName() {
		return coursePackageName;
	}
	public void setCoursePackageName(String coursePackageName) {
		this.coursePackageName = coursePackageName;
	}
	public Integer getStuId() {
		return stuId;
	}
	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getStudentRefereeName() {
		return studentRefereeName;
	}
	public void setStudentRefereeName(String studentRefereeName) {
		this.studentRefereeName = studentRefereeName;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getStudentRealName() {
		return studentRealName;
	}
	public void setStudentRealName(String studentRealName) {
		this.studentRealName = studentRealName;
	}
	public String getHourAwarded() {
		return hourAwarded;
	}
	public void setHourAwarded(String hourAwarded) {
		this.hourAwarded = hourAwarded;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getHourAwardedPool() {
		return hourAwardedPool;
	}
	public void setHourAwardedPool(String hourAwardedPool) {
		this.hourAwardedPool = hourAwardedPool;
	}
	public String getCoursePackageId() {
		return CoursePackageId;
	}
	public void setCoursePackageId(String coursePackageId) {
		// No this prefix is needed here because the field and the parameter differ in case.
		CoursePackageId = coursePackageId;
	}
	
	
}
