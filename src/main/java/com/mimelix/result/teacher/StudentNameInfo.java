/*
 * Plain bean pairing a student id with an English name; it has no logic, and both fields stay null
 * until they are set.
 */
package com.mimelix.result.teacher;

/**
 * 课次中学生的id和英文名
 */
public class StudentNameInfo {
	private Integer stuId;
	private String englishName;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
}
