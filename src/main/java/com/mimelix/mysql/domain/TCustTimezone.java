/*
 * Carries one String and ten Integer values through paired getters and setters, with no checks,
 * defaults or logic between them. The implicit no-argument constructor leaves every field null, so
 * callers set what they need and read back exactly what was stored.
 */
package com.mimelix.mysql.domain;

public class TCustTimezone {
	private Integer custid;

	private String timezone;

	private Integer isinclude;

	private Integer delay;

	private Integer unincludedelay;

	/**
	 * This field, the two below it and the three sec fields are independent boxed values; nothing
	 * here ties them together or bounds their ranges, so any combination, including null, can be
	 * stored.
	 */
	private Integer fstmonth;

	private Integer fstweek;

	private Integer fstweekday;

	private Integer secmonth;

	private Integer secweek;

	private Integer secweekday;

	public Integer getCustid() {
		return custid;
	}

	public void setCustid(Integer custid) {
		this.custid = custid;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	/**
	 * Returns the stored box, which may be null; assigning it to an int unboxes it and throws
	 * NullPointerException when unset.
	 */
	public Integer getIsinclude() {
		return isinclude;
	}

	public void setIsinclude(Integer isinclude) {
		this.isinclude = isinclude;
	}

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public Integer getUnincludedelay() {
		return unincludedelay;
	}

	public void setUnincludedelay(Integer unincludedelay) {
		this.unincludedelay = unincludedelay;
	}

	public Integer getFstmonth() {
		return fstmonth;
	}

	public void setFstmonth(Integer fstmonth) {
		this.fstmonth = fstmonth;
	}

	public Integer getFstweek() {
		return fstweek;
	}

	public void setFstweek(Integer fstweek) {
		this.fstweek = fstweek;
	}

	public Integer getFstweekday() {
		return fstweekday;
	}

	public void setFstweekday(Integer fstweekday) {
		this.fstweekday = fstweekday;
	}

	public Integer getSecmonth() {
		return secmonth;
	}

	public void setSecmonth(Integer secmonth) {
		this.secmonth = secmonth;
	}

	public Integer getSecweek() {
		return secweek;
	}

	public void setSecweek(Integer secweek) {
		this.secweek = secweek;
	}

	public Integer getSecweekday() {
		return secweekday;
	}

	public void setSecweekday(Integer secweekday) {
		this.secweekday = secweekday;
	}
}
