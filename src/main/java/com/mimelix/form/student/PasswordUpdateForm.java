/*
 * Holds the current password and the new password entered twice.
 */
package com.mimelix.form.student;

/**
 * 修改密码表单
 */
public class PasswordUpdateForm {

	/** 原密码 */
	private String oldPwd;
	/** 新密码 */
	private String newPwd;
	/** 确认新密码 */
	private String rNewPwd;

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	/**
	 * The accessors are named getrNewPwd and setrNewPwd so that bean property lookup yields
	 * rNewPwd, which matches the field name.
	 */
	public String getrNewPwd() {
		return rNewPwd;
	}

	public void setrNewPwd(String rNewPwd) {
		this.rNewPwd = rNewPwd;
	}
}
