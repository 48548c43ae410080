/*
 * Bean for a course's detail: ids and name, type, per-session duration, a set of Integer session
 * counts split by outcome, and a list of per-session TeacherComment entries. All counts are stored
 * as given. Nothing here sums them or checks that the completed, pending, leave and absence counts
 * fit within purchased plus awarded sessions. TeacherComment is non-static, so each entry is
 * created from a CourseDetailResult instance.
 */
package com.mimelix.result.wechat;

import java.util.List;

/**
 * 微信端 课程详情: 课次统计与每节课的老师评语
 */
public class CourseDetailResult {

	/** 课程id */
	private Integer cid;
	/** 课程名 */
	private String classname;
	/** 班级类型 */
	private Integer type;
	/** 每节时长(分钟) */
	private Integer duration;
	/** 购买课次 */
	private Integer hourpurchase;
	/** 奖励课次 */
	private Integer hourawarded;
	/** 完成课次 */
	private Integer hourcomplete;
	/** 待上课次 */
	private Integer hourpending;
	/** 学生请假课次 */
	private Integer hourStudentLeave;
	/** 老师请假课次 */
	private Integer hourTeacherLeave;
	/** 学生旷课课次 */
	private Integer hourStudentAbsent;
	/** 老师旷课课次 */
	private Integer hourTeacherAbsent;
	/** 每节课 */
	private List<TeacherComment> teacherCommentList;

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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	/**
	 * This count is an Integer here, while CourseCenterResult.Course holds the same kind of count
	 * as a Double. Values copied between them need an explicit conversion, and intValue drops any
	 * fraction.
	 */
	public Integer getHourpurchase() {
		return hourpurchase;
	}

	public void setHourpurchase(Integer hourpurchase) {
		this.hourpurchase = hourpurchase;
	}

	public Integer getHourawarded() {
		return hourawarded;
	}

	public void setHourawarded(Integer hourawarded) {
		this.hourawarded = hourawarded;
	}

	public Integer getHourcomplete() {
		return hourcomplete;
	}

	public void setHourcomplete(Integer hourcomplete) {
		this.hourcomplete = hourcomplete;
	}

	public Integer getHourpending() {
		return hourpending;
	}

	public void setHourpending(Integer hourpending) {
		this.hourpending = hourpending;
	}

	/**
	 * Leave and absence counts are each kept apart for the student and the teacher, and none of
	 * them feeds into hourcomplete or hourpending here.
	 */
	public Integer getHourStudentLeave() {
		return hourStudentLeave;
	}

	public void setHourStudentLeave(Integer hourStudentLeave) {
		this.hourStudentLeave = hourStudentLeave;
	}

	public Integer getHourTeacherLeave() {
		return hourTeacherLeave;
	}

	public void setHourTeacherLeave(Integer hourTeacherLeave) {
		this.hourTeacherLeave = hourTeacherLeave;
	}

	public Integer getHourStudentAbsent() {
		return hourStudentAbsent;
	}

	public void setHourStudentAbsent(Integer hourStudentAbsent) {
		this.hourStudentAbsent = hourStudentAbsent;
	}

	public Integer getHourTeacherAbsent() {
		return hourTeacherAbsent;
	}

	public void setHourTeacherAbsent(Integer hourTeacherAbsent) {
		this.hourTeacherAbsent = hourTeacherAbsent;
	}

	public List<TeacherComment> getTeacherCommentList() {
		return teacherCommentList;
	}

	public void setTeacherCommentList(List<TeacherComment> teacherCommentList) {
		this.teacherCommentList = teacherCommentList;
	}

	/**
	 * Every field in this entry is a String or an Integer ready to show. Here starttime is a
	 * String, not a Date as in the other session beans.
	 */
	public class TeacherComment {

		/** 上课时间 */
		private String starttime;
		/** 老师 */
		private String teachername;
		/** 课次状态 */
		private String classStatus;
		/** 是否付费课次 */
		private Integer ispay;
		/** 课程类型 */
		private String courseType;
		/** 老师评语 */
		private String comments;

		public String getStarttime() {
			return starttime;
		}

		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}

		public String getTeachername() {
			return teachername;
		}

		public void setTeachername(String teachername) {
			this.teachername = teachername;
		}

		/**
		 * classStatus is a String, so it carries text rather than the numeric status code that
		 * other beans store.
		 */
		public String getClassStatus() {
			return classStatus;
		}

		public void setClassStatus(String classStatus) {
			this.classStatus = classStatus;
		}

		/**
		 * An Integer rather than a Boolean, so its values are whatever codes the filler uses, and
		 * null stays possible.
		 */
		public Integer getIspay() {
			return ispay;
		}

		public void setIspay(Integer ispay) {
			this.ispay = ispay;
		}

		public String getCourseType() {
			return courseType;
		}

		public void setCourseType(String courseType) {
			this.courseType = courseType;
		}

		public String getComments() {
			return comments;
		}

		public void setComments(String comments) {
			this.comments = comments;
		}
	}
}
