/*
 * Holds one area match from a search by name: its code, short name and full name, as plain strings
 * with getters and setters.
 */
package com.mimelix.result.student;

/**
 * 按名称查询地区
 */
public class QueryAreaByNameResult {

	/** 地区编码 */
	private String zonecode;
	/** 地区名 */
	private String name;
	/** 地区全名 */
	private String zonename;

	public String getZonecode() {
		return zonecode;
	}

	public void setZonecode(String zonecode) {
		this.zonecode = zonecode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZonename() {
		return zonename;
	}

	public void setZonename(String zonename) {
		this.zonename = zonename;
	}
}
