/*
 * Holds the old, new and repeated new passwords as plain strings; the two new values are not
 * compared here.
 */
package com.mimelix.form.teacher;

/**
 * 老师修改密码
 */
public class ToChangePasswordPageForm {
	private String oldPwd;
	private String newPwd;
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
	 * The accessor keeps the lowercase r after get, matching the field rNewPwd.
	 */
	public String getrNewPwd() {
		return rNewPwd;
	}

	public void setrNewPwd(String rNewPwd) {
		this.rNewPwd = rNewPwd;
	}
}
