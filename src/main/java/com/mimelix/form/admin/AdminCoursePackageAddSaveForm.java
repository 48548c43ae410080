/*
 * Carries what an administrator submits to create, edit or renew a course package: students and
 * teacher, class code and name, class type and materials, purchased and awarded hours with price
 * and rate, the first scheduling date, room and notes, and a weekly timetable. The timetable is
 * seven time strings paired by digit with seven durations, so time3 goes with duration3 and both
 * describe the same weekday.
 */
package com.mimelix.form.admin;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 创建/编辑/续费课程包.
 * time1..time7 依次为周日..周六, 格式 "周序号-时-分-重复次数", 如 "1-9-30-4"; 不上课为 "序号-0-0-0".
 * duration1..duration7 为对应的每节时长(分钟); stuids 为学生id, 逗号分隔(编辑时以逗号结尾).
 */
public class AdminCoursePackageAddSaveForm {
	/**
	 * cid and classid are separate values: cid is an Integer key, classid a String.
	 */
	private Integer cid;
	private Integer oldCid; // 续费时原课程包id
	private Integer sellCourseOrderId;
	/**
	 * With String.split(","), a trailing comma adds no element, so "12,13," and "12,13" both give
	 * the ids 12 and 13.
	 */
	private String stuids;
	private String englishName;
	private Integer teacherId;
	private String classid;
	private String classname;
	private Integer type; // 100001 一对一, 100002 小组课
	private String trainingmaterials;
	/**
	 * Hour counts are Double, so a package can hold fractional hours such as 20.5; packageprice is
	 * also a Double, while rate is a BigDecimal.
	 */
	private Double hourpurchase;
	private Double hourawarded;
	private String awarComment;
	private Double packageprice;
	private BigDecimal rate;
	private Date date; // 开始排课日期
	private String classRoom;
	private String notes;
	private Integer loginId;
	/**
	 * Read by the stated format, "1-9-30-4" gives weekday index 1, a start at 09:30 and 4 repeats;
	 * with duration1 = 25 that is 4 sessions of 25 minutes, 100 minutes in all. A day set to
	 * "3-0-0-0" has zero repeats and so adds no sessions.
	 */
	private String time1;
	private String time2;
	private String time3;
	private String time4;
	private String time5;
	private String time6;
	private String time7;
	/**
	 * Minutes per session for the weekday of the time field with the same digit; it matters only
	 * when that time string has a nonzero repeat count.
	 */
	private Integer duration1;
	private Integer duration2;
	private Integer duration3;
	private Integer duration4;
	private Integer duration5;
	private Integer duration6;
	private Integer duration7;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getOldCid() {
		return oldCid;
	}

	public void setOldCid(Integer oldCid) {
		this.oldCid = oldCid;
	}

	public Integer getSellCourseOrderId() {
		return sellCourseOrderId;
	}

	public void setSellCourseOrderId(Integer sellCourseOrderId) {
		this.sellCourseOrderId = sellCourseOrderId;
	}

	public String getStuids() {
		return stuids;
	}

	public void setStuids(String stuids) {
		this.stuids = stuids;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTrainingmaterials() {
		return trainingmaterials;
	}

	public void setTrainingmaterials(String trainingmaterials) {
		this.trainingmaterials = trainingmaterials;
	}

	public Double getHourpurchase() {
		return hourpurchase;
	}

	public void setHourpurchase(Double hourpurchase) {
		this.hourpurchase = hourpurchase;
	}

	public Double getHourawarded() {
		return hourawarded;
	}

	public void setHourawarded(Double hourawarded) {
		this.hourawarded = hourawarded;
	}

	public String getAwarComment() {
		return awarComment;
	}

	public void setAwarComment(String awarComment) {
		this.awarComment = awarComment;
	}

	public Double getPackageprice() {
		return packageprice;
	}

	public void setPackageprice(Double packageprice) {
		this.packageprice = packageprice;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(String classRoom) {
		this.classRoom = classRoom;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public String getTime3() {
		return time3;
	}

	public void setTime3(String time3) {
		this.time3 = time3;
	}

	public String getTime4() {
		return time4;
	}

	public void setTime4(String time4) {
		this.time4 = time4;
	}

	public String getTime5() {
		return time5;
	}

	public void setTime5(String time5) {
		this.time5 = time5;
	}

	public String getTime6() {
		return time6;
	}

	public void setTime6(String time6) {
		this.time6 = time6;
	}

	public String getTime7() {
		return time7;
	}

	public void setTime7(String time7) {
		this.time7 = time7;
	}

	public Integer getDuration1() {
		return duration1;
	}

	public void setDuration1(Integer duration1) {
		this.duration1 = duration1;
	}

	public Integer getDuration2() {
		return duration2;
	}

	public void setDuration2(Integer duration2) {
		this.duration2 = duration2;
	}

	public Integer getDuration3() {
		return duration3;
	}

	public void setDuration3(Integer duration3) {
		this.duration3 = duration3;
	}

	public Integer getDuration4() {
		return duration4;
	}

	public void setDuration4(Integer duration4) {
		this.duration4 = duration4;
	}

	public Integer getDuration5() {
		return duration5;
	}

	public void setDuration5(Integer duration5) {
		this.duration5 = duration5;
	}

	public Integer getDuration6() {
		return duration6;
	}

	public void setDuration6(Integer duration6) {
		this.duration6 = duration6;
	}

	public Integer getDuration7() {
		return duration7;
	}

	public void setDuration7(Integer duration7) {
		this.duration7 = duration7;
	}
}
