/*
 * Holds one reminder of a report a teacher still has to write: the class name, the student name
 * and the report type, all as text.
 */
package com.mimelix.result.teacher;

/**
 * 老师待写的日报提醒
 */
public class ReportMessageResult {
	private String className;
	private String stuName;
	private String reportType;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
}
