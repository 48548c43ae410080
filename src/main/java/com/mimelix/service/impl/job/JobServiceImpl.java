/*
 * Runs batch notification and housekeeping tasks over course sessions. Each public method asks the
 * session DAO for a candidate set, loads the related course, teacher, student and WeChat binding
 * rows, and then pushes a WeChat template message, sends an email, or updates session status. The
 * reminder methods decide what to send by comparing a session's start time with the current clock,
 * so what they send depends on when they are called. Sends are followed by inserts into
 * send-record tables, and the recording-reminder and renewal paths read those records back to
 * avoid sending the same message again. Apart from the injected DAOs and services, the methods
 * share no state.
 */
package com.mimelix.service.impl.job;

import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCourseSessionStudent;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TSendWechatRecord;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCourseStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TSendWechatRecordDAO;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.mysql.mapper.TWechatDao;
import com.mimelix.otherbean.TeacherUnconfirmEamilDto;
import com.mimelix.service.job.JobService;
import com.mimelix.service.teacher.TeaCourseService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.DateUtils;
import com.mimelix.wechat.form.WechatTemplateMessageForm;
import com.mimelix.wechat.service.WechatMessageService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service("jobService")
public class JobServiceImpl implements JobService {
    Logger                   logger                = LoggerFactory.getLogger(getClass());

    @Autowired
    WechatMessageService     wechatMessageService;
    @Autowired
    TeaCourseService         teaCourseService;
    @Autowired
    TCoursesessionDao        tCoursesessionDao;
    @Autowired
    TCourseSessionStudentDao tCourseSessionStudentDao;
    @Autowired
    TCourseDao               tCourseDao;
    @Autowired
    TTeacherDao              tTeacherDao;
    @Autowired
    TStudentDao              tStudentDao;
    @Autowired
    TWechatDao               tWechatDao;
    @Autowired
    TLoginDao tLoginDao;
    @Autowired
    TCustTimezoneDao tCustTimezoneDao;
    @Autowired
    TStudentConsultantDao tStudentConsultantDao;
    @Autowired
    TCourseStudentDao        tCourseStudentDao;
    /**
     * Email send records are inserted after the teacher report, unconfirmed-session and renewal
     * sends. sendRenewMessage also queries them to skip courses that were already reminded.
     */
    @Autowired
    TSendEmailRecordDao tSendEmailRecordDao;
    /**
     * Holds per-course WeChat send records. sendStudentRecordWechatMessage counts them before
     * sending and inserts one row per course afterwards.
     */
    @Autowired
	TSendWechatRecordDAO tSendWechatRecordDAO;

    /**
     * Pushes class reminders to each student of today's sessions whose status is unset and whose
     * start is still ahead. There are two windows: 45 to 60 minutes before the start, and 15
     * minutes or less before it. The windows do not overlap, so one call sends each student at
     * most one reminder. The whole session loop sits inside a single try, so an exception on one
     * session is logged and ends processing of the sessions after it.
     */
    @Override
    public void sendStudentClassNoticeMessage() {
        logger.info("发送学生课程提醒开始");
        List<TCoursesession> sessionList = tCoursesessionDao.geTodaySession();
        logger.info("查询出来的课程list" + sessionList.size());
        // Only sessions whose status is null or 0 get reminders. Any other status is logged and
        // skipped.
        Integer unsetStatus = 0;
        try {
            for (TCoursesession session : sessionList) {
                if (session.getStatus() == null || unsetStatus.equals(session.getStatus())) {
                    // Milliseconds until the start. A zero or negative value means the session has
                    // already begun, and it is skipped without a log line.
                    long time = ((session.getStarttime().getTime() - System.currentTimeMillis()));
                    if (time > 0) {
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(session.getStarttime());
                        // sdf1 prints the full start date and time for the remark and keyword2.
                        // sdf2 prints only the clock time of the end.
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
                        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                        // ca becomes the end time, which is the start plus the duration in
                        // minutes. For example, a 19:00 start with duration 25 gives an end
                        // printed as 19:25.
                        ca.add(Calendar.MINUTE, session.getDuration());

                        TCourse course = tCourseDao.findOne(session.getCid());
                        TTeacher teacher = tTeacherDao.findOne(session.getTeacherId());

                        List<TCourseSessionStudent> students = tCourseSessionStudentDao
                            .findListBySessionId(session.getSessionid());

                        String classRoomNotify;
                        // Course type 100002 always points students to the course's own classroom.
                        // Other types use the teacher's zoomId and fall back to the course
                        // classroom when zoomId is null or blank.
                        if (course.getType() == 100002) {
                            classRoomNotify = "建议你好好利用课前这段时间做好预习，在指定时间准时进入教室\"" + course.getClassRoom() + "\"。对此若有疑问，请与你的京语泉课程顾问联系。";
                        } else {
                            String classRoom = teacher.getZoomId();
                            if (StringUtils.isBlank(classRoom)) {
                                classRoom = course.getClassRoom();
                            }
                            classRoomNotify = "建议你好好利用课前这段时间做好预习，在指定时间准时进入教室\"" + classRoom + "\"。对此若有疑问，请与你的京语泉课程顾问联系。";
                        }
                        if (students != null && students.size() > 0) {
                            for (TCourseSessionStudent courseStudent : students) {
                                TStudent student = tStudentDao.findOne(courseStudent.getStudentId());
                                //为每个学生分别推送
                                WechatTemplateMessageForm messageFrom = new WechatTemplateMessageForm();
                                messageFrom.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID);
                                messageFrom.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
                                messageFrom.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL);
                                // The teacher appears as first name plus the upper-cased first
                                // letter of the last name. For example, "Anna" and "smith" give
                                // "Anna S. ". An empty last name throws
                                // StringIndexOutOfBoundsException, which the outer catch logs, and
                                // the remaining sessions are then skipped.
                                String remark = student.getRealName() + "同学:你与" + teacher.getFirstName()
                                                + " "
                                                + teacher.getLastName().substring(0, 1).toUpperCase() + ". " + "在"
                                                + sdf1.format(session.getStarttime()) + "~"
                                                + sdf2.format(ca.getTime()) + "有一节【" + course.getClassname() + "】"
                                                + "课程。" + classRoomNotify;

                                TWechat tWechat = tWechatDao
                                    .getTWechatInfoByLoginId(student.getLoginId());
                                if (tWechat != null
                                    && !StringUtils.isBlank(tWechat.getOpenid())) {
                                    logger.info("stuId为: {},学生的openId为: {}", student.getStuId(),
                                        tWechat.getOpenid());
                                    // The template keywords are the class name and the formatted
                                    // start. If building them fails, the error is only logged and
                                    // the code goes on to the window checks with the form's params
                                    // unset.
                                    try {
                                        Map<String, String> param = new HashMap<String, String>();
                                        param.put("keyword1", course.getClassname());
                                        param.put("keyword2", sdf1.format(session.getStarttime()));
                                        messageFrom.setParam(param);
                                    } catch (Exception e) {
                                        logger.error("发送微信消息转换错误", e);
                                    }
                                    // Hour-ahead window: the whole seconds left must be above 2700
                                    // and at most 3600. For example, 50 minutes left is 3,000,000
                                    // ms, which is 3000 s, so the reminder is sent. 2,700,500 ms
                                    // truncates to 2700 s, which is not above 2700, so nothing is
                                    // sent.
                                    if (time / 1000 <= 60 * 60 && time / 1000 > 45 * 60) {
                                        messageFrom.setRemark(remark);
                                        messageFrom.setReceiver(tWechat.getOpenid());
                                        if (StringUtils.isNotBlank(tWechat.getOpenid())) {
                                            wechatMessageService
                                                .sendTaskTemplateMessage(messageFrom);
                                        } else {
                                            logger.info("一个课程提醒被忽略openid为空" + session.getSessionid());
                                        }
                                    } else {
                                        logger.info("一个课程提前1小时提醒被忽略" + session.getSessionid());
                                    }
                                    // Fifteen-minute window: 900 seconds or less left. The same
                                    // form object is reused, with a new remark that adds the
                                    // sentence about less than 15 minutes remaining.
                                    if (time / 1000 <= 60 * 15) {
                                        remark = student.getRealName() + "同学:你与" + teacher.getFirstName()
                                                 + " " + teacher.getLastName().substring(0, 1).toUpperCase()
                                                 + ". " + "在" + sdf1.format(session.getStarttime()) + "~"
                                                 + sdf2.format(ca.getTime()) + "有一节【" + course
                                                     .getClassname()
                                                 + "】课程。现在离上课时间不到15分钟，请你好好利用这段时间做好课前预习吧，"
                                                 + classRoomNotify;
                                        messageFrom.setRemark(remark);
                                        messageFrom.setReceiver(tWechat.getOpenid());
                                        if (StringUtils.isNotBlank(tWechat.getOpenid())) {
                                            wechatMessageService
                                                .sendTaskTemplateMessage(messageFrom);
                                        } else {
                                            logger.info("一个课程提醒被忽略openid为空" + session.getSessionid());
                                        }
                                    } else {
                                        logger.info("一个课程提前15分钟提醒被忽略" + session.getSessionid());
                                    }
                                } else {
                                    logger.info("一个课程提醒被忽略openid为空 微信信息为空" + session.getSessionid());
                                }
                            }
                        } else {
                            logger.info("一个课程提醒被忽略" + session.getSessionid());
                        }
                    }
                } else {
                    logger.info("一个课程提醒被忽略" + session.getSessionid());
                }
            }
        } catch (Exception e) {
            logger.error("处理发送课程提醒错误", e);
        }
        logger.info(sessionList.size() + "发送学生课程提醒结束!!!!!" + new Date());
    }

    /**
     * Tells each student of the sessions returned by the student-leave query that the session is
     * cancelled because of the student's leave. It uses the same two timing windows as the class
     * reminder. Unlike that method, it has no status filter and no surrounding try, so an
     * exception while handling one session propagates out of the method and the rest are not
     * processed.
     */
    @Override
    public void sendStudentLeaveClassNoticeMessage() {
        logger.info("发送学生请假课程提醒开始");
        List<TCoursesession> sessionList = tCoursesessionDao.geTodayStudentLeaveSession();

        for (TCoursesession session : sessionList) {

            // Only sessions that start in the future are handled. The windows below work on this
            // remaining time.
            long time = ((session.getStarttime().getTime() - System.currentTimeMillis()));
            if (time > 0) {
                Calendar ca = Calendar.getInstance();
                ca.setTime(session.getStarttime());
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                // End time for the remark, computed as start plus duration in minutes. For
                // example, 19:00 plus 25 is shown as 19:25.
                ca.add(Calendar.MINUTE, session.getDuration());

                TCourse course = tCourseDao.findOne(session.getCid());
                TTeacher teacher = tTeacherDao.findOne(session.getTeacherId());
                TStudent student = null;
                //查询这节课程的所有的学生
                List<TCourseSessionStudent> courseSessionStudents = tCourseSessionStudentDao.findListBySessionId(session.getSessionid());
                if (courseSessionStudents != null && courseSessionStudents.size() > 0) {
                    for (TCourseSessionStudent courseSessionStudent : courseSessionStudents) {
                        student = tStudentDao.findOne(courseSessionStudent.getStudentId());
                        WechatTemplateMessageForm messageFrom = new WechatTemplateMessageForm();
                        Map<String, String> param = new HashMap<String, String>();
                        messageFrom.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID5);
                        messageFrom.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
                        messageFrom.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL);

                        // The cancellation text names the teacher by first name and last-name
                        // initial, and gives the original start-to-end range with the class name.
                        String remark = student.getRealName() + "同学:你与" + teacher.getFirstName()
                                        + " " + teacher.getLastName().substring(0, 1).toUpperCase()
                                        + ". " + "原定于" + sdf1.format(session.getStarttime()) + "~"
                                        + sdf2.format(ca.getTime()) + "的" + course.getClassname()
                                        + "课程因“学员请假”已被取消。你可以利用这个时间回看上一节课的录像或干脆放松一下自己。\n"
                                        + "若对此有疑问请联系您的课程顾问，或进入课程中心查看课程表详情。";

                        TWechat tWechat = tWechatDao.getTWechatInfoByLoginId(student.getLoginId());
                        logger.info("stuId为: {},学生的openId为: {}", student.getStuId(),
                            tWechat != null ? tWechat.getOpenid() : null);
                        // The outer guard uses isEmpty, so an openid made only of whitespace
                        // passes it. The isNotBlank checks inside are what stop a send to such an
                        // id.
                        if (tWechat != null && !StringUtils.isEmpty(tWechat.getOpenid())) {
                            // Same hour-ahead window as the class reminder: more than 2700 and at
                            // most 3600 whole seconds left.
                            if (time / 1000 <= 60 * 60 && time / 1000 > 45 * 60) {

                                // Unlike the class reminder, this template gets four keywords:
                                // class name, formatted start, full teacher name and student name.
                                try {
                                    param = new HashMap<String, String>();
                                    param.put("keyword1", course.getClassname());
                                    param.put("keyword2", sdf1.format(session.getStarttime()));
                                    param.put("keyword3",
                                        teacher.getFirstName() + " " + teacher.getLastName());
                                    param.put("keyword4", student.getRealName());
                                    messageFrom.setParam(param);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                messageFrom.setRemark(remark);
                                messageFrom.setReceiver(tWechat.getOpenid());
                                if (StringUtils.isNotBlank(tWechat.getOpenid())) {
                                    wechatMessageService.sendTaskTemplateMessage(messageFrom);
                                }
                            }
                            // Fifteen-minute window. The form and remark are the same as in the
                            // hour-ahead send; only the timing differs.
                            if (time / 1000 <= 60 * 15) {

                                try {
                                    param = new HashMap<String, String>();
                                    param.put("keyword1", course.getClassname());
                                    param.put("keyword2", sdf1.format(session.getStarttime()));
                                    param.put("keyword3", teacher.getFirstName() + " " + teacher.getLastName());
                                    param.put("keyword4", student.getRealName());
                                    messageFrom.setParam(param);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                messageFrom.setRemark(remark);
                                messageFrom.setReceiver(tWechat.getOpenid());
                                if (StringUtils.isNotBlank(tWechat.getOpenid())) {
                                    wechatMessageService.sendTaskTemplateMessage(messageFrom);
                                }
                            }
                        }
                    }
                }
            }
        }
        logger.info(sessionList.size() + "发送学生请假课程提醒结束!!!!!" + new Date());
    }

    /**
     * Mirrors the student-leave notice step by step. It reads the teacher-leave session query
     * instead and gives teacher leave as the cancellation reason. Keeping the timing windows and
     * keywords consistent means editing both methods.
     */
    @Override
    public void sendTeacherLeaveClassNoticeMessage() {
        logger.info("发送给学生老师请假课程提醒开始");
        List<TCoursesession> sessionList = tCoursesessionDao.geTodayTeacherLeaveSession();

        for (TCoursesession session : sessionList) {

            // Milliseconds until the start. A non-positive value means the session has begun, and
            // nothing is sent for it.
            long time = ((session.getStarttime().getTime() - System.currentTimeMillis()));
            if (time > 0) {
                Calendar ca = Calendar.getInstance();
                ca.setTime(session.getStarttime());
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                ca.add(Calendar.MINUTE, session.getDuration());

                TCourse course = tCourseDao.findOne(session.getCid());
                TTeacher teacher = tTeacherDao.findOne(session.getTeacherId());
                TStudent student = null;
                //查询这节课程的所有的学生
                List<TCourseSessionStudent> courseSessionStudents = tCourseSessionStudentDao.findListBySessionId(session.getSessionid());
                if (courseSessionStudents != null && courseSessionStudents.size() > 0) {
                    for (TCourseSessionStudent courseSessionStudent : courseSessionStudents) {
                        student = tStudentDao.findOne(courseSessionStudent.getStudentId());
                        WechatTemplateMessageForm messageFrom = new WechatTemplateMessageForm();
                        Map<String, String> param = new HashMap<String, String>();
                        messageFrom.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID5);
                        messageFrom.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
                        messageFrom.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL);

                        String remark = student.getRealName() + "同学:你与" + teacher.getFirstName()
                                        + " " + teacher.getLastName().substring(0, 1).toUpperCase()
                                        + ". " + "原定于" + sdf1.format(session.getStarttime()) + "~"
                                        + sdf2.format(ca.getTime()) + "的" + course.getClassname()
                                        + "课程因“外教请假”已被取消。你可以利用这个时间回看上一节课的录像或干脆放松一下自己。\n"
                                        + "若对此有疑问请联系您的课程顾问，或进入课程中心查看课程表详情。";

                        TWechat tWechat = tWechatDao.getTWechatInfoByLoginId(student.getLoginId());
                        logger.info("stuId为: {},学生的openId为: {}", student.getStuId(),
                            tWechat != null ? tWechat.getOpenid() : null);
                        // A binding with a non-empty openid is required. The two windows then
                        // decide whether this call sends anything.
                        if (tWechat != null && !StringUtils.isEmpty(tWechat.getOpenid())) {
                            // Example: with 40 minutes left, the value is 2400 s, which is below
                            // 2700, so neither window fires. At 15 minutes left (900 s), the
                            // second window fires.
                            if (time / 1000 <= 60 * 60 && time / 1000 > 45 * 60) {
                                try {
                                    param = new HashMap<String, String>();
                                    param.put("keyword1", course.getClassname());
                                    param.put("keyword2", sdf1.format(session.getStarttime()));
                                    param.put("keyword3",
                                        teacher.getFirstName() + " " + teacher.getLastName());
                                    param.put("keyword4", student.getRealName());
                                    messageFrom.setParam(param);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                messageFrom.setRemark(remark);
                                messageFrom.setReceiver(tWechat.getOpenid());
                                if (StringUtils.isNotBlank(tWechat.getOpenid())) {
                                    wechatMessageService.sendTaskTemplateMessage(messageFrom);
                                }
                            }
                            if (time / 1000 <= 60 * 15) {

                                try {
                                    param = new HashMap<String, String>();
                                    param.put("keyword1", course.getClassname());
                                    param.put("keyword2", sdf1.format(session.getStarttime()));
                                    param.put("keyword3", teacher.getFirstName() + " " + teacher.getLastName());
                                    param.put("keyword4", student.getRealName());
                                    messageFrom.setParam(param);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                messageFrom.setRemark(remark);
                                messageFrom.setReceiver(tWechat.getOpenid());
                                if (StringUtils.isNotBlank(tWechat.getOpenid())) {
                                    wechatMessageService.sendTaskTemplateMessage(messageFrom);
                                }
                            }
                        }
                    }
                }
            }
        }
        logger.info(sessionList.size() + "发送给学生老师请假课程提醒结束!!!!!" + new Date());
    }

    /**
     * For each course id from selectNowClassId, asks TeaCourseService whether the first-stage
     * teacher report email is due. If it is, the method emails the teacher and inserts a send
     * record with the course, student and teacher ids. This method does no duplicate check of its
     * own; eligibility is left entirely to canSendTeacherReportOneTypeEmail.
     */
    @Override
    public void sendTeacherReportOneTypeEmail() {
        List<Integer> cids = tCoursesessionDao.selectNowClassId();
        for (Integer cid : cids) {
            //判断是否可以发送第一阶段老师评语
            boolean canSend = teaCourseService.canSendTeacherReportOneTypeEmail(cid);
            if (canSend) {
                TCourse course = tCourseDao.findOne(cid);
                // The student and teacher are taken from the course row, not from any session.
                TStudent student = tStudentDao.findOne(course.getStuId());
                TTeacher teacher = tTeacherDao.findOne(course.getTeacherId());
                // The recipient address comes from the login table, looked up by teacher id.
                String email = tLoginDao.findByTeacherId(teacher.getTeacherId());
                //发送
                MimelixEmailMessageUtils.sendTeacherClassReportOneType(email, teacher, student);
                //插入记录
                TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                // emailType and recordType are both set to the same constant.
                tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
                tSendEmailRecord.setEmail(email);
                tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_ONE_TYPE);
                tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_ONE_TYPE);
                tSendEmailRecord.setCid(cid);
                tSendEmailRecord.setStuId(student.getStuId());
                tSendEmailRecord.setTeacherId(teacher.getTeacherId());
                tSendEmailRecordDao.insertSelective(tSendEmailRecord);
            }
        }
    }

    /**
     * Same flow as the first-stage report, but with the second-stage eligibility check, email
     * sender and record-type constant.
     */
    @Override
    public void sendTeacherReportTwoTypeEmail() {
        List<Integer> cids = tCoursesessionDao.selectNowClassId();
        for (Integer cid : cids) {
            //判断是否可以发送第二阶段老师评语
            boolean canSend = teaCourseService.canSendTeacherReportTwoTypeEmail(cid);
            if (canSend) {
                TCourse course = tCourseDao.findOne(cid);
                TStudent student = tStudentDao.findOne(course.getStuId());
                TTeacher teacher = tTeacherDao.findOne(course.getTeacherId());
                String email = tLoginDao.findByTeacherId(teacher.getTeacherId());
                //发送
                MimelixEmailMessageUtils.sendTeacherClassReportTwoType(email, teacher, student);
                //插入记录
                TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
                tSendEmailRecord.setEmail(email);
                tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_TWO_TYPE);
                tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_TWO_TYPE);
                tSendEmailRecord.setCid(cid);
                tSendEmailRecord.setStuId(student.getStuId());
                tSendEmailRecord.setTeacherId(teacher.getTeacherId());
                tSendEmailRecordDao.insertSelective(tSendEmailRecord);
            }
        }
    }

    /**
     * Sends the recording-reminder WeChat template to each student of a current course once the
     * course's finished sessions total at least 300 minutes. It then writes a per-course record so
     * that later calls skip the course.
     */
    @Override
    public void sendStudentRecordWechatMessage() {
    	List<Integer> cids = tCoursesessionDao.selectNowClassId();
    	for (Integer cid : cids) {
    		Long finishMinutes = tCoursesessionDao.countFinishByCid(cid);
    		// A course with 299 finished minutes is skipped on this call and checked again on the
    		// next one.
    		if (finishMinutes < 300L) {//五小时
    			continue;
    		}
    		// Courses that already have a record of this WeChat type for the cid are skipped. The
    		// record is written below once the course's students have been sent the reminder.
    		Long countRecord = tSendWechatRecordDAO.countRecord(cid, MimelixConstant.SendWechatType.SEND_STUDENT_RECORED_TYPE);
    		if (countRecord > 0L) {
    			continue;
    		}
    		List<Integer> students = tCourseStudentDao.findStudentIdListByCid(cid);
			// Students come from the course's enrolment list, not from a session. Students without
			// a non-empty openid are passed over with only the openid log line.
			for (Integer stuId : students) {
					TStudent student = tStudentDao.findOne(stuId);
                    WechatTemplateMessageForm messageFrom = new WechatTemplateMessageForm();
                    Map<String, String> param = new HashMap<String, String>();
                    messageFrom.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID7);
                    messageFrom.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
                    messageFrom.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL);

                    String remark = "回看上课录像是保证外教上课质量的重要方式之一，请你在下次上课时记得录像，并在课后将上课录像视频文件通过QQ邮箱发送至records@mail.example, 或者上传至百度盘，并通过微信分享视频连接给陈老师，并发微信提醒。如果您不清楚如何操作，也请与课程顾问陈老师联系。";

                    TWechat tWechat = tWechatDao.getTWechatInfoByLoginId(student.getLoginId());
                    // The course and teacher are the same for every student but are loaded inside
                    // the loop. The teacher's full name fills keyword3.
                    TCourse course = tCourseDao.findOne(cid);
                    TTeacher teacher = tTeacherDao.findOne(course.getTeacherId());
                    logger.info("stuId为: {},学生的openId为: {}", student.getStuId(),
                        tWechat != null ? tWechat.getOpenid() : null);
                    if (tWechat != null && !StringUtils.isEmpty(tWechat.getOpenid())) {
                    	try {
                    		param = new HashMap<String, String>();
                    		// keyword1 and keyword2 are fixed texts; only keyword3 varies between
                    		// courses.
                    		param.put("keyword1", "Talkilla在线英语学习");
                    		param.put("keyword2", "留意具体的上课时间");
                    		param.put("keyword3","" + teacher.getFirstName() + " " + teacher.getLastName());
                    		messageFrom.setParam(param);
                    	} catch (Exception e) {
                    		e.printStackTrace();
                    	}
                    	messageFrom.setRemark(remark);
                    	messageFrom.setReceiver(tWechat.getOpenid());
                    	if (StringUtils.isNotBlank(tWechat.getOpenid())) {
                    		wechatMessageService.sendTaskTemplateMessage(messageFrom);
                    	}
                    }
			}
			//记录已发送
			TSendWechatRecord tSendWechatRecord = new TSendWechatRecord();
			// The record is inserted whether or not any student had a WeChat binding. Once it
			// exists, the count check above skips the course on every later call.
			tSendWechatRecord.setCid(cid);
			tSendWechatRecord.setWechatType(MimelixConstant.SendWechatType.SEND_STUDENT_RECORED_TYPE);
			tSendWechatRecordDAO.insertSelective(tSendWechatRecord);
    	}
    }

    /**
     * Marks as unconfirmed the sessions returned by the half-hour query, using a cutoff of now
     * minus 1800 seconds. Each session is saved with a fresh update time through a selective
     * update.
     */
    @Override
    public void updateCoursesessionToUncomfired() {
        // Cutoff in epoch seconds. For example, now = 10,000 s gives 8,200 s, which is then passed
        // as new Date(8,200,000 ms).
        long seconds = DateUtils.getNowSeconds().intValue() - 1800L;
        List<TCoursesession> coursesessions = tCoursesessionDao.findAfterHalfHourNotCompleteCoursesession(new Date(seconds * 1000));
        for (TCoursesession coursesession : coursesessions) {
            coursesession.setStatus(MimelixConstant.COURSE_STATUS_UMCONFIRMED);
            coursesession.setUpdateTime(new Date());
            tCoursesessionDao.updateByIdSelective(coursesession);
        }
    }

    /**
     * Emails each teacher returned by the unconfirmed-session query, for sessions between one
     * month ago and 48 hours ago. The email lists those sessions with start times converted to the
     * teacher's time zone. One email record is written per teacher.
     */
    @Override
    public void sendTeacherUncomfiredEmail() {
        //查询一个月无更新的老师
        HashMap map = new HashMap();
        // The id query receives the window bounds as formatted strings in a raw map. The detail
        // query below receives the same bounds as Date values.
        map.put("startTime", DateUtils.formatDateToSecond(DateUtils.getOneMonthBeforeTime()));
        map.put("endTime", DateUtils.formatDateToSecond(DateUtils.get48HourBeforeTime()));
        List<Integer> tids = tCoursesessionDao.findNeedSendUnconfirmedEmailTeacherId(map);
        for (Integer tid : tids) {
            TTeacher teacher = tTeacherDao.findOne(tid);
            String email = tLoginDao.findByTeacherId(tid);

            //查询一个月无更新的，但是截止到48小时之前的session
            List<TeacherUnconfirmEamilDto> dtos = tCoursesessionDao.findNeedSendUnconfirmedEmailDetail(DateUtils.getOneMonthBeforeTime(), DateUtils.get48HourBeforeTime(), tid);

            //把开始时间转换为老师所在时区的时间
            List<TeacherUnconfirmEamilDto>  newDtos = new ArrayList<>();
            // Each row's start time is overwritten in place. A custom time-zone row matching the
            // teacher's timezone takes precedence; otherwise TimeZoneUtil converts by the zone
            // name.
            for (TeacherUnconfirmEamilDto dto : dtos) {
               String timezone = teacher.getTimezone();
               TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
               Date starttime = null;
               if (tCustTimezone != null) {
                   starttime = TimeZoneUtil.findTimeByCustomerDate(dto.getStarttime(), tCustTimezone);
               } else {
                   starttime = TimeZoneUtil.Date2TimezoneDefault(dto.getStarttime(), timezone);
               }
               dto.setStarttime(starttime);
               newDtos.add(dto);
            }
            // An email is sent for every teacher id returned, with whatever list the detail query
            // produced.
            MimelixEmailMessageUtils.sendTeacherByUnconfirmedCourse(email, newDtos, teacher);
            TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
            tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
            tSendEmailRecord.setEmail(email);
            tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_UNCONFIRMED_COURSE);
            tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_UNCONFIRMED_COURSE);
            // cid and stuId are written as 0; only the teacher id and email identify this record.
            tSendEmailRecord.setCid(0);
            tSendEmailRecord.setStuId(0);
            tSendEmailRecord.setTeacherId(teacher.getTeacherId());
            tSendEmailRecordDao.insertSelective(tSendEmailRecord);
        }
    }

    /**
     * Sends renewal reminders in two passes: first for courses with two sessions left, then for
     * courses with one left. A course is handled only if its type is 100001, its isRenew is 0, and
     * no email record of the matching renewal type exists for that student and course. After
     * sending, such a record is inserted so that the next call skips the course. The passes use
     * different record types, so a course can receive both reminders.
     */
    @Override
    public void sendRenewMessage() {
        //查询还剩两节课需要续费的排课
        List<Integer> needPayTwoCoursessionsCourses = tCoursesessionDao.findNeedPayTwoCoursessionsCourse();
        for (Integer twoCid : needPayTwoCoursessionsCourses) {
            TCourse course = tCourseDao.findOne(twoCid);
            Integer type = course.getType();
            // type is unboxed for this comparison, so a null course type throws
            // NullPointerException.
            if (type != 100001) {
                continue;
            }
            TTeacher teacher = tTeacherDao.findOne(course.getTeacherId());
            //排除已续费的，查询是否已发送过续费提醒
            if (course.getIsRenew() == 0) {
                // Duplicate check: any record matching the student, the two-left renewal type and
                // the course id blocks the send.
                List<TSendEmailRecord> sends = tSendEmailRecordDao.findListByStuIdAndRecordType(course.getStuId(), MimelixConstant.SendEmailType.RENEW_COURSE_BYTWO_EMAIL, course.getCid());
                if (CollectionUtils.isEmpty(sends)) {
                    //发送续费提醒
                    sendRenewMessage(course, 2, teacher);
                    //发送完后添加一条记录
                    TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                    tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
                    // The email column holds a fixed text label instead of an address. The
                    // reminder itself is sent through WeChat by the private helper.
                    tSendEmailRecord.setEmail("定时推送");
                    tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.RENEW_COURSE_BYTWO_EMAIL);
                    tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.RENEW_COURSE_BYTWO_EMAIL);
                    tSendEmailRecord.setCid(course.getCid());
                    tSendEmailRecord.setStuId(course.getStuId());
                    tSendEmailRecord.setTeacherId(course.getTeacherId());
                    tSendEmailRecordDao.insertSelective(tSendEmailRecord);
                }
            }
        }

        //查询还剩一节课需要续费的排课
        List<Integer> needPayOneCoursessionsCourses = tCoursesessionDao.findNeedPayOneCoursessionsCourse();
        // Second pass. It is the same as the first except for the one-left query, the one-left
        // record type and a pending count of 1.
        for (Integer oneCid : needPayOneCoursessionsCourses) {
            TCourse course = tCourseDao.findOne(oneCid);
            Integer type = course.getType();
            if (type != 100001) {
                continue;
            }
            TTeacher teacher = tTeacherDao.findOne(course.getTeacherId());
            //排除已续费的，查询是否已发送过续费提醒
            if (course.getIsRenew() == 0) {
                List<TSendEmailRecord> sends = tSendEmailRecordDao.findListByStuIdAndRecordType(course.getStuId(), MimelixConstant.SendEmailType.RENEW_COURSE_BYONE_EMAIL, course.getCid());
                if (CollectionUtils.isEmpty(sends)) {
                    sendRenewMessage(course, 1, teacher);
                    //发送完后添加一条记录
                    TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                    tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
                    tSendEmailRecord.setEmail("定时推送");
                    tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.RENEW_COURSE_BYONE_EMAIL);
                    tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.RENEW_COURSE_BYONE_EMAIL);
                    tSendEmailRecord.setCid(course.getCid());
                    tSendEmailRecord.setStuId(course.getStuId());
                    tSendEmailRecord.setTeacherId(course.getTeacherId());
                    tSendEmailRecordDao.insertSelective(tSendEmailRecord);
                }
            }
        }
    }

    /**
     * 通过微信发送续费提醒
     * @param tCourse
     * @param pendingCount
     * @param teacher
     */
	private void sendRenewMessage(TCourse tCourse, Integer pendingCount,TTeacher teacher) {
        //查询学生详情
        TStudent tStudent = tStudentDao.findOne(tCourse.getStuId());
        // Loads the course's student and that student's WeChat binding, then hands them to
        // WechatMessageService along with the teacher, class name and pendingCount (2 or 1 from
        // the caller). Any handling of a null binding is left to that service.
        TWechat tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());
        wechatMessageService.sendStudentByGoOnClass(tStudent, tWechat, teacher, tCourse.getClassname(), pendingCount);
    }
}
