/*
 * Collects paging and filter values for a query, with lastClassSearchTime bound from year-month
 * text through Spring's DateTimeFormat. equals, hashCode and toString each walk the same ten
 * fields in the same order, treating null the same way each time, so the three must be kept in
 * step: a field added to one but not the others would let equal forms hash differently or print
 * incompletely. canEqual lets a subclass refuse equality with a plain QueryForm, keeping equals
 * symmetric.
 */
package com.mimelix.service.form;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class QueryForm {
	/**
	 * pageNo and pageSize are boxed and unchecked here, so they may arrive null, zero or negative;
	 * whoever builds the page query decides what those mean.
	 */
	private Integer pageNo;
	private Integer pageSize;
	private String classid;
	private String stuname;
	private String englishName;
	private String firstname;//回访人
	/**
	 * With the pattern yyyy-MM, text holding only a year and month binds to midnight of that
	 * month's first day in the default time zone; text in another shape fails binding.
	 */
	@DateTimeFormat(pattern="yyyy-MM")
	private Date lastClassSearchTime;

	private Integer renewStatus;
	private Integer reportStatus;
	private Integer teachStatus;

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public Integer getPageNo() {
		return pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public String getClassid() {
		return classid;
	}

	public String getStuname() {
		return stuname;
	}

	public Date getLastClassSearchTime() {
		return lastClassSearchTime;
	}

	public Integer getRenewStatus() {
		return renewStatus;
	}

	public Integer getReportStatus() {
		return reportStatus;
	}

	public Integer getTeachStatus() {
		return teachStatus;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}

	public void setLastClassSearchTime(Date lastClassSearchTime) {
		this.lastClassSearchTime = lastClassSearchTime;
	}

	public void setRenewStatus(Integer renewStatus) {
		this.renewStatus = renewStatus;
	}

	public void setReportStatus(Integer reportStatus) {
		this.reportStatus = reportStatus;
	}

	public void setTeachStatus(Integer teachStatus) {
		this.teachStatus = teachStatus;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof QueryForm))
			return false;
		QueryForm other = (QueryForm) o;
		// Asks the other object, not this one, whether it accepts a QueryForm, so a subclass that
		// narrows canEqual also makes a base form's equals return false against it.
		if (!other.canEqual(this))
			return false;
		Object this$pageNo = getPageNo();
		Object other$pageNo = other.getPageNo();
		// This null-safe comparison repeats for each field: two nulls count as equal, one null
		// against a value counts as unequal, and otherwise the field's own equals decides.
		if (this$pageNo == null ? other$pageNo != null : !this$pageNo.equals(other$pageNo)) {
			return false;
		}
		Object this$pageSize = getPageSize();
		Object other$pageSize = other.getPageSize();
		if (this$pageSize == null ? other$pageSize != null : !this$pageSize.equals(other$pageSize)) {
			return false;
		}
		Object this$classid = getClassid();
		Object other$classid = other.getClassid();
		if (this$classid == null ? other$classid != null : !this$classid.equals(other$classid)) {
			return false;
		}
		Object this$stuname = getStuname();
		Object other$stuname = other.getStuname();
		if (this$stuname == null ? other$stuname != null : !this$stuname.equals(other$stuname)) {
			return false;
		}

		Object this$englishName = getEnglishName();
		Object other$englishName = other.getEnglishName();
		if (this$englishName == null ? other$englishName != null : !this$englishName.equals(other$englishName)) {
			return false;
		}

		Object this$firstname = getFirstname();
		Object other$firstname = other.getFirstname();
		if (this$firstname == null ? other$firstname != null : !this$firstname.equals(other$firstname)) {
			return false;
		}

		Object this$lastClassSearchTime = getLastClassSearchTime();
		Object other$lastClassSearchTime = other.getLastClassSearchTime();
		// Date equality compares the exact millisecond instant, so two forms bound from the same
		// year-month text match, but one set in code to a later moment of that month does not.
		if (this$lastClassSearchTime == null ? other$lastClassSearchTime != null
				: !this$lastClassSearchTime.equals(other$lastClassSearchTime)) {
			return false;
		}
		Object this$renewStatus = getRenewStatus();
		Object other$renewStatus = other.getRenewStatus();
		if (this$renewStatus == null ? other$renewStatus != null : !this$renewStatus.equals(other$renewStatus)) {
			return false;
		}
		Object this$reportStatus = getReportStatus();
		Object other$reportStatus = other.getReportStatus();
		if (this$reportStatus == null ? other$reportStatus != null : !this$reportStatus.equals(other$reportStatus)) {
			return false;
		}
		Object this$teachStatus = getTeachStatus();
		Object other$teachStatus = other.getTeachStatus();
		if (this$teachStatus == null ? other$teachStatus != null : !this$teachStatus.equals(other$teachStatus)) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof QueryForm;
	}

	/**
	 * Each field folds in as result * PRIME (59) plus its hash, with 43 standing in for null; equal forms
	 * therefore always hash the same.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		// Worked start: with pageNo null, result becomes 1 * 59 + 43 = 102; with pageNo 2 it
		// becomes 59 + 2 = 61, since an Integer hashes to its value. Products overflow and wrap
		// silently, which only scrambles the hash further.
		int result = 1;
		Object $pageNo = getPageNo();
		result = result * PRIME + ($pageNo == null ? 43 : $pageNo.hashCode());
		Object $pageSize = getPageSize();
		result = result * PRIME + ($pageSize == null ? 43 : $pageSize.hashCode());
		Object $classid = getClassid();
		result = result * PRIME + ($classid == null ? 43 : $classid.hashCode());
		Object $stuname = getStuname();
		result = result * PRIME + ($stuname == null ? 43 : $stuname.hashCode());
		Object $englishName = getEnglishName();
		result = result * PRIME + ($englishName == null ? 43 : $englishName.hashCode());
		Object $firstname = getFirstname();
		result = result * PRIME + ($firstname == null ? 43 : $firstname.hashCode());
		Object $lastClassSearchTime = getLastClassSearchTime();
		result = result * PRIME + ($lastClassSearchTime == null ? 43 : $lastClassSearchTime.hashCode());
		Object $renewStatus = getRenewStatus();
		result = result * PRIME + ($renewStatus == null ? 43 : $renewStatus.hashCode());
		Object $reportStatus = getReportStatus();
		result = result * PRIME + ($reportStatus == null ? 43 : $reportStatus.hashCode());
		Object $teachStatus = getTeachStatus();
		result = result * PRIME + ($teachStatus == null ? 43 : $teachStatus.hashCode());

		
		return result;
	}

	@Override
	public String toString() {
		// Null fields print as the word null, and the Date prints through Date.toString, not in
		// the yyyy-MM pattern it was bound from.
		return "QueryForm(pageNo=" + getPageNo() + ", pageSize=" + getPageSize() + ", classid=" + getClassid()
				+ ", stuname=" + getStuname()+ ", englishName=" +getEnglishName()
				+", firstname=" +getFirstname() + ", lastClassSearchTime=" + getLastClassSearchTime()
				+ ", renewStatus=" + getRenewStatus() + ", reportStatus=" + getReportStatus() + ", teachStatus="
				+ getTeachStatus() + ")";
	}
}
