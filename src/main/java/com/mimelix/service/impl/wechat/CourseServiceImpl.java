/*
 * Serves a student's course views: the course list with hour counts, a week calendar of sessions,
 * course detail with status tallies and teacher comments, teacher summaries, single-session info,
 * and taking leave from a session. courceCenter, beforeWeek and afterWeek all build the week
 * through getCoursesessionCalender, which snaps the passed Calendar to a Sunday, walks seven days
 * with one session query per day, and leaves that Calendar moved on. updateCourseStatus locks the
 * session row and checks enrollment, the 12-hour rule, status and course type. It then inserts a
 * make-up session from the first proposed slot with a copy of the roster, marks the original as
 * student leave, and emails teacher and student on a separate thread. updateCourseStatus and
 * courceSessionInfo both check that the student's id is in the course's enrolled id list.
 */
package com.mimelix.service.impl.wechat;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mimelix.constant.MimelixConstant;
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
import com.mimelix.mysql.domain.TStudentSummary;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherComments;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCourseStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStuFeebackDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TTeacherCommentsDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.result.LeaveCourseResult;
import com.mimelix.result.wechat.CourceSessionInfoResult;
import com.mimelix.result.wechat.CourseCenterResult;
import com.mimelix.result.wechat.CourseDetailResult;
import com.mimelix.result.wechat.CoursesessionCalender;
import com.mimelix.result.wechat.StudentSummaryListResult;
import com.mimelix.service.TCourseService;
import com.mimelix.service.TCoursesessionService;
import com.mimelix.service.TCustTimezoneService;
import com.mimelix.service.TLoginService;
import com.mimelix.service.TStudentConsultantService;
import com.mimelix.service.TStudentSummaryService;
import com.mimelix.service.TTeacherCommentsService;
import com.mimelix.service.TTeacherService;
import com.mimelix.service.wechat.CourseService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.Arith;
import com.mimelix.utils.CheckFormatUtils;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.MathUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean named courseService; it holds only injected services and DAOs, and calls both layers
 * for the same tables.
 */
@Service("courseService")
public class CourseServiceImpl implements CourseService {

    @Autowired
    private TCourseService      tCourseService;

    @Autowired
    private TCoursesessionService tCoursesessionService;

    @Autowired
    private TTeacherService     tTeacherService;

    @Autowired
    private TLoginService       tLoginService;

    @Autowired
    private TCustTimezoneService tCustTimezoneService;

    @Autowired
    private TStudentConsultantService tStudentConsultantService;

    @Autowired
    private TTeacherCommentsService tTeacherCommentsService;

    @Autowired
    private TStudentSummaryService  tStudentSummaryService;

    /**
     * Used directly where a row lock (findOneForUpdate) or a selective insert is needed, alongside
     * tCoursesessionService.
     */
    @Autowired
    private TCoursesessionDao tCoursesessionDao;

    @Autowired
    private TCourseDao tCourseDao;

    @Autowired
    private TTeacherDao tTeacherDao;

    @Autowired
    private TStudentConsultantDao tStudentConsultantDao;

    @Autowired
    private TCourseStudentDao tCourseStudentDao;

    @Autowired
    private TCourseSessionStudentDao tCourseSessionStudentDao;

    @Autowired
    private TTeacherCommentsDao tTeacherCommentsDao;

    @Autowired
    private TStuFeebackDao tStuFeebackDao;

    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    /**
     * Course centre for one student: courses filtered by type with hour fields converted through
     * getCoursesTimes using each course's duration, plus the calendar of the current week;
     * courseList stays unset when no courses come back.
     */
    @Override
    public CourseCenterResult courceCenter(Integer studentId, Integer type) {
        CourseCenterResult result = new CourseCenterResult();
        List<TCourse> tCourseList = tCourseService.findCourceListByStudentId(studentId, type);

        if (tCourseList != null && tCourseList.size() > 0) {
            ArrayList<CourseCenterResult.Course> courseList = new ArrayList<>();
            CourseCenterResult.Course course;
            for (TCourse tCourse : tCourseList) {
                course = result.new Course();
                // copyProperties runs first so the three converted hour values below overwrite the
                // raw values it copied.
                BeanUtils.copyProperties(tCourse, course);
                course.setHourawarded(MathUtils.getCoursesTimes(tCourse.getHourawarded(), tCourse.getDuration()));
                course.setHourpending(MathUtils.getCoursesTimes(tCourse.getHourpending(), tCourse.getDuration()));
                course.setHourpurchase(MathUtils.getCoursesTimes(tCourse.getHourpurchase(), tCourse.getDuration()));
                courseList.add(course);
            }
            result.setCourseList(courseList);
        }

        // A fresh Calendar at the current time; the helper moves it to the Sunday of this week
        // before listing seven days.
        Calendar calendar = Calendar.getInstance();
        CoursesessionCalender coursesessionCalender = getCoursesessionCalender(studentId, calendar);
        result.setCalender(coursesessionCalender);

        return result;
    }

    /**
     * The caller must pass a Calendar already set to a day of the wanted week; the helper snaps it
     * to that week's Sunday and leaves it advanced seven days past that Sunday.
     */
    @Override
    public CoursesessionCalender beforeWeek(Integer stuId, Calendar calendar) {
        return getCoursesessionCalender(stuId, calendar);
    }

    /**
     * Same path as beforeWeek; which week comes back depends only on the Calendar the caller
     * passes.
     */
    @Override
    public CoursesessionCalender afterWeek(Integer stuId, Calendar calendar) {
        return getCoursesessionCalender(stuId, calendar);
    }

    /**
     * Lets a student take leave from one session and returns a Chinese message for every outcome
     * instead of throwing on rule violations. The method is synchronized on this bean,
     * findOneForUpdate locks the session row inside the transaction, and any Throwable rolls the
     * transaction back.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public synchronized String updateCourseStatus(Integer sessionid, TStudent tStudent) throws ParseException {
        TCoursesession tCoursesession = tCoursesessionDao.findOneForUpdate(sessionid);
        // Only students enrolled on the session's course may take leave; the enrolled id list is
        // reloaded on every call.
        if (!tCourseStudentDao.findStudentIdListByCid(tCoursesession.getCid()).contains(tStudent.getStuId())) {
            return "只能为自己的课次请假";
        }
        TTeacher tTeacher = tTeacherDao.findOne(tCoursesession.getTeacherId());
        // Leave is allowed only while the status is null or unconfirmed; any other status goes to
        // the final else message.
        if (tCoursesession.getStatus() == null || tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_UMCONFIRMED)) {
            // 需提前12小时（43200000毫秒）请假
            if ((tCoursesession.getStarttime().getTime() - System.currentTimeMillis() - 43200000L) < 1L) {
                return "学生请假请提前12小时";
            }
            TCourse tCourse = tCourseDao.findOne(tCoursesession.getCid());
            // 判断课程的类型请假
            Integer type = tCourse.getType();
            // For type 100002 nothing is written. The returned message treats the session as a
            // group class and gives its time span and the consultant's name and mobile, which stay
            // empty when the student has no consultant.
            if (type.equals(100002)) {
                TConsultant tConsultant = tStudentConsultantDao.findConsultantByStudentId(tStudent.getStuId());
                String mobile = "";
                String name = "";
                if (Objects.nonNull(tConsultant)) {
                    mobile = tConsultant.getMobile();
                    name = tConsultant.getName();
                }
                // The end time is start plus duration minutes × 60,000 ms, so a 19:00 start with
                // duration 45 shows 19:00-19:45.
                return DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy-MM-dd HH:mm") + "-" +
                        DateUtils.formatDateToHHmm((new Date(tCoursesession.getStarttime().getTime()
                                + tCoursesession.getDuration().intValue() * 60 * 1000L))) +
                        "这是一节多人小组课，个人不能单独请假；" +
                        "若仍需请假，请向你的教学顾问（" +
                        name + " " + mobile +
                        " ）联系。";
            }
            // Fetches proposed make-up slots for the course and uses only the first. When none
            // come back, no make-up session is created, but the leave still goes through.
            List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 1);
            TCoursesession newCoursesession = new TCoursesession();
            if (leaveCourseResults != null && leaveCourseResults.size() > 0) {
                // 获取最新一个时间段 到外面
                LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
                // 1当前需要加入updatetime = null
                // 2当前老师id为请假老师id；
                // 3获取最新一个时间段
                // 4设置时长
                // 5清空状态
                // 6设置会话主键id 系统业务主键
                // 7设置上课发生的时间
                // 8设置是系统插入的 flag =1;
                // 9设置费率
                BeanUtils.copyProperties(tCoursesession, newCoursesession, new String[]{"updateTime"});
                // The make-up session keeps the teacher of the session being left.
                newCoursesession.setTeacherId(tCoursesession.getTeacherId());
                // createTime, sessionid and status are cleared, so the insert gets a fresh key and
                // the new session has a null status, which the leave check above still accepts.
                newCoursesession.setCreateTime(null);
                // The slot length is a string parsed as an Integer; a non-numeric value throws
                // NumberFormatException, which rolls back the transaction.
                newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
                newCoursesession.setSessionid(null);
                newCoursesession.setStatus(null);
                // A ParseException from the slot start time propagates out of the method and rolls
                // back the transaction.
                newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
                // isSystem 1 marks the row as inserted by the system rather than scheduled by a
                // person.
                newCoursesession.setIsSystem(1);

                // Type 100001 takes the teacher's oneOnOne rate and every other type takes
                // oneOnMultiple; when the chosen teacher field is null, the rate copied from the
                // original session stays.
                if (tCourse.getType().intValue() == 100001) {
                    if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnOne().doubleValue()));
                } else {
                    if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnMultiple().doubleValue()));
                }
                // The roster rows below read newCoursesession.getSessionid(), so this insert has
                // to fill the generated key into the object.
                tCoursesessionDao.insertSelective(newCoursesession);
                //学习安排的课程 两人以上
                List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
                List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
                for (Integer stuId : addBeforeStudentIdList) {
                    TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                    tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
                    tCourseSessionStudent.setStudentId(stuId);
                    tCourseSessionStudent.setCreater(String.valueOf(tStudent.getLoginId()));
                    tCourseSessionStudentList.add(tCourseSessionStudent);
                }
                tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);
            }
            // The original session becomes student leave, so a repeated call now falls to the
            // final else message.
            tCoursesession.setStatus(MimelixConstant.COURSE_STATUS_LEAVE_STUDENT);
            // flag is the updated row count; zero returns the failure message.
            int flag = tCoursesessionService.updateByIdSelective(tCoursesession);
            if (flag < 1) {
                return "请假失败！！！";
            }
            // 发送邮件给老师
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The teacher is reloaded through the service here rather than reusing
                    // tTeacher from the locked read.
                    TTeacher teacher = tTeacherService.findOne(tCoursesession.getTeacherId());
                    TLogin teacherTLogin = tLoginService.findOne(teacher.getLoginId());
                    //发送邮件
                    Date startDate = null;
                    String timezone = teacher.getTimezone();
                    if (timezone != null) {
                        TCustTimezone tCustTimezone = tCustTimezoneService.findByTimezone(timezone);
                        if (tCustTimezone != null) {
                            startDate = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);
                        } else {
                            startDate = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
                        }
                    }

                    String loginName = teacherTLogin.getLoginName();
                    // The teacher email and its record are written only when the login name passes
                    // the email format check.
                    if (loginName != null && CheckFormatUtils.checkEmail(loginName)) {
                        MimelixEmailMessageUtils.sendTeacherByStudentLeaveClassEmail(
                                loginName,
                                teacher,
                                tStudent,
                                DateUtils.formatDateToDay(startDate),
                                DateUtils.getHHmmString(startDate, tCoursesession.getDuration()),
                                DateUtils.getEnglishWeekNumberOfDate(startDate));

                        TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                        tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
                        tSendEmailRecord.setEmail(loginName);
                        tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_STUDENT_LEAVE_CLASS_EMAIL);
                        tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_STUDENT_LEAVE_CLASS_EMAIL);
                        tSendEmailRecord.setCid(tCourse.getCid());
                        // This record takes stuId from the course row, whereas the student record
                        // below uses the leaving student's id.
                        tSendEmailRecord.setStuId(tCourse.getStuId());
                        tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
                        tSendEmailRecordDao.insertSelective(tSendEmailRecord);
                    }

                    // 发送邮件给学生
                    TLogin studentTLogin = tLoginService.findOne(tStudent.getLoginId());
                    TStudentConsultant tStudentConsultant = tStudentConsultantService.findByStudentId(tStudent.getStuId());
                    MimelixEmailMessageUtils.sendStudentByStudentLeaveClass(
                            studentTLogin.getLoginName(),
                            null,
                            tStudent,
                            teacher,
                            tStudentConsultant,
                            DateUtils.formatDateToDay(tCoursesession.getStarttime()),
                            DateUtils.getHHmmString(tCoursesession.getStarttime(), tCoursesession.getDuration()),
                            DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime())
                    );

                    TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                    tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
                    tSendEmailRecord.setEmail(studentTLogin.getLoginName());
                    tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_STUDENT_LEAVE_CLASS);
                    tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_STUDENT_LEAVE_CLASS);
                    tSendEmailRecord.setCid(tCourse.getCid());
                    tSendEmailRecord.setStuId(tStudent.getStuId());
                    tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
                    tSendEmailRecordDao.insertSelective(tSendEmailRecord);
                }
            }).start();
            // Reached once the status update succeeded, whether or not a make-up session was
            // created; the emails may still be pending.
            return "您已经请假成功。";
        } else {
            return "课程状态已经修改过了 不能再次修改";
        }
    }

    /**
     * Course detail: hour fields are converted and rounded to integers, each session gets a status
     * label with teacher name and comment, and leave and absence minutes are tallied per status
     * and then turned into session counts.
     */
    @Override
    public CourseDetailResult courseDetail(Integer cid, TStudent student) {
        CourseDetailResult result = new CourseDetailResult();
        // 学生请假
        Double hourStudentLeave = 0.0;
        // 老师请假
        Double hourTeacherLeave = 0.0;
        // 学生旷课
        Double hourStudentAbsent = 0.0;
        // 老师旷课
        Double hourTeacherAbsent = 0.0;
        // The course is loaded by id alone; the student argument takes no part in the lookup.
        TCourse course = tCourseService.findOne(cid);
        BeanUtils.copyProperties(course, result);
        result.setHourawarded(MathUtils.getIntegerFromDouble(
                MathUtils.getCoursesTimes(course.getHourawarded(), course.getDuration())));
        result.setHourcomplete(MathUtils.getIntegerFromDouble(MathUtils.getCoursesTimes(course.getHourcomplete(), course.getDuration())));
        result.setHourpending(MathUtils.getIntegerFromDouble(MathUtils.getCoursesTimes(course.getHourpending(), course.getDuration())));
        result.setHourpurchase(MathUtils.getIntegerFromDouble(
                MathUtils.getCoursesTimes(course.getHourpurchase(), course.getDuration())));

        List<TCoursesession> coursesessionList = tCoursesessionService.findListByCidAsc(cid);
        // 课程时长
        Integer duration = 0;
        if (coursesessionList != null && coursesessionList.size() > 0) {
            TTeacher teacher = null;
            List<CourseDetailResult.TeacherComment> commentList = new ArrayList<>();
            for (TCoursesession coursesession : coursesessionList) {
                // The teacher is fetched once per session rather than in a batch.
                teacher = tTeacherService.findOne(coursesession.getTeacherId());
                // 课程时长
                duration = coursesession.getDuration();
                TTeacherComments tTeacherComments = tTeacherCommentsService.findBySessionid(coursesession.getSessionid());
                CourseDetailResult.TeacherComment teacherComment = result.new TeacherComment();
                Date starttime = coursesession.getStarttime();

                // 统计出老师和学生旷课
                if (coursesession.getStatus() != null && coursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_ABSENT_TEACHER)) {
                    hourTeacherAbsent = Arith.add(hourTeacherAbsent, coursesession.getDuration().intValue());
                    teacherComment.setClassStatus("老师旷课");
                } else if (coursesession.getStatus() != null && coursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_ABSENT_STUDENT)) {
                    hourStudentAbsent = Arith.add(hourStudentAbsent, coursesession.getDuration().intValue());
                    teacherComment.setClassStatus("学生旷课");
                } else if (coursesession.getStatus() != null && coursesession.getStatus().intValue() == MimelixConstant.COURSE_STATUS_LEAVE_TEACHER) {
                    hourTeacherLeave = Arith.add(hourTeacherLeave, coursesession.getDuration().intValue());
                    teacherComment.setClassStatus("老师请假");

                } else if (coursesession.getStatus() != null && coursesession.getStatus().intValue() == MimelixConstant.COURSE_STATUS_LEAVE_STUDENT) {
                    // 统计出老师和学生请假
                    hourStudentLeave = Arith.add(hourStudentLeave, coursesession.getDuration().intValue());
                    teacherComment.setClassStatus("学生请假");
                } else if (coursesession.getStatus() != null && coursesession.getStatus().intValue() == MimelixConstant.COURSE_STATUS_SPECIAL_CASES) {
                    teacherComment.setClassStatus("特殊情况");
                } else if (coursesession.getStatus() != null && coursesession.getStatus().intValue() == MimelixConstant.COURSE_STATUS_UMCONFIRMED) {
                    teacherComment.setClassStatus("尚未确认");
                } else if (coursesession.getStatus() != null && coursesession.getStatus().intValue() == MimelixConstant.COURSE_STATUS_COMPLETED) {
                    teacherComment.setClassStatus("正常完成");
                } else {
                    teacherComment.setClassStatus("还未上课");
                }
                teacherComment.setIspay(coursesession.getIspay());
                teacherComment.setCourseType(coursesession.getCourseType().toString());
                // The name shown is the first name plus the upper-cased initial of the last name,
                // so Anna smith becomes Anna S.
                teacherComment.setTeachername(teacher.getFirstName() + " " + teacher.getLastName().substring(0, 1).toUpperCase() + ".");
                teacherComment.setStarttime(DateUtils.formatDateToMinute(starttime));
                // Sessions without a teacher comments row keep a null comment.
                if (tTeacherComments != null) {
                    teacherComment.setComments(tTeacherComments.getComments());
                }
                commentList.add(teacherComment);
            }

            // 统计出老师和学生旷课
            result.setHourStudentAbsent(MathUtils.getIntegerFromDouble(Arith.div(hourStudentAbsent, duration.intValue())));
            result.setHourTeacherAbsent(MathUtils.getIntegerFromDouble(Arith.div(hourTeacherAbsent, duration.intValue())));

            // 统计出老师和学生请假
            result.setHourStudentLeave(MathUtils.getIntegerFromDouble(Arith.div(hourStudentLeave, duration.intValue())));
            result.setHourTeacherLeave(MathUtils.getIntegerFromDouble(Arith.div(hourTeacherLeave, duration.intValue())));

            result.setTeacherCommentList(commentList);
        }
        return result;
    }

    /**
     * One row per summary of the student, with the teacher's names and the creation time formatted
     * by formatByJsDate; an empty list comes back when there are none.
     */
    @Override
    public List<StudentSummaryListResult> studentSummaryList(Integer stuId) {
        List<StudentSummaryListResult> resultList = new ArrayList<>();
        List<TStudentSummary> studentSummaryList = tStudentSummaryService.findStudentSummaryListByStuId(stuId);
        if (studentSummaryList != null && studentSummaryList.size() > 0) {
            StudentSummaryListResult result;
            for (TStudentSummary tStudentSummary : studentSummaryList) {
                result = new StudentSummaryListResult();
                // The teacher is looked up per summary, one query each.
                TTeacher tTeacher = tTeacherService.findOne(tStudentSummary.getTeacherId());
                result.setTeacherFirstName(tTeacher.getFirstName());
                result.setTeacherLastName(tTeacher.getLastName());
                result.setSummary(tStudentSummary.getSummary());
                result.setCreateTime(DateUtils.formatByJsDate(tStudentSummary.getCreateTime()));
                resultList.add(result);
            }
        }

        return resultList;
    }

    /**
     * Returns null for a null id, a missing session, a student not enrolled on the session's
     * course, or a missing teacher; otherwise it fills the session view.
     */
    @Override
    public CourceSessionInfoResult courceSessionInfo(Integer sessionId, TStudent student) {
        if (Objects.isNull(sessionId)) {
            return null;
        }

        TCoursesession tCoursesession = tCoursesessionDao.findOne(sessionId);
        if (Objects.isNull(tCoursesession)
                || !tCourseStudentDao.findStudentIdListByCid(tCoursesession.getCid()).contains(student.getStuId())) {
            return null;
        }

        TTeacher tTeacher = tTeacherService.findOne(tCoursesession.getTeacherId());
        if (Objects.isNull(tTeacher)) {
            return null;
        }

        CourceSessionInfoResult result = new CourceSessionInfoResult();
        result.setTeacherId(tCoursesession.getTeacherId());
        result.setTeacherName(tTeacher.getFirstName() + " " + tTeacher.getLastName());
        result.setSessionid(tCoursesession.getSessionid());
        result.setCid(tCoursesession.getCid());
        result.setStatus(tCoursesession.getStatus());
        // The status description comes from MimelixConstant.transferCourseStatus for the raw
        // status, including null.
        result.setStatusDesc(MimelixConstant.transferCourseStatus(tCoursesession.getStatus()));

        Date starttime = tCoursesession.getStarttime();
        result.setStarttime(starttime);

        String beginHour = DateUtils.formatDate(starttime, "HH:mm");
        String dayAndYearStr =
                DateUtils.formatDate(starttime, "yyyy-MM-dd");
        // The end hour is the start plus duration minutes, so 18:30 with 45 gives a span text of
        // the day followed by 18:30-19:15; an end past midnight still shows only the time.
        String endHour = DateUtils.formatDate(
                org.apache.commons.lang.time.DateUtils.addMinutes(starttime, tCoursesession.getDuration()), "HH:mm");
        String dateStr = dayAndYearStr + " " + beginHour + "-" + endHour;
        result.setStarttimeDesc(dateStr);

        TTeacherComments tTeacherComments = tTeacherCommentsDao.findBySessionid(sessionId);
        if (Objects.nonNull(tTeacherComments)) {
            result.setTeacherComments(tTeacherComments.getComments());
        }

        // isEvaluateTeacher is true once a feedback row exists for this session and student.
        TStuFeeback tStuFeeback = tStuFeebackDao.findBySessionidAndStuId(sessionId, student.getStuId());
        result.setIsEvaluateTeacher(Objects.nonNull(tStuFeeback));

        return result;
    }

    /**
     * Builds one week, Sunday to Saturday, for the student. It mutates the passed Calendar, which
     * ends on the following Sunday, and runs one session query and at most one teacher batch per
     * day.
     */
    private CoursesessionCalender getCoursesessionCalender(Integer studentId, Calendar calendar) {

        CoursesessionCalender coursesessionCalender = new CoursesessionCalender();
        CoursesessionCalender.CourseInfo courseInfo;

        ArrayList<CoursesessionCalender.CourseInfo> courseInfos = new ArrayList<>();
        ArrayList<CoursesessionCalender.CourseTime> courseTimes = new ArrayList<>();
        CoursesessionCalender.CourseTime courseTime;
        // Labels start with Sunday, matching the loop that starts from the Sunday set below.
        String[] weekOfDays = {"日", "一", "二", "三", "四", "五", "六"};
        // sdf makes the per-day key passed to the session query; sdf2 formats session start and
        // end times.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The Sunday chosen depends on the Calendar's first day of week: with Sunday-first weeks
        // it moves back to this week's start, and with Monday-first weeks it moves forward to the
        // week's end.
        if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }
        int curMonth = calendar.get(Calendar.MONTH);
        // Sunday 28 April shows Y年4月28-5月4, because the Saturday falls in May; 5 May shows
        // Y年5月5-11 within one month.
        String showDate = calendar.get(Calendar.YEAR) + "年" + (curMonth + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        if (calendar.get(Calendar.MONTH) == curMonth) {
            showDate += "-" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            showDate += "-" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Moves back to the Sunday so the loop starts there.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        coursesessionCalender.setShowDate(showDate);

        // Each pass queries one day by its yyyy-MM-dd string and then adds one day, so after seven
        // passes the Calendar is on the next Sunday.
        for (int i = 0; i < 7; i++) {
            courseInfo = coursesessionCalender.new CourseInfo();
            courseInfo.setWeek(weekOfDays[i]);
            courseInfo.setIntDate(calendar.get(Calendar.DAY_OF_MONTH));

            List<TCoursesession> coursesessionList = tCoursesessionService.findCoursesessionListByStudentIdAndSearchDate(studentId, sdf.format(calendar.getTime()));
            // A new list per day keeps days separate; a day without sessions gets an empty list
            // rather than null.
            courseTimes = new ArrayList<>();
            if (coursesessionList != null && coursesessionList.size() > 0) {

                // The day's teacher ids are collected so teachers load in one call per day;
                // duplicate ids are passed as they are, and putIfAbsent keeps the first teacher
                // per id.
                List<Integer> teacherIds = Lists.newArrayList();
                for (TCoursesession tCoursesession : coursesessionList) {
                    teacherIds.add(tCoursesession.getTeacherId());
                }

                List<TTeacher> tTeachers = tTeacherService.findByTeacherIds(teacherIds);
                Map<Integer, TTeacher> tTeacherMap = Maps.newHashMap();
                for (TTeacher tTeacher : tTeachers) {
                    tTeacherMap.putIfAbsent(tTeacher.getTeacherId(), tTeacher);
                }

                for (TCoursesession tCoursesession : coursesessionList) {

                    courseTime = coursesessionCalender.new CourseTime();
                    courseTime.setCid(tCoursesession.getCid());
                    courseTime.setType(tCoursesession.getCourseType());

                    courseTime.setSessionid(tCoursesession.getSessionid());
                    courseTime.setStarTimeStr(sdf2.format((tCoursesession.getStarttime())));

                    courseTime.setStatus(tCoursesession.getStatus());
                    TTeacher tTeacher = tTeacherMap.get(tCoursesession.getTeacherId());
                    // When a session's teacher is not returned, teacherName stays unset.
                    if (Objects.nonNull(tTeacher)) {
                        courseTime.setTeacherName(tTeacher.getFirstName());
                    }

                    // The end time is start plus duration minutes, so 09:00:00 with 55 gives
                    // 09:55:00.
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(tCoursesession.getStarttime());
                    instance.add(Calendar.MINUTE, tCoursesession.getDuration());
                    courseTime.setEndTimeStr(sdf2.format(instance.getTime()));

                    Integer status = tCoursesession.getStatus();
                    // The colour follows the status: completed is gray; teacher leave, student
                    // leave and special case are blue; both absences are red; unconfirmed is
                    // purple. Calling equals on the constants lets a null status fall through to
                    // green.
                    if (MimelixConstant.COURSE_STATUS_COMPLETED.equals(status)) {

                        courseTime.setColor("gray");
                        courseTime.setStatusDesc(MimelixConstant.transferCourseStatus(status));
                    } else if (MimelixConstant.COURSE_STATUS_LEAVE_TEACHER.equals(status)
                            || MimelixConstant.COURSE_STATUS_LEAVE_STUDENT.equals(status)
                            || MimelixConstant.COURSE_STATUS_SPECIAL_CASES.equals(status)) {

                        courseTime.setColor("blue");
                        courseTime.setStatusDesc(MimelixConstant.transferCourseStatus(status));
                    } else if (MimelixConstant.COURSE_STATUS_ABSENT_TEACHER.equals(status)
                            || MimelixConstant.COURSE_STATUS_ABSENT_STUDENT.equals(status)) {

                        courseTime.setColor("red");
                        courseTime.setStatusDesc(MimelixConstant.transferCourseStatus(status));
                    } else if (MimelixConstant.COURSE_STATUS_UMCONFIRMED.equals(status)) {
                        courseTime.setColor("purple");
                        courseTime.setStatusDesc(MimelixConstant.transferCourseStatus(status));
                    } else {
                        courseTime.setColor("green");
                        courseTime.setStatusDesc(MimelixConstant.transferCourseStatus(status));
                    }
                    courseTimes.add(courseTime);
                }
            }
            //将一个时间列表 设置到天的信息里面
            courseInfo.setCourseTimeList(courseTimes);
            // The day advances only after the day's query and day-of-month have been read.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            courseInfos.add(courseInfo);
        }
        coursesessionCalender.setDateList(courseInfos);

        return coursesessionCalender;
    }
}
