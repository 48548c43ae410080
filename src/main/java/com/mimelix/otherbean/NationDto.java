/*
 * Holds one nationality option. nationid is a String, so codes with leading zeros keep them; name
 * and ename hold its two names.
 */
package com.mimelix.otherbean;

/**
 * 国籍: 编号与中英文名
 */
public class NationDto {

	private String nationid;

	private String name;

	private String ename;

	public String getNationid() {
		return nationid;
	}

	public void setNationid(String nationid) {
		this.nationid = nationid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}
}
