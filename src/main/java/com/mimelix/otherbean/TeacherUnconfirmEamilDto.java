/*
 * Holds one session whose status a teacher has not updated, reduced to what a listing shows: start
 * time, student English name and course name. starttime is a Date, so formatting it is left to
 * whoever displays the row.
 */
package com.mimelix.otherbean;

import java.util.Date;

/**
 * 老师未更新状态的课时
 */
public class TeacherUnconfirmEamilDto {

	/** 开始时间 */
	private Date starttime;
	/** 学生英文名 */
	private String englishName;
	/** 课程名称 */
	private String classname;

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}
}
