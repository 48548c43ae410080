/*
 * Holds three Integers and a name through plain accessors.
 */
package com.mimelix.mysql.domain;

public class TRegion {
	private Integer id;

	/**
	 * fid and level are stored independently; nothing here keeps them consistent with each other
	 * or with id.
	 */
	private Integer fid;

	private String name;

	private Integer level;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFid() {
		return fid;
	}

	public void setFid(Integer fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
}
