/*
 * Holds two Integers and a String; grouping entries by dicttype needs equals, since == on two
 * separate Integer boxes of 200 is false.
 */
package com.mimelix.mysql.domain;

public class TSysdict {
	private Integer dictid;

	private Integer dicttype;

	private String dictname;

	public Integer getDictid() {
		return dictid;
	}

	public void setDictid(Integer dictid) {
		this.dictid = dictid;
	}

	public Integer getDicttype() {
		return dicttype;
	}

	public void setDicttype(Integer dicttype) {
		this.dicttype = dicttype;
	}

	public String getDictname() {
		return dictname;
	}

	public void setDictname(String dictname) {
		this.dictname = dictname;
	}
}
