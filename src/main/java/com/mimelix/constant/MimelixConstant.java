/*
 * Gathers the numeric codes that services store and compare: login roles, referrer kinds,
 * hour-change directions, course status dictionary codes, and the type numbers of hour-change
 * records, award pool changes, emails, teacher notices and WeChat records. Two lookup maps give
 * English names for status and course type codes. The static block fills them once, when the class
 * is first used. The two transfer methods turn a code into Chinese text and fall back to a fixed
 * string for null or unknown input.
 */
package com.mimelix.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统常量: 字典编号(课次状态 1010xx, 课程类型 1000xx)、角色、各类记录类型。
 * Integers compared with == are int; those the code calls equals() on are Integer.
 */
public class MimelixConstant {

	/** 登录角色: 2 老师, 4 咨询师 */
	public static final int KEY_LOGIN_TYPE_TEACHER = 2;
	/**
	 * Teacher and consultant roles use 2 and 4, the same numbers SendEmailUserType gives TEACHER
	 * and CONSULTANT; they are separate constants, so changing one set leaves the other as it is.
	 */
	public static final int KEY_LOGIN_TYPE_CONSULTANT = 4;

	/** 推荐人类型: 1 学生, 2 学校(分销用户) */
	public static final int RECOMMEND_TYPE_STUDENT = 1;
	public static final int RECOMMEND_TYPE_SCHOOL = 2;

	/** 课时变化方向: 不变 / 增加 / 减少 */
	public static final int NOCHAGE = 0;
	public static final int ADD = 1;
	public static final int MINUS = 2;

	/** 课次 ispay: 0 免费(奖励课), 1 付费 */
	public static final Integer COURSESESSION_FREE_TYPE = 0;

	/** 课次状态(字典): 正常完成, 老师请假, 学生请假, 老师旷课, 学生旷课, 特殊情况, 尚未确认 */
	public static final Integer COURSE_STATUS_COMPLETED = 101001;
	public static final Integer COURSE_STATUS_LEAVE_TEACHER = 101002;
	public static final Integer COURSE_STATUS_LEAVE_STUDENT = 101003;
	public static final Integer COURSE_STATUS_ABSENT_TEACHER = 101004;
	public static final Integer COURSE_STATUS_ABSENT_STUDENT = 101005;
	public static final Integer COURSE_STATUS_SPECIAL_CASES = 101006;
	public static final Integer COURSE_STATUS_UMCONFIRMED = 101007;

	/** 课次状态 -> 英文名 */
	public static final Map<Integer, String> statusMap = new HashMap<Integer, String>();
	/** 课程类型(100001 一对一, 100002 一对多) -> 班级类型名 */
	public static final Map<Integer, String> classTypeMap = new HashMap<Integer, String>();

	static {
		// Runs once, at class initialization, before any code can read the maps; a lookup of a
		// code not put here, such as statusMap.get(101008), returns null.
		statusMap.put(COURSE_STATUS_COMPLETED, "Completed");
		statusMap.put(COURSE_STATUS_LEAVE_TEACHER, "Teacher Leave");
		statusMap.put(COURSE_STATUS_LEAVE_STUDENT, "Student Leave");
		statusMap.put(COURSE_STATUS_ABSENT_TEACHER, "Teacher Absent");
		statusMap.put(COURSE_STATUS_ABSENT_STUDENT, "Student Absent");
		statusMap.put(COURSE_STATUS_SPECIAL_CASES, "Special Case");
		statusMap.put(COURSE_STATUS_UMCONFIRMED, "Unconfirmed");
		// Only the course type codes 100001 and 100002 are mapped; the int literals are autoboxed
		// to the Integer keys that lookups match by value.
		classTypeMap.put(100001, "One-on-One");
		classTypeMap.put(100002, "Group");
	}

	/**
	 * 课次状态的中文描述(微信通知用); 无状态或未知状态为"还未上课"。
	 */
	public static String transferCourseStatus(Integer status) {
		// A null status makes every equals() test false, as does any code outside 101001..101007,
		// so both reach the final 还未上课; for example, null gives 还未上课 and 101003 gives 学生请假.
		if (COURSE_STATUS_COMPLETED.equals(status)) {
			return "正常完成";
		} else if (COURSE_STATUS_LEAVE_TEACHER.equals(status)) {
			return "老师请假";
		} else if (COURSE_STATUS_LEAVE_STUDENT.equals(status)) {
			return "学生请假";
		} else if (COURSE_STATUS_ABSENT_TEACHER.equals(status)) {
			return "老师旷课";
		} else if (COURSE_STATUS_ABSENT_STUDENT.equals(status)) {
			return "学生旷课";
		} else if (COURSE_STATUS_SPECIAL_CASES.equals(status)) {
			return "特殊情况";
		} else if (COURSE_STATUS_UMCONFIRMED.equals(status)) {
			return "尚未确认";
		}
		return "还未上课";
	}

	/**
	 * 课时变化记录的说明文字
	 */
	public static String transferCourseCountTypeToStr(Integer processType) {
		// Switching on an Integer unboxes it, so a null would throw NullPointerException; the
		// guard returns the same empty string as an unknown code.
		if (processType == null) {
			return "";
		}
		switch (processType) {
		// Case labels must be compile-time constants, which the static final int fields of
		// CourseCountType are; for example, processType 3 returns the teacher-absence text.
		case CourseCountType.NORMAL_COMPLETE:
			return "正常完成课程";
		case CourseCountType.STUDENT_ABSENT:
			return "学生旷课";
		case CourseCountType.TEACHER_ABSENT:
			return "老师缺课,增加奖励课时";
		case CourseCountType.STUDENT_HEXIAO:
			return "学生核销奖励课时";
		case CourseCountType.ADMIN_ADD_AWARD_COURSE:
			return "后台添加奖励课程";
		case CourseCountType.ADMIN_ADD_NORMAL_COURSE:
			return "后台添加课程";
		case CourseCountType.ADMIN_DELETE_AWARD_COURSE_1:
			return "后台删除已完成的奖励课程";
		case CourseCountType.ADMIN_DELETE_AWARD_COURSE_2:
			return "后台删除待排课的奖励课程";
		case CourseCountType.ADMIN_DELETE_NORMAL_COURSE_1:
			return "后台删除已完成的正常课程";
		case CourseCountType.ADMIN_DELETE_NORMAL_COURSE_2:
			return "后台删除待排课的正常课程";
		case CourseCountType.ADMIN_DELETE_TEACHER_ABSENT_COURSE:
			return "后台删除老师缺课的奖励课程";
		default:
			return "";
		}
	}

	/** 课时变化类型 (TCourseService.processCourseCount) */
	public static class CourseCountType {
		/**
		 * The eleven codes run 1..11 without gaps. Each must stay a static final int set from a
		 * constant so that it can serve as a case label in transferCourseCountTypeToStr.
		 */
		public static final int NORMAL_COMPLETE = 1;
		public static final int STUDENT_ABSENT = 2;
		public static final int TEACHER_ABSENT = 3;
		public static final int STUDENT_HEXIAO = 4;
		public static final int ADMIN_ADD_AWARD_COURSE = 5;
		public static final int ADMIN_ADD_NORMAL_COURSE = 6;
		public static final int ADMIN_DELETE_AWARD_COURSE_1 = 7;
		public static final int ADMIN_DELETE_AWARD_COURSE_2 = 8;
		public static final int ADMIN_DELETE_NORMAL_COURSE_1 = 9;
		public static final int ADMIN_DELETE_NORMAL_COURSE_2 = 10;
		public static final int ADMIN_DELETE_TEACHER_ABSENT_COURSE = 11;
	}

	/** 奖励课时池的变动类型 (TAwardCourseService.process) */
	public static class CourseAward {
		/** 首次购课奖励推荐人 */
		public static final int FIRST_AWARD_RECOMMEND = 1;
		/** 首次购课奖励学生本人 */
		public static final int FIRST_AWARD_STUDENT = 2;
		/** 管理员奖励 */
		public static final int AWARD_FOR_ADMIN = 3;
		/** 管理员为课程追加奖励课时 */
		public static final int AWARD_FOR_ADMIN_ADD = 4;
		/** 管理员核销 */
		public static final int MINUS_FOR_ADMIN = 5;
		/** 用户核销 */
		public static final int MINUS_FOR_USER = 6;
	}

	/** 邮件发送记录的收件人类型 */
	public static class SendEmailUserType {
		public static final int STUDENT = 1;
		public static final int TEACHER = 2;
		public static final int ADMIN = 3;
		public static final int CONSULTANT = 4;
	}

	/** 邮件类型 (TSendEmailRecord.emailType / recordType) */
	public static class SendEmailType {
		public static final int SEND_NEW_STUDENT_REGISTER_SUCCESS = 1;
		public static final int SEND_NEW_TEACHER_REGISTER_SUCCESS = 2;
		public static final int SEND_STUDENT_FOR_FIND_PWD = 3;
		public static final int SEND_TEACHER_FOR_FIND_PWD = 4;
		public static final int SEND_CONSULT_BY_REGISTER_SUCCESS = 5;
		public static final int SEND_STUDENT_BY_PAY_SUCCESS = 6;
		public static final int SEND_STUDENT_BY_GO_ON_CLASS_PAY_SUCCESS = 7;
		public static final int SEND_TEACHER_BY_CREATE_COURSE_EMAIL = 8;
		public static final int SEND_TEACHER_BY_LEAVE_CLASS_EMAIL = 9;
		public static final int SEND_STUDENT_BY_TEACHER_LEAVE_CLASS = 10;
		public static final int SEND_TEACHER_BY_STUDENT_LEAVE_CLASS_EMAIL = 11;
		public static final int SEND_STUDENT_BY_STUDENT_LEAVE_CLASS = 12;
		public static final int SEND_TEACHER_BY_SPECIAL_CLASS_EMAIL = 13;
		public static final int SEND_TEACHER_BY_UNCONFIRMED_COURSE = 14;
		public static final int SEND_TEACHER_BY_STUDENT_FEEDBACK = 15;
		public static final int SEND_TO_TEACHER_INSTANT_CLASS_REQUEST_CONFIRM = 16;
		/**
		 * Reports use 17 and 18 here but 1 and 2 in TeacherNoticeType under the same names, so the
		 * enclosing class must be named to get the right number.
		 */
		public static final int SEND_TO_TEACHER_REPORT_ONE_TYPE = 17;
		public static final int SEND_TO_TEACHER_REPORT_TWO_TYPE = 18;
		public static final int RENEW_COURSE_BYONE_EMAIL = 19;
		public static final int RENEW_COURSE_BYTWO_EMAIL = 20;
	}

	/** 老师通知类型 (TTeacherNotice.noticeType) */
	public static class TeacherNoticeType {
		public static final int SEND_TO_TEACHER_REPORT_ONE_TYPE = 1;
		public static final int SEND_TO_TEACHER_REPORT_TWO_TYPE = 2;
	}

	/** 微信发送记录类型 */
	public static class SendWechatType {
		public static final int SEND_STUDENT_RECORED_TYPE = 1;
	}
}
