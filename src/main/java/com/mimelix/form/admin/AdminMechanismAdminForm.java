/*
 * Adds a foreign teacher agency from its Chinese and English names, a contact email and a PayPal
 * account.
 */
package com.mimelix.form.admin;

/**
 * 外教机构新增
 */
public class AdminMechanismAdminForm {

	private String name;
	/**
	 * getE_name/setE_name give JavaBeans the property name e_name, so a bound request field has to
	 * be named e_name.
	 */
	private String e_name;
	private String email;
	private String payPal;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getE_name() {
		return e_name;
	}

	public void setE_name(String e_name) {
		this.e_name = e_name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPayPal() {
		return payPal;
	}

	public void setPayPal(String payPal) {
		this.payPal = payPal;
	}

}
