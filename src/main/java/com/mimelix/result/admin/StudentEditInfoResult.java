/*
 * Data for the admin student edit page. It holds the student record with a login name, birthday
 * and creation time beside it; the nation and time-zone choice lists; and the consultant list with
 * the chosen consultant's id, name and email. Plain bean, no logic; each field is null until set.
 */
package com.mimelix.result.admin;

import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.CourseConsultantDto;
import com.mimelix.otherbean.NationDto;
import java.util.Date;
import java.util.List;

/**
 * 后台学生编辑页
 */
public class StudentEditInfoResult {

	private TStudent student;
	private String loginName;
	/**
	 * birthday and create_time are mutable Dates passed through by reference in both directions.
	 */
	private Date birthday;
	private Date create_time;
	/**
	 * The nation and consultant lists are stored as given, not copied, so later changes to the
	 * caller's list show through here.
	 */
	private List<NationDto> nations;
	private List<String> zones; // 时区名
	private List<CourseConsultantDto> consultantList;
	/**
	 * consultantId, consultantName and consultantEmail are set separately from consultantList, and
	 * nothing here checks that the id appears in that list.
	 */
	private Integer consultantId;
	private String consultantName;
	private String consultantEmail;

	public TStudent getStudent() {
		return student;
	}

	public void setStudent(TStudent student) {
		this.student = student;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public List<NationDto> getNations() {
		return nations;
	}

	public void setNations(List<NationDto> nations) {
		this.nations = nations;
	}

	public List<String> getZones() {
		return zones;
	}

	public void setZones(List<String> zones) {
		this.zones = zones;
	}

	public List<CourseConsultantDto> getConsultantList() {
		return consultantList;
	}

	public void setConsultantList(List<CourseConsultantDto> consultantList) {
		this.consultantList = consultantList;
	}

	public Integer getConsultantId() {
		return consultantId;
	}

	public void setConsultantId(Integer consultantId) {
		this.consultantId = consultantId;
	}

	public String getConsultantName() {
		return consultantName;
	}

	public void setConsultantName(String consultantName) {
		this.consultantName = consultantName;
	}

	public String getConsultantEmail() {
		return consultantEmail;
	}

	public void setConsultantEmail(String consultantEmail) {
		this.consultantEmail = consultantEmail;
	}

}
