/*
 * Holds a student's details for a teacher together with one course the student attends, as plain
 * fields with getters and setters. The student fields come first, then the course id, class
 * number, class name, teaching material and teacher name.
 */
package com.mimelix.result.teacher;

import java.util.Date;

/**
 * 学生详情：学生信息和所上课程（jiaocai 为教材）
 */
public class StudentDetailResult {
	/**
	 * Boxed, so stuId may be null, unlike age.
	 */
	private Integer stuId;
	/**
	 * Primitive int, so an unset age reads 0 rather than null; it is stored as given, not computed
	 * from birthday here.
	 */
	private int age;
	/**
	 * loginName sits alongside stuId as a separate key.
	 */
	private String loginName;
	private String englishName;
	private String realname;
	private String wxh;
	private String self;
	private String stucity;
	private String parentname;
	private String stuskypeid;
	/**
	 * Gender as a raw Integer code; no labels are defined here.
	 */
	private Integer stugender;
	private String phone;
	/**
	 * A Date with no formatting; age and birthday are set separately and can disagree.
	 */
	private Date birthday;
	/**
	 * cid is the Integer course id, and classid is the separate String class number.
	 */
	private Integer cid;
	private String classid;
	private String classname;
	private String jiaocai;
	/**
	 * The teacher name as one string, not split into parts as in other results.
	 */
	private String teacherName;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getWxh() {
		return wxh;
	}

	public void setWxh(String wxh) {
		this.wxh = wxh;
	}

	public String getSelf() {
		return self;
	}

	public void setSelf(String self) {
		this.self = self;
	}

	public String getStucity() {
		return stucity;
	}

	public void setStucity(String stucity) {
		this.stucity = stucity;
	}

	public String getParentname() {
		return parentname;
	}

	public void setParentname(String parentname) {
		this.parentname = parentname;
	}

	public String getStuskypeid() {
		return stuskypeid;
	}

	public void setStuskypeid(String stuskypeid) {
		this.stuskypeid = stuskypeid;
	}

	public Integer getStugender() {
		return stugender;
	}

	public void setStugender(Integer stugender) {
		this.stugender = stugender;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getJiaocai() {
		return jiaocai;
	}

	public void setJiaocai(String jiaocai) {
		this.jiaocai = jiaocai;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
