/*
 * Carries feedback for several lessons at once as two arrays.
 */
package com.mimelix.form.student;

/**
 * 保存课次反馈表单(两个数组按下标对应)
 */
public class SaveCoursesessionListForm {

	/** 课次id */
	private Integer[] sessionids;
	/** 反馈内容 */
	private String[] feebacks;

	public Integer[] getSessionids() {
		return sessionids;
	}

	/**
	 * The array is stored as given, not copied, and the lengths of the two arrays are not compared
	 * here.
	 */
	public void setSessionids(Integer[] sessionids) {
		this.sessionids = sessionids;
	}

	public String[] getFeebacks() {
		return feebacks;
	}

	public void setFeebacks(String[] feebacks) {
		this.feebacks = feebacks;
	}
}
