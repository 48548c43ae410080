/*
 * Mutable bean of four String fields with plain getters and setters and no validation.
 */
package com.mimelix.mysql.domain;

public class TZonecode {
	/**
	 * The key here is a String, not an Integer id, and like the other fields it is null until set.
	 */
	private String zonecode;

	private String name;

	private String zonename;

	private String romecode;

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

	public String getRomecode() {
		return romecode;
	}

	public void setRomecode(String romecode) {
		this.romecode = romecode;
	}
}
