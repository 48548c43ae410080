/*
 * Holds a student's most recent course: id, name, teaching material and the teacher's first and
 * last names. Every field is an object type and stays null until set.
 */
package com.mimelix.result;

/**
 * 学生最近的一门课程
 */
public class StudentLastCourseResult {

	private Integer cid;
	private String classname;
	private String trainingmaterials; // 教材
	private String firstName; // 老师
	private String lastName;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getTrainingmaterials() {
		return trainingmaterials;
	}

	public void setTrainingmaterials(String trainingmaterials) {
		this.trainingmaterials = trainingmaterials;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * No combined teacher name is stored; join firstName and lastName when one is needed.
	 */
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

}
