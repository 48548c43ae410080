/*
 * Holds an Integer id and status plus four strings, exposed through unchecked getters and setters.
 */
package com.mimelix.mysql.domain;

public class TForeignService {
	private Integer id;

	private String name;

	private String eName;

	private String email;

	private String payPal;

	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This pair follows the JavaBeans pattern, so introspection derives the property name eName;
	 * renamed to getEName it would become EName, because a name starting with two capitals keeps
	 * its case.
	 */
	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
