/*
 * Serves the student portal: it builds the home calendar, the leave page and a paged course list,
 * records a student's leave request, and saves feedback on sessions. Each method reads through the
 * injected DAOs and services and returns result objects, and no state is kept between calls. Leave
 * handling in modifyStatus runs in one transaction: it checks ownership and timing, inserts a
 * replacement session with its student links, marks the original session as student leave, and
 * then emails the teacher and the student and logs each email. The two feedback save methods also
 * run in transactions: one updates or inserts feedback per session, and the other replaces the
 * student's whole feedback set for a course.
 */
package com.mimelix.service.impl.student;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.MimelixConstant.SendEmailType;
import com.mimelix.constant.MimelixConstant.SendEmailUserType;
import com.mimelix.form.student.CourseListForm;
import com.mimelix.form.student.CoursesessionListForm;
import com.mimelix.form.student.ModifyStatusForm;
import com.mimelix.form.student.SaveCoursesessionListForm;
import com.mimelix.form.student.StudentCourseDetailForm;
import com.mimelix.form.student.StudentCourseDetailSaveForm;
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
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCourseStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStuFeebackDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.CoursesessionInfoResult;
import com.mimelix.result.LeaveCourseResult;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.student.CourseDetailResult;
import com.mimelix.result.student.CourseListResult;
import com.mimelix.result.student.CourseNameAndCidAtPresentResult;
import com.mimelix.result.student.CoursesessionListResult;
import com.mimelix.result.student.LoginIndexResult;
import com.mimelix.result.student.ToModifystustatusResult;
import com.mimelix.service.TCourseService;
import com.mimelix.service.TCoursesessionService;
import com.mimelix.service.student.StuCourseService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.MathUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.nestframework.commons.utils.StringUtil;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
* 描述：学生课程服务实现类
*
*/
@Service("stuCourseService")
public class StuCourseServiceImpl implements StuCourseService{

	@Autowired
	private TCourseService tCourseService;
	@Autowired
	private TCoursesessionService tCoursesessionService;
	@Autowired
	private TTeacherDao tTeacherDao;
	@Autowired
	private TCoursesessionDao tCoursesessionDao;
	@Autowired
	private TLoginDao tLoginDao;
	@Autowired
	private TStudentDao tStudentDao;
	@Autowired
	private TCustTimezoneDao tCustTimezoneDao;
	@Autowired
	private TStudentConsultantDao tStudentConsultantDao;
	@Autowired
	private TCourseDao tCourseDao;
	@Autowired
	private TStuFeebackDao tStuFeebackDao;
	@Autowired
	private TCourseStudentDao tCourseStudentDao;
	@Autowired
	private TCourseSessionStudentDao tCourseSessionStudentDao;
	@Autowired
	private TSendEmailRecordDao tSendEmailRecordDao;

	/**
	 * 学生登陆主页
	 */
	@Override
	public LoginIndexResult loginIndex(Integer stuid) {
		LoginIndexResult result = new LoginIndexResult();
		List<LoginIndexResult.Course> courseList = new ArrayList<>();
		// 正在进行的课程
		CourseNameAndCidAtPresentResult courceNameAtPresent = tCourseService.findCourceNameAtPresent(stuid);
		// When the student has no course in progress, the result is returned with none of its
		// fields set.
		if(courceNameAtPresent!=null){
			// cidStr is passed unchanged to every count and list query below, so all the figures
			// cover the same set of courses.
			String cidStr = courceNameAtPresent.getCidStr();
			// 完成课次
			Integer completedCount = tCourseService.findCourcesessionCompleted(cidStr);
			// 未完成课次
			Integer pendingCount = tCourseService.findCourcesessionUnCompleted(cidStr);
			// 未完成反馈课次
			Integer noFeedbackCount = tCourseService.findCourcessionCompletedNoFeedback(cidStr);
			// 课次信息
			List<CoursesessionInfoResult> coursesessionList = tCoursesessionService.findListBycidStr(cidStr);
			if(coursesessionList!=null&&coursesessionList.size()>0){
				for (CoursesessionInfoResult coursesessionInfo : coursesessionList) {
					// 课程信息
					LoginIndexResult.Course course = result.new Course();
					String title = coursesessionInfo.getClassname();
					Integer status = coursesessionInfo.getStatus();
					// The status label is added to the class name only when statusMap has an
					// entry, e.g. a class "Math" becomes "Math(label)".
					String statusStr = MimelixConstant.statusMap.get(status);
					if(statusStr!=null){
						title = title+"("+statusStr+")";
					}
					// Color is picked by status: completed gives gray, teacher or student leave
					// and special cases give blue, either absence gives red, and unconfirmed gives
					// purple. Any other status, including one that matches none of these, gives
					// green.
					String color = "";
					if(MimelixConstant.COURSE_STATUS_COMPLETED.equals(status)){
						color = "gray";
					}else if(MimelixConstant.COURSE_STATUS_LEAVE_TEACHER.equals(status)
							||MimelixConstant.COURSE_STATUS_LEAVE_STUDENT.equals(status)
							||MimelixConstant.COURSE_STATUS_SPECIAL_CASES.equals(status)){
						color = "blue";
					}else if(MimelixConstant.COURSE_STATUS_ABSENT_TEACHER.equals(status)
							||MimelixConstant.COURSE_STATUS_ABSENT_STUDENT.equals(status)){
						color = "red";
					}else if(MimelixConstant.COURSE_STATUS_UMCONFIRMED.equals(status)){
						color = "purple";
					}else{
						color = "green";
					}
					course.setStarTimeStr(DateUtils.formatDateToMinute(coursesessionInfo.getStarttime()));
					// End time is start time plus duration in minutes; a 10:00 start with duration
					// 50 shows 10:50.
					course.setEndTimeStr(DateUtils.formatDateToMinute(DateUtils.addTimeByType(coursesessionInfo.getStarttime(), Calendar.MINUTE, coursesessionInfo.getDuration())));
					course.setSessionid(coursesessionInfo.getSessionid());
					course.setTitle(title);
					course.setColor(color);
					courseList.add(course);
				}
			}
			// Summary fields are set even when the session list is empty; in that case the
			// calendar list is empty.
			result.setClassname(courceNameAtPresent.getCourceNameStr());
			result.setCompleteCount(completedCount);
			result.setPendingCount(pendingCount);
			result.setNoFeedbackCount(noFeedbackCount);
			result.setCalenderList(courseList);
		}
		return result;
	}

	/**
	 * 请假页面的课次信息
	 */
	@Override
	public ToModifystustatusResult toModifystustatus(Integer sesessionid, UserDto student) {
		ToModifystustatusResult result = new ToModifystustatusResult();
		TCoursesession coursesession = tCoursesessionService.findOne(sesessionid);
		// Returns null when the student is not on the roster of the session's course, so callers
		// must treat null as a session that does not belong to this student.
		if(!tCourseStudentDao.findStudentIdListByCid(coursesession.getCid()).contains(student.getStuId())){
			return null;
		}
		TCourse course = tCourseService.findOne(coursesession.getCid());
		TTeacher teacher = tTeacherDao.findOne(coursesession.getTeacherId());
		TConsultant consultant = tStudentConsultantDao.findConsultantByStudentId(student.getStuId());
		result.setCid(course.getCid());
		result.setClassid(course.getClassid());
		result.setStatus(coursesession.getStatus());
		result.setStatusValue(MimelixConstant.statusMap.get(result.getStatus()));
		result.setStarttime(DateUtils.formatDateToHHmm(coursesession.getStarttime()));
		result.setTeacherId(coursesession.getTeacherId());
		// teacherName joins first and last name with no separator, while coursesessionList puts a
		// space between them.
		result.setTeacherName(teacher.getFirstName()+teacher.getLastName());
		result.setFirstName(teacher.getFirstName());
		result.setLastName(teacher.getLastName());
		result.setClassType(MimelixConstant.classTypeMap.get(course.getType()));
		result.setSessionid(coursesession.getSessionid());
		result.setConsultant(consultant);
		return result;
	}

	/**
	 * 请假
	 * @throws ParseException 
	 */
	@Override
	@Transactional(rollbackFor = { Throwable.class }, propagation = Propagation.REQUIRED)
	public ReturnMessageResult modifyStatus(ModifyStatusForm form) throws ParseException {
		ReturnMessageResult result = new ReturnMessageResult();
		Integer cid = form.getCid();
		// The original session is read through findOneForUpdate inside this transaction, before
		// any check is made.
		TCoursesession coursesession = tCoursesessionDao.findOneForUpdate(form.getSessionid()); // 获取原课次
		TTeacher tTeacher = tTeacherDao.findOne(coursesession.getTeacherId());
		TCourse tCourse = tCourseDao.findOne(cid);
		// Rejects the request when the form's cid does not own the session or the student is not
		// on that course's roster; both must hold before any write.
		if(!cid.equals(coursesession.getCid()) || !tCourseStudentDao.findStudentIdListByCid(cid).contains(form.getStuId())){
			result.setFlag(1);
			result.setMessage("只能为自己的课次请假");
			return result;
		}
		// Any non-null status means the session was already marked, so a session can be put on
		// leave only once.
		if(coursesession.getStatus()!=null){
			result.setFlag(1);
			result.setMessage("课程状态已经更改过了");
			return result;
		}
		//班级类型(1:一对一 100001;1对N 100002)
		if(tCourse.getType().equals(100002)){
			TConsultant tConsultant = tStudentConsultantDao.findConsultantByStudentId(form.getStuId());
			String mobile="";
			String name="";
			if(Objects.nonNull(tConsultant)){
				mobile=tConsultant.getMobile();
				name=tConsultant.getName();
			}
			result.setFlag(1);
			// Duration minutes are turned into milliseconds as a long, e.g. 45 minutes adds
			// 2,700,000 ms to the start time.
			result.setMessage(DateUtils.formatDate(coursesession.getStarttime(), "yyyy-MM-dd HH:mm")+"-"+
                    DateUtils.formatDateToHHmm(new Date(coursesession.getStarttime().getTime()+coursesession.getDuration()*60*1000L))+ "这是一节多人小组课，个人不能单独请假；若仍需请假，请向你的教学顾问（"+name+" "+mobile+" ）联系。");
			return result;
		}

		// 判断是否提前 12小时
		if (!DateUtils.isAfter12Hours(coursesession.getStarttime())) {
			result.setFlag(1);
			result.setMessage("请假需提前12小时");
			return result;
		}
		
		// 向TCoursesession中插入一节课次
		TCoursesession tCoursesession = new TCoursesession();
        // leaveCoursePlan(cid, 1) supplies the slot for the replacement session, and only its
        // first entry is used. When it returns nothing, no replacement is created, but the
        // original is still marked as leave below.
        List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(cid, 1);
        if (leaveCourseResults != null && leaveCourseResults.size() > 0) {
            LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
            // All fields are copied from the original session. Then the id, creation time, status
            // and start time are reset, so the insert creates a new session with no status at the
            // planned slot.
            BeanUtils.copyProperties(coursesession, tCoursesession);

            tCoursesession.setTeacherId(coursesession.getTeacherId());
            tCoursesession.setCreateTime(null);
            // timeLength must parse as an integer; otherwise Integer.valueOf throws and the whole
            // transaction rolls back.
            tCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
            tCoursesession.setSessionid(null);
            tCoursesession.setStatus(null);
            tCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
            tCoursesession.setIsSystem(1);
            // The rate comes from the teacher's one-on-one or one-on-multiple rate, chosen by
            // course type. When that teacher rate is null, the rate copied from the original
            // session stays.
            if(tCourse.getType().intValue() == 100001){
            	if (tTeacher.getOneOnOne() != null) tCoursesession.setRate(new BigDecimal(tTeacher.getOneOnOne().doubleValue()));
            }else{
            	if (tTeacher.getOneOnMultiple() != null) tCoursesession.setRate(new BigDecimal(tTeacher.getOneOnMultiple().doubleValue()));
            }
            tCoursesessionDao.insertSelective(tCoursesession);
            //设置课次学生
            List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
            List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
            for (Integer stuId : addBeforeStudentIdList) {
				TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
				tCourseSessionStudent.setCourseSessionId(tCoursesession.getSessionid());
				tCourseSessionStudent.setStudentId(stuId);
				tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
				tCourseSessionStudentList.add(tCourseSessionStudent);
			}
            tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);
        }
		
		// 原来的课次修改状态为请假
		coursesession.setStatus(MimelixConstant.COURSE_STATUS_LEAVE_STUDENT);
		coursesession.setUpdateTime(new Date());
		tCoursesessionDao.updateByIdSelective(coursesession);
		
		// 发送邮件
		// 给老师
		String teacherEmail = tLoginDao.findByTeacherId(coursesession.getTeacherId());
		TTeacher teacher = tTeacherDao.findOne(coursesession.getTeacherId());
		TStudent student = tStudentDao.findOne(tCourse.getStuId());
		// The teacher is emailed only when a login email is found for the session's teacher.
		if(StringUtils.isNotEmpty(teacherEmail)){
			Date starttime = null;
			String timezone = teacher.getTimezone();
			// Start time is shown in the teacher's time zone: a matching custom time zone row is
			// used when one exists, otherwise the default conversion for the teacher's timezone
			// string.
			TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
			if(tCustTimezone!=null){
				starttime = TimeZoneUtil.findTimeByCustomerDate(coursesession.getStarttime(), tCustTimezone);
			}else{
				// 转换为默认时区
				starttime = TimeZoneUtil.Date2TimezoneDefault(coursesession.getStarttime(), timezone);
			}
			MimelixEmailMessageUtils.sendTeacherByStudentLeaveClassEmail(teacherEmail, teacher, student,
					DateUtils.formatDateToDay(starttime), 
					DateUtils.getHHmmString(starttime, coursesession.getDuration()), 
					DateUtils.getEnglishWeekNumberOfDate(starttime));
			// 记录发送邮件信息表
			TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
			tSendEmailRecord.setUserType(SendEmailUserType.TEACHER);
			tSendEmailRecord.setEmail(teacherEmail);
			tSendEmailRecord.setEmailType(SendEmailType.SEND_TEACHER_BY_STUDENT_LEAVE_CLASS_EMAIL);
			tSendEmailRecord.setRecordType(SendEmailType.SEND_TEACHER_BY_STUDENT_LEAVE_CLASS_EMAIL);
			tSendEmailRecord.setCid(tCourse.getCid());
			tSendEmailRecord.setStuId(tCourse.getStuId());
			tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
			tSendEmailRecordDao.insertSelective(tSendEmailRecord);
		}
		// 给学生
		TLogin studentTLogin = tLoginDao.findOne(student.getLoginId());
		TStudentConsultant tStudentConsultant = tStudentConsultantDao.findByStudentId(student.getStuId());
		if(StringUtils.isNotEmpty(studentTLogin.getLoginName())){
			MimelixEmailMessageUtils.sendStudentByStudentLeaveClass(studentTLogin.getLoginName(), null, student, teacher, tStudentConsultant, 
					DateUtils.formatDateToDay(coursesession.getStarttime()), 
					DateUtils.getHHmmString(coursesession.getStarttime(), coursesession.getDuration()), 
					DateUtils.getChineseWeekNumberOfDate(coursesession.getStarttime()));
			// 记录发送邮件信息表
			TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
			tSendEmailRecord.setUserType(SendEmailUserType.STUDENT);
			tSendEmailRecord.setEmail(studentTLogin.getLoginName());
			tSendEmailRecord.setEmailType(SendEmailType.SEND_STUDENT_BY_STUDENT_LEAVE_CLASS);
			tSendEmailRecord.setRecordType(SendEmailType.SEND_STUDENT_BY_STUDENT_LEAVE_CLASS);
			tSendEmailRecord.setCid(tCourse.getCid());
			tSendEmailRecord.setStuId(student.getStuId());
			tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
			tSendEmailRecordDao.insertSelective(tSendEmailRecord);
		}
		
		// Flag 0 marks success; every early return above uses flag 1 with a message.
		result.setFlag(0);
		result.setMessage("您已经请假成功。课程将顺延。如需调整，请与示例学院的管理员联系。");
		return result;
	}

	/**
	 * 查询课程分页
	 */
	@Override
	public PageObj courseList(UserDto student, CourseListForm form) {

		// The student id is taken from the session user and overwrites any value sent in the form,
		// so the query returns only this student's courses.
		form.setStuId(student.getStuId());

		Integer pageNo = form.getPageNo();
		Integer pageSize = form.getPageSize();

		// Missing or non-positive paging values fall back to page 1 and size 10, e.g. pageNo 0 and
		// pageSize null give the first ten rows.
		if (pageNo == null || pageNo <= 0) {
			pageNo = 1;
		}
		if (pageSize == null || pageSize <= 0) {
			pageSize = 10;
		}

		// PageHelper pages only the next query run on this thread, so the mapper call must come
		// right after startPage. Its rows and total are then read from page, not from the call's
		// return value.
		Page page = PageHelper.startPage(pageNo, pageSize);
		
		tCourseDao.courseList(form);

		List<CourseListResult> results = page.getResult();
		List<Object> pageElements = new ArrayList<>();
		for (CourseListResult res : results) {
			// Each hour figure is passed, with the row's duration, to MathUtils.getCoursesTimes
			// and replaced by the result before the row is added.
			res.setHourawarded(MathUtils.getCoursesTimes(res.getHourawarded(), res.getDuration()));
			res.setHourcomplete(MathUtils.getCoursesTimes(res.getHourcomplete(), res.getDuration()));
			res.setHourpending(MathUtils.getCoursesTimes(res.getHourpending(), res.getDuration()));
			res.setHourpurchase(MathUtils.getCoursesTimes(res.getHourpurchase(), res.getDuration()));
			pageElements.add(res);
		}
		
		PageObj pageObj = new PageObj();
		pageObj.setCurrPageNumber(pageNo);
		pageObj.setFirstPageNumber(1);
		// The last page number is computed from the total row count and the page size PageHelper
		// actually used.
		pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
		pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
		pageObj.setNextPageNumber(pageObj.processNextPage());
		pageObj.setPageElements(pageElements);
		pageObj.setPageSize(pageSize);
		pageObj.setTotalCount(page.getTotal());
		return pageObj;
	}

	@Override
	public List<CoursesessionListResult> coursesessionList(CoursesessionListForm form) {
		// Rows come back with raw fields; the loop adds the display start time, a teacher name
		// joined with a space, and the status label.
		List<CoursesessionListResult> results = tCoursesessionDao.coursesessionList(form);
		if(results!=null&&results.size()>0){
			for (CoursesessionListResult result : results) {
				result.setStarttimeStr(DateUtils.formatDateToMinute(result.getStarttime()));
				result.setTeachername(result.getFirstName()+" "+result.getLastName());
				result.setStatusStr(MimelixConstant.statusMap.get(result.getStatus()));
			}
		}
		return results;
	}

	@Override
	@Transactional(rollbackFor = { Throwable.class }, propagation = Propagation.REQUIRED)
	public void saveCoursesessionList(SaveCoursesessionListForm form,TStudent student) {
		String[] feebacks = form.getFeebacks();
		Integer[] sessionids = form.getSessionids();
		// Nothing is saved when either array is null or empty. Otherwise sessionids must be at
		// least as long as feebacks, since both are read at the same index.
		if(feebacks==null||sessionids==null||feebacks.length<1||sessionids.length<1){
			return;
		}
		for (int i = 0; i < feebacks.length; i++) {
			Integer sessionid = sessionids[i];
			String feeback = feebacks[i];
			// Feedback that already exists for this session and student is updated in place;
			// otherwise a new row is inserted, with the teacher taken from the session.
			TStuFeeback tStuFeeback = tStuFeebackDao.findBySessionidAndStuId(sessionid,student.getStuId());
			if(tStuFeeback!=null){
				tStuFeeback.setFeeback(feeback);
				tStuFeebackDao.updateByIdSelective(tStuFeeback);
			}else{
				TCoursesession coursesession = tCoursesessionDao.findOne(sessionid);
				TStuFeeback stuFeeback = new TStuFeeback();
				stuFeeback.setFeeback(feeback);
				stuFeeback.setStuId(student.getStuId());
				// 取老师ID
				stuFeeback.setTeacherId(coursesession.getTeacherId());
				stuFeeback.setSessionid(sessionid);
				tStuFeebackDao.insert(stuFeeback);
			}
		}
	}

	@Override
	public List<CourseDetailResult> getCourseDetail(UserDto student, StudentCourseDetailForm form) {
		return  tCourseDao.getStudentCourseDetailById(student.getStuId(), form.getCid());
	}

	@Override
	@Transactional(rollbackFor = { Throwable.class }, propagation = Propagation.REQUIRED)
	public void saveFeeBack(StudentCourseDetailSaveForm form, UserDto student) {
		List<Object[]> par = new ArrayList<>();
		String[] feeback = form.getFeeback();
		Integer[] sid = form.getSid();
		// Pairs each non-empty feedback with the session id at the same index and drops empty
		// entries, e.g. feeback ["good",""] with sid [5,6] keeps only session 5.
		for (int i = 0; i < feeback.length; i++) {
			String f=feeback[i];
			if(StringUtil.isNotEmpty(f)){
				Object []o = { f,sid[i]};
				par.add(o);
			}
		}
		
		// All existing feedback from this student for the course is deleted before reinserting.
		// The submitted set thus replaces the old one, and a session left blank loses its earlier
		// feedback.
		List<TStuFeeback> feedbacks = tStuFeebackDao.findByStuIdAndCid(student.getStuId(),form.getCid()) ;
		for (TStuFeeback feb : feedbacks) {
			tStuFeebackDao.deleteById(feb.getFeebackid());
		}
		
		for (int i = 0; i < par.size(); i++) {
			TStuFeeback stuFeeback = new TStuFeeback();
			stuFeeback.setCreater("system");
			stuFeeback.setStuId(student.getStuId());
			stuFeeback.setFeeback(par.get(i)[0].toString());
			stuFeeback.setSessionid(Integer.valueOf(par.get(i)[1].toString()));
			// Each inserted row takes its teacher from the session record and is stored with
			// isDelete 0 and creator "system".
			TCoursesession one = tCoursesessionDao.findOne(Integer.valueOf(par.get(i)[1].toString()));
			stuFeeback.setTeacherId(one.getTeacherId());
			stuFeeback.setIsDelete(0);
			tStuFeebackDao.insert(stuFeeback);
		}
	}

}
