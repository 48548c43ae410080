/*
 * Backs the teacher-facing pages for courses and sessions. teacherIndex and teacherSchedual turn a
 * teacher's session rows into calendar entries shown in the teacher's own timezone; teacherIndex
 * also adds income totals for three date windows. toModifystustatus loads a session for editing,
 * and saveModifyStatus applies the chosen status in one transaction: it writes the status and
 * comment, creates makeup sessions, adjusts course hours, and sends emails and WeChat messages per
 * student. courseTeachingList pages the teaching history. The report methods decide which feedback
 * reminders to list, and noticeTeacherReportMessageComform records them as confirmed so they stop
 * being listed. Every time shown to the teacher goes through the same conversion: a custom
 * timezone row if one exists, otherwise a default conversion by zone name.
 */
package com.mimelix.service.impl.teacher;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.teacher.CourseTeachingListForm;
import com.mimelix.form.teacher.FindIncomeForm;
import com.mimelix.form.teacher.SaveModifyStatusForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCourseSessionStudent;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStuFeeback;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherComments;
import com.mimelix.mysql.domain.TTeacherNotice;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TConsultantDao;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStuFeebackDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherCommentsDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.mysql.mapper.TTeacherNoticeDAO;
import com.mimelix.mysql.mapper.TWechatDao;
import com.mimelix.mysql.mapper.TZonecodeDao;
import com.mimelix.result.CoursesessionInfoResult;
import com.mimelix.result.LeaveCourseResult;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.teacher.CourseTeachingListResult;
import com.mimelix.result.teacher.CourseTeachingResult;
import com.mimelix.result.teacher.ReportMessageResult;
import com.mimelix.result.teacher.StudentNameInfo;
import com.mimelix.result.teacher.TeacherIndexResult;
import com.mimelix.result.teacher.TeacherSchedualResult;
import com.mimelix.result.teacher.ToModifystustatusResult;
import com.mimelix.service.TCourseService;
import com.mimelix.service.TCoursesessionService;
import com.mimelix.service.teacher.TeaCourseService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.DateUtils;
import com.mimelix.wechat.form.WechatCourseStatusChangeForm;
import com.mimelix.wechat.service.WechatMessageService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Spring bean registered as "teaCourseService". Its only fields are the logger and injected
 * collaborators, so no request data is kept between calls.
 */
@Service("teaCourseService")
public class TeaCourseServiceImpl implements TeaCourseService {
	

	/**
	 * Written to only when a session in saveModifyStatus has no linked students.
	 */
	private static final Logger log = LoggerFactory.getLogger(TeaCourseServiceImpl.class);

	
	/**
	 * Source of session lists, income sums, teaching lists and the counts used by the report
	 * checks. It is also where status updates and makeup sessions are written.
	 */
	@Autowired
	private TCoursesessionDao tCoursesessionDao;

	/**
	 * Maps a teacher's timezone string to a custom timezone row. When that row is missing, each
	 * caller falls back to TimeZoneUtil.Date2TimezoneDefault.
	 */
	@Autowired
	private TCustTimezoneDao tCustTimezoneDao;

	@Autowired
	private TCourseDao tCourseDao;

	@Autowired
	private TTeacherCommentsDao tTeacherCommentsDao;

	@Autowired
	private TTeacherDao tTeacherDao;

	/**
	 * Used for two things: checkCoursesessionStatus decides whether a status may still be changed,
	 * and leaveCoursePlan proposes makeup slots for a course.
	 */
	@Autowired
	private TCoursesessionService tCoursesessionService;

	@Autowired
	private TStudentDao tStudentDao;

	@Autowired
	private TLoginDao tLoginDao;

	@Autowired
	private TStudentConsultantDao tStudentConsultantDao;

	@Autowired
	private WechatMessageService wechatMessageService;

	@Autowired
	private TWechatDao tWechatDao;

	@Autowired
	private TStuFeebackDao tStuFeebackDao;

	@Autowired
	private TZonecodeDao tZonecodeDao;

	@Autowired
	private TConsultantDao tConsultantDao;

	/**
	 * processCourseCount is called with the session length in hours and a count type for each
	 * status that affects course hours.
	 */
	@Autowired
	private TCourseService tCourseService;

	/**
	 * Join rows between sessions and students. A session can have several students, so
	 * notifications and makeup copies loop over these rows.
	 */
	@Autowired
	private TCourseSessionStudentDao tCourseSessionStudentDao;

	/**
	 * Log of sent emails. The report checks also read it to avoid sending a report reminder for
	 * the same course twice.
	 */
	@Autowired
	private TSendEmailRecordDao tSendEmailRecordDao;

	/**
	 * Holds confirmed report reminders. A row of a given type for a course hides that reminder
	 * from findReportMessageByTeacherId.
	 */
	@Autowired
	private TTeacherNoticeDAO tTeacherNoticeDAO;

	/**
	 * Builds the teacher dashboard: income for this year, last month and this month, plus a
	 * calendar entry for every session of the teacher, with status-based titles and colors and the
	 * names of the group's students.
	 */
	@Override
	public TeacherIndexResult teacherIndex(TTeacher teacher) throws ParseException {
		TeacherIndexResult result = new TeacherIndexResult();
		List<TeacherIndexResult.Course> courseList = new ArrayList<>();
		// One form is reused for all three income windows. Only the start and end change, so each
		// pair of income queries must come right after its own setStartTime and setEndTime.
		FindIncomeForm form = new FindIncomeForm();
		form.setTeacherId(teacher.getTeacherId());
		String min = DateUtils.getThisYearFirstDay();
		String max = DateUtils.getThisYearLastDay();
		form.setStartTime(min);
		form.setEndTime(max);
		// Net income is earned minus deducted, rounded to two places with HALF_UP. For example,
		// 1234.565 earned and 34.56 deducted gives 1200.005, which rounds to 1200.01. Both sums
		// must be non-null for subtract to work.
		BigDecimal earnedIncome = tCoursesessionDao.findEarnedIncomeByTeacherId(form);
		BigDecimal deductedIncome = tCoursesessionDao.findDeductedIncomeByTeacherId(form);
		result.setYearToDayTotalFee(earnedIncome.subtract(deductedIncome).setScale(2, RoundingMode.HALF_UP));
		// Same calculation for last calendar month; the window comes from DateUtils.
		min = DateUtils.getLastMonthFirstDay();
		max = DateUtils.getLastMonthLastDay();
		form.setStartTime(min);
		form.setEndTime(max);
		earnedIncome = tCoursesessionDao.findEarnedIncomeByTeacherId(form);
		deductedIncome = tCoursesessionDao.findDeductedIncomeByTeacherId(form);
		result.setLastMonthFee(earnedIncome.subtract(deductedIncome).setScale(2, RoundingMode.HALF_UP));
		// Same calculation for the current calendar month.
		min = DateUtils.getThisMonthFirstDay();
		max = DateUtils.getThisMonthLastDay();
		form.setStartTime(min);
		form.setEndTime(max);
		earnedIncome = tCoursesessionDao.findEarnedIncomeByTeacherId(form);
		deductedIncome = tCoursesessionDao.findDeductedIncomeByTeacherId(form);
		result.setThisMonthFee(earnedIncome.subtract(deductedIncome).setScale(2, RoundingMode.HALF_UP));

		// The timezone row is looked up once and reused for every session below, instead of once
		// per session.
		String timezone = teacher.getTimezone();
		TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
		List<CoursesessionInfoResult> coursesessionList = tCoursesessionDao.findListByTeacherId(teacher.getTeacherId());
		if(coursesessionList != null && coursesessionList.size() > 0){

			// Session ids are collected during the loop so all student links are fetched in one
			// query after it.
			List<Integer> courseSessionIds = Lists.newArrayList();

			for(CoursesessionInfoResult coursesessionInfo : coursesessionList){
				courseSessionIds.add(coursesessionInfo.getSessionid());
				// Course is an inner class, so it needs the enclosing result instance to be
				// created.
				TeacherIndexResult.Course course = result.new Course();
				String title = coursesessionInfo.getClassname();
				Integer status = coursesessionInfo.getStatus();
				// When the status has a label, the title becomes label(classname). For example,
				// label X and class Y give "X(Y)". A status with no entry in statusMap keeps the
				// plain class name.
				String statusStr = MimelixConstant.statusMap.get(status);
				String englishName = coursesessionInfo.getEnglishName();
				if(statusStr != null){
					title = statusStr + "(" + title + ")";
				}
				// Colors by status: completed is gray; teacher leave, student leave and special
				// case are blue; either absence is red; unconfirmed is purple; anything else is
				// green. Each check calls equals on the constant, so a null status falls through
				// to green without throwing.
				String color;
				if(MimelixConstant.COURSE_STATUS_COMPLETED.equals(status)){
					color = "gray";
				} else if (MimelixConstant.COURSE_STATUS_LEAVE_TEACHER
						.equals(status) || MimelixConstant.COURSE_STATUS_LEAVE_STUDENT
						.equals(status) || MimelixConstant.COURSE_STATUS_SPECIAL_CASES
						.equals(status)) {
					color = "blue";
				} else if (MimelixConstant.COURSE_STATUS_ABSENT_TEACHER
						.equals(status) || MimelixConstant.COURSE_STATUS_ABSENT_STUDENT
						.equals(status)) {
					color = "red";
				} else if (MimelixConstant.COURSE_STATUS_UMCONFIRMED
						.equals(status)) {
					color = "purple";
				} else { //正常状态显示绿色
					color = "green";
				}
				// Stored start times are converted to the teacher's zone. The custom timezone row
				// is used when found, otherwise the default conversion by zone name.
				Date starttime;
				if (tCustTimezone != null) {
					starttime = TimeZoneUtil.findTimeByCustomerDate(coursesessionInfo.getStarttime(), tCustTimezone);
				} else {
					starttime = TimeZoneUtil.Date2TimezoneDefault(coursesessionInfo.getStarttime(), timezone);
				}

				course.setClassname(coursesessionInfo.getClassname());
				course.setType(coursesessionInfo.getType());
				course.setStarTimeStr(DateUtils.formatDateToMinute(starttime));
				// The end time is the converted start plus the session duration in minutes. For
				// example, a start of 18:30 with duration 90 ends at 20:00.
				course.setEndTimeStr(DateUtils.formatDateToMinute(DateUtils.addTimeByType(starttime, Calendar.MINUTE, coursesessionInfo.getDuration())));
				course.setSessionid(coursesessionInfo.getSessionid());
				course.setTitle(title);
				course.setEnglishName(englishName);
				course.setColor(color);
				courseList.add(course);
			}

			// One query returns the links for all sessions collected above. When there are no
			// links, no course gets groupNames.
			List<TCourseSessionStudent> relations = tCourseSessionStudentDao.findBySessionIds(courseSessionIds);
			if(!CollectionUtils.isEmpty(relations)) {
				List<Integer> stuIds = Lists.newArrayList();
				// Groups student ids by session. For example, links (s1,a), (s1,b), (s2,a) give
				// {s1:[a,b], s2:[a]}. stuIds keeps every link, so student a is listed twice.
				Map<Integer, List<Integer>> relationMap = Maps.newHashMap();
				for (TCourseSessionStudent relation : relations) {
					stuIds.add(relation.getStudentId());
					List<Integer> relationStuIds = relationMap.get(relation.getCourseSessionId());
					if(CollectionUtils.isEmpty(relationStuIds)){
						relationStuIds = Lists.newArrayList();
						relationMap.put(relation.getCourseSessionId(), relationStuIds);
					}
					relationStuIds.add(relation.getStudentId());
				}

				// Builds an id-to-English-name lookup. An id with no student row maps to null, and
				// StringUtils.join then renders it as an empty string between commas.
				List<TStudent> students = tStudentDao.findByStuIdList(stuIds);
				Map<Integer, String> studentNames = Maps.newHashMap();
				for (TStudent student : students) {
					studentNames.put(student.getStuId(), student.getEnglishName());
				}

				// Turns each session's id list into a list of names, in the same order as the
				// links.
				Map<Integer, List<String>> relationNames = Maps.newHashMap();
				for (Map.Entry<Integer, List<Integer>> entry : relationMap.entrySet()) {
					List<Integer> sStuIds = entry.getValue();
					if(!CollectionUtils.isEmpty(sStuIds)){
						List<String> sStuNames = Lists.newArrayList();
						for (Integer stuId : sStuIds) {
							sStuNames.add(studentNames.get(stuId));
						}
						if(!CollectionUtils.isEmpty(sStuNames)){
						relationNames.put(entry.getKey(), sStuNames);}
					}
				}

				// Sessions with no linked students keep groupNames unset. Otherwise names are
				// joined with commas, as in "Amy,Ben".
				for (TeacherIndexResult.Course rCourse : courseList) {
					List<String> enNames = relationNames.get(rCourse.getSessionid());
					if(!CollectionUtils.isEmpty(enNames)){
						rCourse.setGroupNames(StringUtils.join(enNames,","));
					}
				}
			}
		}
		// courseCount is always 0 here. nowDate is the server's current time, formatted to the
		// second.
		result.setCourseCount(0);
		result.setNowDate(DateUtils.formatDateToSecond(new Date()));
		result.setCalenderList(courseList);
		return result;
	}



	/**
	 * Loads what the status-edit page needs for one session: the session fields, course id, name
	 * and type, the saved teacher comment, the session teacher's names, and the student list. A
	 * missing session fails at getCid. The teacher argument only supplies the timezone; the names
	 * come from the teacher stored on the session.
	 */
	@Override
	public ToModifystustatusResult toModifystustatus(Integer sessionid, TTeacher teacher) {
		ToModifystustatusResult result = new ToModifystustatusResult();
		TCoursesession tCoursesession = tCoursesessionDao.findOne(sessionid);
		TCourse tCourse = tCourseDao.findOne(tCoursesession.getCid());
		TTeacherComments comments = tTeacherCommentsDao.findBySessionid(sessionid);
		TTeacher tTeacher = tTeacherDao.findOne(tCoursesession.getTeacherId());
		List<StudentNameInfo> studentList = tCoursesessionDao.findStudentNameAndIdListBySessionid(sessionid);
		// Copies the session's matching bean properties into the result first, so the setters
		// below override any copied value of the same name.
		BeanUtils.copyProperties(tCoursesession, result);
		String timezone = teacher.getTimezone();
		TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
		Date starttime;
		// Start time in the viewing teacher's zone, chosen the same way as in teacherIndex.
		if (tCustTimezone != null) {
			starttime = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);
		} else {
			starttime = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
		}

		// A session with no comment row leaves the comment field as copied, without a saved
		// comment.
		if(comments != null){
			result.setComments(comments.getComments());
		}
		result.setClassid(tCourse.getClassid());
		result.setClassName(tCourse.getClassname());
		result.setStartTimeStr(DateUtils.formatDateToSecond(starttime));
		result.setType(tCourse.getType());
		// The class-type label comes from classTypeMap by course type; a type not in the map gives
		// a null label.
		result.setClassType(MimelixConstant.classTypeMap.get(tCourse.getType()));
		result.setFirstName(tTeacher.getFirstName());
		result.setLastName(tTeacher.getLastName());
		result.setStudentList(studentList);
		return result;
	}


	/**
	 * Applies a teacher-chosen status to a session and runs that status's follow-up work. The
	 * transaction covers every exception, checked ones included, and rolls back the status,
	 * comment, new sessions, links and email records. Emails and WeChat messages already sent are
	 * outside the database and are not undone. It returns flag 1 with a message when rejected, and
	 * flag 0 with a status-specific message on success.
	 */
	@Override
	@Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
	public ReturnMessageResult saveModifyStatus(TTeacher teacher, SaveModifyStatusForm form) throws ParseException {
		ReturnMessageResult messageResult = new ReturnMessageResult();
		Integer sessionid = form.getSessionid();
		Integer status = form.getStatus();
		TCoursesession tCoursesession = tCoursesessionDao.findOne(sessionid);
		TCourse tCourse = tCourseDao.findOne(tCoursesession.getCid());
		TTeacher tTeacher = tTeacherDao.findOne(tCoursesession.getTeacherId());
		// The login of the teacher stored on the session. Its loginName is the address for teacher
		// emails in the leave and special-case branches.
		TLogin teacherLogin = tLoginDao.findOne(tTeacher.getLoginId());
		// These locals are reassigned for each student inside the loops below, so after a loop
		// they hold the last student's values.
		TWechat tWechat = null;
		TLogin studentLogin = null;
		TStudentConsultant studentConsultant = null;
		TStudent student = null;

		// Rejects the change when checkCoursesessionStatus says the status is final. Nothing has
		// been written at this point, so the return leaves the data untouched.
		Boolean checkValue = tCoursesessionService.checkCoursesessionStatus(sessionid, null);
		if (!checkValue) {//未通过校验
			messageResult.setFlag(1);
			messageResult.setMessage("The status of the session has been made and can't be changed any more.");
			return messageResult;
		}
		// Unconfirmed is only accepted for sessions that have already started. For example, a
		// session starting tomorrow is rejected. A start equal to the current millisecond passes,
		// because the check is strictly greater than. A null form status throws here.
		if (form.getStatus().equals(MimelixConstant.COURSE_STATUS_UMCONFIRMED)
				&& tCoursesession.getStarttime().getTime()>System.currentTimeMillis()){
			messageResult.setFlag(1);
			messageResult.setMessage("The status of the future session   can't be changed to unconfirmed.");
			return messageResult;
		}

		// Status and update time are written before any branch runs. The notifications that follow
		// all assume the new status is already stored.
		tCoursesession.setStatus(status);
		tCoursesession.setUpdateTime(new Date());
		tCoursesessionDao.updateByIdSelective(tCoursesession);
		// The comment is upserted only when the form carries non-empty text; empty text leaves any
		// saved comment as it is. A new comment takes its student id from the course, not from the
		// session's linked students.
		if(StringUtils.isNotEmpty(form.getComments())){
			TTeacherComments tTeacherComments = tTeacherCommentsDao.findBySessionid(sessionid);
			if(tTeacherComments != null){
				tTeacherComments.setComments(form.getComments());
				tTeacherCommentsDao.updateByIdSelective(tTeacherComments);
			}else{
				TTeacherComments teacherComments = new TTeacherComments();
				teacherComments.setComments(form.getComments());
				teacherComments.setSessionid(tCoursesession.getSessionid());
				teacherComments.setStuId(tCourse.getStuId());
				teacherComments.setTeacherId(tCoursesession.getTeacherId());
				tTeacherCommentsDao.insertSelective(teacherComments);

			}
		}


		//课程中所有学生信息（老师给全组上，查询全组信息）
		List<TCourseSessionStudent> courseSessionStudents = tCourseSessionStudentDao.findListBySessionId(tCoursesession.getSessionid());
		// Loads each linked student one query at a time. With no links, only an error is logged:
		// students stays empty, so the branches below create makeup sessions with no student links
		// and send no student messages.
		List<TStudent> students = new ArrayList<TStudent>();
		if(courseSessionStudents != null && courseSessionStudents.size() > 0){
			for(TCourseSessionStudent courseSessionStudent : courseSessionStudents){
				student = tStudentDao.findOne(courseSessionStudent.getStudentId());
				students.add(student);
			}
		}else{
			log.error("没有查询到学生，sessionId是" + tCoursesession.getSessionid());
		}
		String message = "You've set the session status to " + MimelixConstant.statusMap
				.get(status) + " successfully.";
		// Teacher leave: one makeup session is added, each student gets an email and a WeChat
		// message, and the teacher gets a confirmation email. Course hours are not adjusted in
		// this branch.
		if (MimelixConstant.COURSE_STATUS_LEAVE_TEACHER.equals(status)) {//老师请假课程顺延
			message =
					"Your leave request is accepted successfully; the original class scheduled at " + DateUtils.formatDateToMinute(
							tCoursesession.getStarttime()) + " will be postponed accordingly. If you want make changes of the schedule, " +
							" please talk to your Mimelix contact directly.";
			//请假后自动生成新的课
			TCoursesession newCoursesession = new TCoursesession();
			// leaveCoursePlan is called with 1 here, and only the first proposed slot is used. An
			// empty or null plan skips the makeup session but still sends the messages.
			List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 1);
			if(leaveCourseResults != null && leaveCourseResults.size() > 0){
				LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
				// The makeup copies the original session except updateTime. Id, status and
				// createTime are then cleared so the insert creates a new row with no status yet,
				// and isSystem 1 marks it as created by this flow.
				BeanUtils.copyProperties(tCoursesession, newCoursesession, "updateTime");
				//老师请假和完成时，老师是自己的，要设置新课战老师id
				newCoursesession.setTeacherId(tCoursesession.getTeacherId());
				newCoursesession.setCreateTime(null);
				//请假课时和顺延课时一样
				newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
				newCoursesession.setSessionid(null);
				newCoursesession.setStatus(null);
				newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
				newCoursesession.setIsSystem(1);
				//课程类型不变要根据课程type设置老师的工资是
				if(tCourse.getType() == 100001){
					if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(BigDecimal.valueOf(tTeacher.getOneOnOne()));
				}else{
					if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(BigDecimal.valueOf(tTeacher.getOneOnMultiple()));
				}

				// The student links below read sessionid from newCoursesession after this insert,
				// so they depend on the insert writing the generated key back into the object.
				tCoursesessionDao.insertSelective(newCoursesession);
				//每个学生都有新课
				for(TStudent tStudent : students){
					TCourseSessionStudent tCourseSessionStudent  = new TCourseSessionStudent();
					tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
					tCourseSessionStudent.setStudentId(tStudent.getStuId());
					tCourseSessionStudentDao.insertSelective(tCourseSessionStudent);
				}
			}

			//给学生发送请假邮件
			String englishNames = "";
			for(TStudent tStudent : students){
				englishNames = englishNames +" " + tStudent.getEnglishName();
				studentLogin = tLoginDao.findOne(tStudent.getLoginId());
				studentConsultant = tStudentConsultantDao.findByStudentId(tStudent.getStuId());
				tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());

				// Recipients are always the admin address, plus the consultant's address when a
				// consultant exists and its email is not "admin".
				List<String> addressList = new ArrayList<>();
				addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
				if(studentConsultant != null && (!"admin".equals(studentConsultant.getConsultantEmail()))){
					addressList.add(studentConsultant.getConsultantEmail());
				}
				// The student email formats the stored start time without converting it, while the
				// teacher email below uses the start converted to the teacher's zone.
				MimelixEmailMessageUtils.sendStudentByTeacherLeaveClass(studentLogin.getLoginName(), addressList, tStudent, tTeacher, studentConsultant, DateUtils.formatDateToDay(tCoursesession.getStarttime()), DateUtils.getHHmmString(tCoursesession.getStarttime(), tCoursesession.getDuration()), DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));

				// One email record per student, keyed by that student and the course's teacher.
				TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
				tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
				tSendEmailRecord.setEmail(studentLogin.getLoginName());
				tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
				tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
				tSendEmailRecord.setCid(tCourse.getCid());
				tSendEmailRecord.setStuId(tStudent.getStuId());
				tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
				tSendEmailRecordDao.insertSelective(tSendEmailRecord);
				//发微信
				wechatMessageService.sendStudentByTeacherLeaveClass(tStudent, tWechat, teacher, studentConsultant, DateUtils.formatDate(
						tCoursesession.getStarttime(),"yyyy-MM-dd HH:mm"),DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()),tCoursesession.getSessionid(),null);
			}

			// Converts the original start to the teacher's zone for the teacher's own leave email.
			String timezone = teacher.getTimezone();
			TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
			Date starttime;
			if (tCustTimezone != null) {
				starttime = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);
			} else {
				starttime = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
			}

			//老师请假给老师发邮件
			MimelixEmailMessageUtils.sendTeacherByLeaveClassEmail(teacherLogin.getLoginName(), teacher, englishNames, DateUtils.formatDateToDay(starttime), DateUtils.getHHmmString(starttime, tCoursesession.getDuration()), DateUtils.getEnglishWeekNumberOfDate(starttime));

			// The teacher's email record takes its student id from the course, not from the linked
			// students.
			TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
			tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
			tSendEmailRecord.setEmail(teacherLogin.getLoginName());
			tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_LEAVE_CLASS_EMAIL);
			tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_LEAVE_CLASS_EMAIL);
			tSendEmailRecord.setCid(tCourse.getCid());
			tSendEmailRecord.setStuId(tCourse.getStuId());
			tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
			tSendEmailRecordDao.insertSelective(tSendEmailRecord);

		} else if (MimelixConstant.COURSE_STATUS_ABSENT_STUDENT.equals(status)) {// 4. 缺席-学员

			// Course hours are adjusted once per session, with duration divided by 60.0. For
			// example, 90 minutes counts as 1.5 hours.
			tCourseService.processCourseCount(tCourse.getCid(),
					tCoursesession.getDuration()/ 60.0, MimelixConstant.CourseCountType.STUDENT_ABSENT);
			// Each student gets a course-status WeChat template. Consultant name and phone are
			// filled only when a consultant link exists, and openId only when a WeChat binding
			// exists.
			for (TStudent stu : students) {
				// 模板消息
				studentConsultant = tStudentConsultantDao.findByStudentId(stu.getStuId());
				tWechat = tWechatDao.getTWechatInfoByLoginId(stu.getLoginId());
				WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
				wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
				wechatCourseStatusChangeForm.setStudentRealName(stu.getRealName());
				wechatCourseStatusChangeForm.setTeacherFirstName(teacher.getFirstName());
				if (Objects.nonNull(studentConsultant)) {
					wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
					TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
					wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
				}
				wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
				if (Objects.nonNull(tWechat)) {
					wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
				}
				wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy-MM-dd HH:mm"));
				wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
				wechatCourseStatusChangeForm.setComments(form.getComments());
				wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
				wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);


				//统计 剩余课时数 最后两节 1v1
				Integer pendingCount = 0;
				// Counts the course's sessions that are not complete; this is re-queried for each
				// student. When the count is 2 or fewer and the course type is 100001, a renewal
				// email and a WeChat message are sent.
				List<TCoursesession> tCoursesessionList = tCoursesessionDao.findNoCompleteListByCid(tCourse.getCid());
				if(tCoursesessionList != null){
					pendingCount = tCoursesessionList.size();
					Integer type = tCourse.getType();
					if(pendingCount <=2 && type == 100001){
						//最后课时提醒续费：email
						studentLogin = tLoginDao.findOne(stu.getLoginId());
						List<String> addressList = new ArrayList<>();
						addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
						if(Objects.nonNull(studentConsultant) && (!"admin".equals(studentConsultant.getConsultantEmail()))){
							addressList.add(studentConsultant.getConsultantEmail());
						}

						MimelixEmailMessageUtils.sendStudentByGoOnClass(studentLogin.getLoginName(), addressList, stu,pendingCount);

						wechatMessageService.sendStudentByGoOnClass(stu,tWechat,teacher,tCourse.getClassname(),pendingCount);

						TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
						tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
						tSendEmailRecord.setEmail(studentLogin.getLoginName());
						// The record type is the two-left type only when exactly 2 sessions
						// remain. Counts of 1 and 0 both get the one-left type.
						if (pendingCount == 2) {
							tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.RENEW_COURSE_BYTWO_EMAIL);
							tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.RENEW_COURSE_BYTWO_EMAIL);
						}else{
							tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.RENEW_COURSE_BYONE_EMAIL);
							tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.RENEW_COURSE_BYONE_EMAIL);
						}
						tSendEmailRecord.setCid(tCourse.getCid());
						tSendEmailRecord.setStuId(stu.getStuId());
						tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
						tSendEmailRecordDao.insertSelective(tSendEmailRecord);
					}
				}
			}

		} else if (MimelixConstant.COURSE_STATUS_ABSENT_TEACHER
				.equals(status)) {// 3. 缺席-老师
			//老师设置缺席，加课程
			TCoursesession newCoursesession = new TCoursesession();
			// Teacher absence: leaveCoursePlan is called with 2, and every proposed slot is
			// inserted. One object is reused, but copyProperties copies from the original session
			// again on each pass, so earlier edits do not carry over. Course hours are then
			// adjusted with the TEACHER_ABSENT type.
			List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 2);
			if(leaveCourseResults != null && leaveCourseResults.size() > 0){
				int i = 0;
				for(LeaveCourseResult leaveCourseResult : leaveCourseResults) {
					i++;
					BeanUtils.copyProperties(tCoursesession, newCoursesession, "updateTime");
					newCoursesession.setCreateTime(null);
					newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
					newCoursesession.setSessionid(null);
					newCoursesession.setStatus(null);
					newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
					newCoursesession.setIsSystem(1);
					newCoursesession.setTeacherId(tCoursesession.getTeacherId());
					//课时费相关设置
					//第一次推算课顺延，第二次课变成公益时间，不计算课时
					if (i == 2) {
						newCoursesession.setIspay(MimelixConstant.COURSESESSION_FREE_TYPE);
						newCoursesession.setPrice(BigDecimal.ZERO);
					}

					//课程类型不变要根据课程type设置老师的工资是
					if (tCourse.getType() == 100001) {
						if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(BigDecimal.valueOf(tTeacher.getOneOnOne()));
					} else {
						if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(BigDecimal.valueOf(tTeacher.getOneOnMultiple()));
					}

					tCoursesessionDao.insertSelective(newCoursesession);
					for (TStudent tStudent : students) {
						TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
						tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
						tCourseSessionStudent.setStudentId(tStudent.getStuId());
						tCourseSessionStudentDao.insertSelective(tCourseSessionStudent);
					}
				}

			}

			//推算课时
			tCourseService.processCourseCount(tCourse.getCid(),
					tCoursesession.getDuration()/ 60.0, MimelixConstant.CourseCountType.TEACHER_ABSENT);

			// This message shows the stored start time to the second, with no timezone conversion.
			message = "You have set the status of the class at "+DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy-MM-dd HH:mm:ss")+" to Absence-Teacher successfully.";
			// Same per-student WeChat template as for student absence, but with no renewal check.
			for (TStudent stu : students) {
				studentConsultant = tStudentConsultantDao.findByStudentId(stu.getStuId());
				tWechat = tWechatDao.getTWechatInfoByLoginId(stu.getLoginId());
				// 模板消息
				WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
				wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
				wechatCourseStatusChangeForm.setStudentRealName(stu.getRealName());
				wechatCourseStatusChangeForm.setTeacherFirstName(teacher.getFirstName());
				if (Objects.nonNull(studentConsultant)) {
					wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
					TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
					wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
				}
				wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
				if (Objects.nonNull(tWechat)) {
					wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
				}
				wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy-MM-dd HH:mm"));
				wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
				wechatCourseStatusChangeForm.setComments(form.getComments());
				wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
				wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);
			}


			// 4. 完成
		} else if (MimelixConstant.COURSE_STATUS_COMPLETED.equals(status)) {
			tStudentDao.findOne(tCourse.getStuId());

			// Completed: hours are adjusted with NORMAL_COMPLETE, for example 60 minutes as 1.0
			// hour. Students then get a WeChat template, with no email.
			message = "You have set the session status to Completed successfully.";
			tCourseService.processCourseCount(tCourse.getCid(),
					tCoursesession.getDuration() / 60.0, MimelixConstant.CourseCountType.NORMAL_COMPLETE);
			for (TStudent stu : students) {
				studentConsultant = tStudentConsultantDao.findByStudentId(stu.getStuId());
				tWechat = tWechatDao.getTWechatInfoByLoginId(stu.getLoginId());
				// 模板消息
				WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
				wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
				wechatCourseStatusChangeForm.setStudentRealName(stu.getRealName());
				wechatCourseStatusChangeForm.setTeacherFirstName(teacher.getFirstName());
				if (Objects.nonNull(studentConsultant)) {
					wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
					TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
					wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
				}
				wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
				if (Objects.nonNull(tWechat)) {
					wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
				}
				wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy-MM-dd HH:mm"));
				wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
				wechatCourseStatusChangeForm.setComments(form.getComments());
				wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
			wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);
			}

 		} else if (MimelixConstant.COURSE_STATUS_SPECIAL_CASES
				.equals(status)) {// 5. 特殊-公益课
			// Special case works like teacher leave: one makeup slot and no change to course
			// hours. In addition, each student's WeChat message carries an extra fixed note.
			message = "You have set the session at "+DateUtils.formatDateToMinute(tCoursesession.getStarttime())+" to Special Case successfully: the original class will be postponed accordingly. If you want to make changes to the schedule, please talk to your Mimelix contact directly.";
			//请假后自动生成新的课
			TCoursesession newCoursesession = new TCoursesession();
			// Called with 1, as for teacher leave; only the first proposed slot is used.
			List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 1);
			if(leaveCourseResults != null && leaveCourseResults.size() > 0){
				LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
				BeanUtils.copyProperties(tCoursesession, newCoursesession, "updateTime");
				newCoursesession.setCreateTime(null);
				//请假课时和顺延课时一样
				newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
				newCoursesession.setSessionid(null);
				newCoursesession.setStatus(null);
				newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
				newCoursesession.setIsSystem(1);
				newCoursesession.setTeacherId(tCoursesession.getTeacherId());
				//课程类型不变要根据课程type设置老师的工资是
				if(tCourse.getType() == 100001){
					if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(BigDecimal.valueOf(tTeacher.getOneOnOne()));
				}else{
					if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(BigDecimal.valueOf(tTeacher.getOneOnMultiple()));
				}
				tCoursesessionDao.insertSelective(newCoursesession);
				//每个学生都有新课
				for(TStudent stu : students){
					TCourseSessionStudent tCourseSessionStudent  = new TCourseSessionStudent();
					tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
					tCourseSessionStudent.setStudentId(stu.getStuId());
					tCourseSessionStudentDao.insertSelective(tCourseSessionStudent);
				}
			}

			// Student emails reuse the teacher-leave template and record type. Each student also
			// gets a WeChat message in the same loop.
			String englishNames = "";
			for(TStudent tStudent : students){
				englishNames = englishNames +" " + tStudent.getEnglishName();
				studentLogin = tLoginDao.findOne(tStudent.getLoginId());
				studentConsultant = tStudentConsultantDao.findByStudentId(tStudent.getStuId());
				tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());
				//老师对学生邮件提醒
				List<String> addressList = new ArrayList<>();
				addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
				if(studentConsultant != null && (!"admin".equals(studentConsultant.getConsultantEmail()))){
					addressList.add(studentConsultant.getConsultantEmail());
				}
				MimelixEmailMessageUtils.sendStudentByTeacherLeaveClass(studentLogin.getLoginName(), addressList, tStudent, tTeacher, studentConsultant, DateUtils.formatDateToDay(tCoursesession.getStarttime()), DateUtils.getHHmmString(tCoursesession.getStarttime(), tCoursesession.getDuration()), DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));

				TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
				tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
				tSendEmailRecord.setEmail(studentLogin.getLoginName());
				tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
				tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
				tSendEmailRecord.setCid(tCourse.getCid());
				tSendEmailRecord.setStuId(tStudent.getStuId());
				tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
				tSendEmailRecordDao.insertSelective(tSendEmailRecord);

				WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
				wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
				wechatCourseStatusChangeForm.setStudentRealName(tStudent.getRealName());
				wechatCourseStatusChangeForm.setTeacherFirstName(teacher.getFirstName());
				if (Objects.nonNull(studentConsultant)) {
					wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
					TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
					wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
				}
				wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
				if (Objects.nonNull(tWechat)) {
					wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
				}
				wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy-MM-dd HH:mm"));
				wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
				wechatCourseStatusChangeForm.setComments(form.getComments());
				wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
				// The fixed extra note is set only in this branch.
				wechatCourseStatusChangeForm.setAddComment("不计课时，课程将顺延。");
				wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);

			}


			// Converts the original start to the teacher's zone for the teacher's special-case
			// email.
			String timezone = teacher.getTimezone();
			TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
			Date starttime;
			if (tCustTimezone != null) {
				starttime = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);
			} else {
				starttime = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
			}


			// That email names one student: the first linked student, or the course's own student
			// when no links were found.
			MimelixEmailMessageUtils.sendTeacherBySpecialClassEmail(teacherLogin.getLoginName(), teacher, students.isEmpty() ? tStudentDao.findOne(tCourse.getStuId()) : students.get(0), DateUtils.formatDateToDay(starttime), DateUtils.getHHmmString(starttime, tCoursesession.getDuration()), DateUtils.getEnglishWeekNumberOfDate(starttime));

			// Records the teacher email under the special-class type, with the course's student
			// and teacher.
			TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
			tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
			tSendEmailRecord.setEmail(teacherLogin.getLoginName());
			tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_SPECIAL_CLASS_EMAIL);
			tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_SPECIAL_CLASS_EMAIL);
			tSendEmailRecord.setCid(tCourse.getCid());
			tSendEmailRecord.setStuId(tCourse.getStuId());
			tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
			tSendEmailRecordDao.insertSelective(tSendEmailRecord);
		}


		// Reached by every accepted change. Statuses with no branch above, such as student leave
		// or unconfirmed, only get the status and comment update and the default message.
		messageResult.setMessage(message);
		messageResult.setFlag(0);
		return messageResult;
	}

	/**
	 * Returns one page of the teacher's sessions with status, type and converted start time, plus
	 * a money total over all matching sessions. Missing or non-positive paging values become page
	 * 1 and size 10, and are written back to the form. When a date is given, the query is limited
	 * to that month's first and last day.
	 */
	@Override
	public CourseTeachingListResult courseTeachingList(CourseTeachingListForm form,
			TTeacher teacher) throws ParseException {
		CourseTeachingListResult result = new CourseTeachingListResult();
		BigDecimal totalMoney = new BigDecimal(0);
		Integer pageNo = form.getPageNo();
		Integer pageSize = form.getPageSize();
		if(pageNo == null || pageNo <= 0){
			pageNo = 1;
			form.setPageNo(pageNo);
		}
		if(pageSize == null || pageSize <= 0){
			pageSize = 10;
			form.setPageSize(pageSize);
		}
		form.setTeacherId(teacher.getTeacherId());
		if(StringUtils.isNotEmpty(form.getDate())){
			form.setStartDate(DateUtils.getMonthFirstDay(form.getDate()));
			form.setEndDate(DateUtils.getMonthEndDay(form.getDate()));
		}

		// The total money counts the sessions of every page, not only of this one.
		for(CourseTeachingResult teachingResult : tCoursesessionDao.courseTeachingList(form)){
			totalMoney = totalMoney.add(teachingResult.getMoney());
		}
		// PageHelper pages only the next query, so startPage must stay directly before the second
		// courseTeachingList call. For example, with 25 matches, page 3 and size 10 return rows 21
		// to 25, a total count of 25, and money summed over all 25.
		Page pages = PageHelper.startPage(pageNo, pageSize);
		List<CourseTeachingResult> teachingResultList = tCoursesessionDao.courseTeachingList(form);
		if(teachingResultList != null && teachingResultList.size() >0){
			String timezone = teacher.getTimezone();
			TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
			// Labels and times are set on the paged rows themselves. pages.getResult() returns
			// those same rows, so the edits appear in the result.
			for(CourseTeachingResult teachingResult : teachingResultList){
				teachingResult.setStatusStr(MimelixConstant.statusMap.get(teachingResult.getStatus()));
				teachingResult.setTypeStr(MimelixConstant.classTypeMap.get(teachingResult.getType()));
				Date starttime;
				if (tCustTimezone != null) {
					starttime = TimeZoneUtil.findTimeByCustomerDate(teachingResult.getStarttime(), tCustTimezone);
				} else {
					starttime = TimeZoneUtil.Date2TimezoneDefault(teachingResult.getStarttime(), timezone);
				}
				teachingResult.setStarttimeStr(DateUtils.formatDateToSecond(starttime));
			}
		}
		result.setTotalMoney(totalMoney);
		result.setPageSize(pageSize);
		result.setPageNo(pageNo);
		result.setResultList(pages.getResult());
		result.setTotalCount(pages.getTotal());
		return result;
	}

	/**
	 * Looks up the comment by session id only; the teacher argument does not narrow the query.
	 */
	@Override
	public TTeacherComments stuCommentList(TTeacher teacher,
			Integer sessionid) {
		return tTeacherCommentsDao.findBySessionid(sessionid);
	}

	/**
	 * Looks up student feedback by session id only, as stuCommentList does.
	 */
	@Override
	public List<TStuFeeback> stuFeedbackList(TTeacher teacher,
			Integer sessionid) {
		return tStuFeebackDao.findBySessionid(sessionid);
	}

	/**
	 * Fills the header fields and then builds the calendar through setTeacherScheduals.
	 * courseCount is always 0.
	 */
	@Override
	public TeacherSchedualResult teacherSchedual(TTeacher teacher) throws ParseException {
		TeacherSchedualResult result = new TeacherSchedualResult();
		FindIncomeForm form = new FindIncomeForm();
		form.setTeacherId(teacher.getTeacherId());
		String min = DateUtils.getThisYearFirstDay();
		String max = DateUtils.getThisYearLastDay();
		form.setStartTime(min);
		form.setEndTime(max);

		result.setTeacherId(teacher.getTeacherId());
		result.setTeacherName(teacher.getLastName() + " " + teacher.getFirstName());
		result.setCourseCount(0);
		result.setNowDate(DateUtils.formatDateToSecond(new Date()));

		setTeacherScheduals(teacher, result);
		return result;
	}

	/**
	 * Builds a calendar entry for every session of the teacher, colored gray regardless of status.
	 * The title puts the status after the class name, as in "Y(X)", the reverse of teacherIndex.
	 * With no sessions, the list is set empty and returned early. The header fields are set again
	 * on each pass with the same values.
	 */
	private void setTeacherScheduals(TTeacher teacher, TeacherSchedualResult result) {
		List<TeacherSchedualResult.Course> courseList = new ArrayList<>();
		List<CoursesessionInfoResult> coursesessions = tCoursesessionDao.findListByTeacherId(teacher.getTeacherId());
		if(CollectionUtils.isEmpty(coursesessions)) {
			//没有任何排课
			result.setCalenderList(new ArrayList<>());
			return;
		}
		String timeZoneStr = teacher.getTimezone();
		TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timeZoneStr);
		for (CoursesessionInfoResult coursesessionInfo : coursesessions) {
			TeacherSchedualResult.Course course = result.new Course();
			String title = coursesessionInfo.getClassname();
			Integer status = coursesessionInfo.getStatus();
			String statusStr = MimelixConstant.statusMap.get(status);
			if(statusStr != null){
				title = title + "(" + statusStr + ")";
			}

			Date starttime;
			if (tCustTimezone != null) {
				starttime = TimeZoneUtil.findTimeByCustomerDate(coursesessionInfo.getStarttime(), tCustTimezone);
			} else {
				starttime = TimeZoneUtil.Date2TimezoneDefault(coursesessionInfo.getStarttime(), timeZoneStr);
			}

			result.setTeacherId(teacher.getTeacherId());
			result.setTeacherName(teacher.getLastName() + " " + teacher.getFirstName());
			result.setCourseCount(0);
			result.setNowDate(DateUtils.formatDateToSecond(new Date()));
			course.setStarTimeStr(DateUtils.formatDateToMinuteByTimeZone(starttime));
			course.setEndTimeStr(DateUtils.formatDateToMinuteByTimeZone(DateUtils.addTimeByType(starttime, Calendar.MINUTE, coursesessionInfo.getDuration())));
			course.setSessionid(coursesessionInfo.getSessionid());
			course.setColor("gray");
			course.setTitle(title);
			courseList.add(course);
		}
		result.setCalenderList(courseList);
	}

	@Override
	public boolean canSendTeacherReportTwoTypeEmail(Integer cid) {
		TCourse course = tCourseDao.findOne(cid);
		// A reminder needs an existing course, at least 10 total hours, a last session whose day
		// distance from getDaysNearbyToday is 7 or 8, and no earlier record of this email type.
		// For example, 7 days gives true when the other checks pass, and 9 gives false.
		if (course == null) {
			return false;
		}
		if (course.getTotalhour() == null || course.getTotalhour() < 10) {
			//总课时未知或少于10时不发送
			return false;
		}
		TCoursesession lastSession = tCoursesessionDao.findLastOneByCid(cid);
		long daysNearbyToday = DateUtils.getDaysNearbyToday(lastSession.getStarttime());
		if (daysNearbyToday<7 || daysNearbyToday>8) {
			//在已经过去7-8天之间才可以发送
			return false;
		}
		long count = tSendEmailRecordDao.countRecordByTeacherId(course.getTeacherId(), MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_TWO_TYPE, cid);
		if (count > 0) {
			//已经发过这个邮了
			return false;
		}
		return true;
	}

	/**
	 * A reminder needs exactly one course between this student and teacher, at least 3 completed
	 * sessions, and no earlier record of this email type. For example, 2 completed sessions gives
	 * false.
	 */
	@Override
	public boolean canSendTeacherReportOneTypeEmail(Integer cid) {
		TCourse course = tCourseDao.findOne(cid);
		if (course == null) {
			return false;
		}
		Long count = tCoursesessionDao.countCourseByTeacherIdAndStuId(course.getStuId(), course.getTeacherId());
		if (count != 1) {
			//这个老师在这个学生下的课不是正好一个
			return false;
		}
		count = tCoursesessionDao.countCompleteSessions(cid);
		if (count < 3) {
			return false;
		}
		count = tSendEmailRecordDao.countRecordByTeacherId(course.getTeacherId(), MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_ONE_TYPE, cid);
		if (count > 0) {
			return false;
		}
		return true;
	}

	/**
	 * For each course the teacher currently teaches, adds one entry per reminder type that passes
	 * its check and has not been confirmed, so one course can add two entries.
	 */
	@Override
	public List<ReportMessageResult> findReportMessageByTeacherId(Integer teacherId) {
		List<ReportMessageResult> results = new ArrayList<>();
		//只用查在上的课
		List<Integer> cids = tCoursesessionDao.selectNowClassIdByTeacherId(teacherId);
		for (Integer cid : cids) {
			if (canSendTeacherReportOneTypeEmail(cid) && hasNoNoticeReportOneType(cid)) {
				TCourse course = tCourseDao.findOne(cid);
				TStudent student = tStudentDao.findOne(course.getStuId());
				ReportMessageResult result = new ReportMessageResult();
				result.setClassName(course.getClassname());
				result.setStuName(student.getEnglishName());
				result.setReportType("Early Feedback for finishing first 3 lessons ");
				results.add(result);
			}
			if (canSendTeacherReportTwoTypeEmail(cid) && hasNoNoticeReportTwoType(cid)) {
				TCourse course = tCourseDao.findOne(cid);
				TStudent student = tStudentDao.findOne(course.getStuId());
				ReportMessageResult result = new ReportMessageResult();
				result.setClassName(course.getClassname());
				result.setStuName(student.getEnglishName());
				result.setReportType("Progress Report for finishing the Package");
				results.add(result);
			}
		}
		return results;
	}

	/**
	 * Applies the same checks as findReportMessageByTeacherId and stores a notice row for each
	 * passing reminder. After that, hasNoNotice returns false for it and it is no longer listed.
	 * The checks are run again here, so a change between the two calls can change what gets
	 * confirmed.
	 */
	@Override
	public void noticeTeacherReportMessageComform(Integer teacherId) {
		List<Integer> cids = tCoursesessionDao.selectNowClassIdByTeacherId(teacherId);
		for (Integer cid : cids) {
			// 只确认此刻列出的提醒 (与 findReportMessageByTeacherId 同样的条件)
			if (canSendTeacherReportOneTypeEmail(cid) && hasNoNoticeReportOneType(cid)){
				TTeacherNotice tTeacherNotice = new TTeacherNotice();
				tTeacherNotice.setCid(cid);
				tTeacherNotice.setNoticeType(MimelixConstant.TeacherNoticeType.SEND_TO_TEACHER_REPORT_ONE_TYPE);
				tTeacherNotice.setTeacherId(teacherId);

				tTeacherNoticeDAO.insertSelective(tTeacherNotice);
			}
			if (canSendTeacherReportTwoTypeEmail(cid) && hasNoNoticeReportTwoType(cid)) {
				TTeacherNotice tTeacherNotice = new TTeacherNotice();
				tTeacherNotice.setCid(cid);
				tTeacherNotice.setNoticeType(MimelixConstant.TeacherNoticeType.SEND_TO_TEACHER_REPORT_TWO_TYPE);
				tTeacherNotice.setTeacherId(teacherId);
				tTeacherNoticeDAO.insertSelective(tTeacherNotice);
			}
		}
	}

	/**
	 * True when the course has no notice row of the progress-report type.
	 */
	private boolean hasNoNoticeReportTwoType(Integer cid) {
		TTeacherNotice tTeacherNotice = tTeacherNoticeDAO.selectByCidAndType(cid, MimelixConstant.TeacherNoticeType.SEND_TO_TEACHER_REPORT_TWO_TYPE);
		if (tTeacherNotice != null) {
			return false;
		}
		return true;
	}

	/**
	 * True when the course has no notice row of the early-feedback type.
	 */
	private boolean hasNoNoticeReportOneType(Integer cid) {
		TTeacherNotice tTeacherNotice = tTeacherNoticeDAO.selectByCidAndType(cid, MimelixConstant.TeacherNoticeType.SEND_TO_TEACHER_REPORT_ONE_TYPE);
		if (tTeacherNotice != null) {
			return false;
		}
		return true;
	}
}
