/*
 * Lets a teacher list their own upcoming unconfirmed sessions within a date window, then mark a
 * chosen set of them as teacher leave, with a replacement session and notifications for each one.
 * The search path works in steps: initAndCheckStartDataStr turns the teacher-local dates in the
 * form into query bounds, the DAO fetches the sessions, and teachingResultListToSessionListBean
 * turns each row back into teacher-local display text. The confirm path writes one leave record.
 * For each session id it checks the session, sets leave status, inserts a copied replacement
 * session with its student links, and queues notifications through sendEmailAndWechatMessage. The
 * only shared state is the injected DAOs and services; the search form is mutated before it is
 * read.
 */
package com.mimelix.service.impl.teacher;

import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.teacher.CourseTeachingListForm;
import com.mimelix.form.teacher.MultipleLeavesComfirmForm;
import com.mimelix.form.teacher.MultipleLeavesPageSearchForm;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCourseSessionStudent;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherMultipleLeavesRecordWithBLOBs;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TConsultantDao;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCourseStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TNationDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStuFeebackDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherCommentsDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.mysql.mapper.TTeacherMultipleLeavesRecordDao;
import com.mimelix.mysql.mapper.TWechatDao;
import com.mimelix.result.LeaveCourseResult;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.teacher.CourseTeachingResult;
import com.mimelix.result.teacher.MultipleLeavesPageSearchResult;
import com.mimelix.service.TCourseService;
import com.mimelix.service.TCoursesessionService;
import com.mimelix.service.UploadPhotoService;
import com.mimelix.service.teacher.TeacherMultipleLeaveService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.ThreadPoolUtils;
import com.mimelix.wechat.service.WechatMessageService;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class TeacherMultipleLeaveServiceImpl implements TeacherMultipleLeaveService {

    private static final Logger log = LoggerFactory.getLogger(TeacherMultipleLeaveServiceImpl.class);


    @Autowired
    private TTeacherDao tTeacherDao;
    @Autowired
    private TCustTimezoneDao tCustTimezoneDao;
    @Autowired
    private TCoursesessionDao tCoursesessionDao;

    @Autowired
    private TTeacherMultipleLeavesRecordDao tTeacherMultipleLeavesRecordDao;

    @Autowired
    private TCoursesessionService tCoursesessionService;
    @Autowired
    private TCourseDao tCourseDao;

    @Autowired
    UploadPhotoService uploadPhotoService;
    @Autowired
    TNationDao tNationDao;

    @Autowired
    TLoginDao tLoginDao;

    @Autowired
    TStudentDao tStudentDao;

    @Autowired
    TCourseService tCourseService;

    @Autowired
    TWechatDao tWechatDao;

    @Autowired
    TStudentConsultantDao tStudentConsultantDao;


    @Autowired
    TConsultantDao tConsultantDao;

    @Autowired
    TStuFeebackDao tStuFeebackDao;
    @Autowired
    TTeacherCommentsDao tTeacherCommentsDao;

    @Autowired
    WechatMessageService wechatMessageService;

    @Autowired
    private TCourseStudentDao tCourseStudentDao;

    @Autowired
    private TCourseSessionStudentDao tCourseSessionStudentDao;

    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    /**
     * Loads the teacher by form.getTeacherId() to get the time zone and the optional custom time
     * zone row, which may be null; every later conversion falls back to the plain zone id when it
     * is. initAndCheckStartDataStr must run before the query form is built, because it fills in
     * searchStartDataStr and searchEndDataStr.
     */
    @Override
    public MultipleLeavesPageSearchResult multipleLeavesPageSearch(MultipleLeavesPageSearchForm form) {
        TTeacher teacher = tTeacherDao.findOne(form.getTeacherId());
        String timezone = teacher.getTimezone();
        TCustTimezone custTimezone = tCustTimezoneDao.findByTimezone(timezone);
        //初始化搜索时间
        initAndCheckStartDataStr(form,timezone,custTimezone);

        CourseTeachingListForm queryForm = new CourseTeachingListForm();
        queryForm.setTeacherId(form.getTeacherId());
        // These are the computed query bounds, not the dates the teacher typed. The end bound is
        // only written by initAndCheckStartDataStr when an end date was given.
        queryForm.setStartDate(form.getSearchStartDataStr());
        queryForm.setEndDate(form.getSearchEndDataStr());
        List<CourseTeachingResult> teachingResultList = tCoursesessionDao.courseTeachingListForUnConfirmed(queryForm);
        List<MultipleLeavesPageSearchResult.SessionListBean> sessionListBeanList = teachingResultListToSessionListBean(teachingResultList, timezone, custTimezone);

        MultipleLeavesPageSearchResult result = new MultipleLeavesPageSearchResult();
        // The echoed start date is the teacher-local display date. When the caller left it empty,
        // initAndCheckStartDataStr has already replaced it with the date twelve hours from now.
        result.setStartDataStr(form.getStartDataStr());
        result.setEndDataStr(form.getEndDataStr());
        result.setSessionList(sessionListBeanList);

        return result;
    }

    /**
     * The whole loop runs in one transaction, so any exception rolls back the leave record and
     * every status change and new session from earlier ids in the same call.
     */
    @Transactional(rollbackFor = Throwable.class)
    @Override
    public ReturnMessageResult multipleLeavesComfirm(MultipleLeavesComfirmForm form) {
        // sessionIdStr is a comma-separated id list, so "12,15" gives two loop passes. The form
        // must carry a non-null teacher. An empty id string or a teacher without an id returns
        // null before anything is written.
        String sessionIdStr = form.getSessionIdStr();
        TTeacher teacher = form.getTeacher();
        Integer teacherId = teacher.getTeacherId();
        if (StringUtils.isEmpty(sessionIdStr) || Objects.isNull(teacherId)) {
            return null;
        }

        //NEW INSERT LOG
        TTeacherMultipleLeavesRecordWithBLOBs tTeacherMultipleLeavesRecord = new TTeacherMultipleLeavesRecordWithBLOBs();
        tTeacherMultipleLeavesRecord.setTeacherId(teacherId);
        tTeacherMultipleLeavesRecord.setSessionIdStr(sessionIdStr);
        tTeacherMultipleLeavesRecord.setNotes(form.getLeaveNote());
        tTeacherMultipleLeavesRecord.setCreater(teacherId.toString());
        // One record is written per request, before any id is checked. It stores the raw id
        // string, including ids that the loop later skips.
        tTeacherMultipleLeavesRecordDao.insertSelective(tTeacherMultipleLeavesRecord);
        ReturnMessageResult messageResult = new ReturnMessageResult();
        // Integer.valueOf accepts no spaces, so "12, 15" throws on " 15". Under the transactional
        // annotation, that rolls back everything done in this call.
        String str[] = sessionIdStr.split(",");
        for (String s : str) {
            Integer sessionid = Integer.valueOf(s);
            // A false result skips the id quietly. The final message is the same whether every id
            // was processed or all were skipped.
            Boolean checkValue = tCoursesessionService.checkCoursesessionStatus(sessionid, null);
            if (!checkValue) {
                log.warn("课程状态修改过了");
                continue;
            }
            TCoursesession tCoursesession = tCoursesessionDao.findOne(sessionid);
            // The id list comes from the request, so this check keeps a teacher from changing
            // another teacher's session; such ids are only logged.
            if (!teacherId.equals(tCoursesession.getTeacherId())) {
                log.warn("课次不属于当前老师, sessionId={}, teacherId={}", sessionid, teacherId);
                continue;
            }
            TCourse tCourse = tCourseDao.findOne(tCoursesession.getCid());
            TStudent tStudent = tStudentDao.findOne(tCourse.getStuId());
            tLoginDao.findOne(tStudent.getLoginId());
            TTeacher tTeacher = tTeacherDao.findOne(tCoursesession.getTeacherId());
            TLogin teacherLogin = tLoginDao.findOne(tTeacher.getLoginId());
            tStudentConsultantDao.findByStudentId(tCourse.getStuId());
            tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());
            // The leave status is saved before the course's students are checked. A course with no
            // linked students therefore ends up with the session on leave but no replacement and
            // no notifications.
            tCoursesession.setStatus(MimelixConstant.COURSE_STATUS_LEAVE_TEACHER);
            tCoursesession.setUpdateTime(new Date());
            tCoursesessionDao.updateByIdSelective(tCoursesession);
            TCoursesession newCoursesession = new TCoursesession();
            //得到替补课程的信息
            List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 1);
            // The student list is read before the replacement is inserted. It is used both for the
            // new session links and for the per-student notifications.
            List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
            if(CollectionUtils.isEmpty(addBeforeStudentIdList)){
                log.warn("课程没有关联的学生");
                continue;
            }
            if (leaveCourseResults != null && leaveCourseResults.size() > 0) {
                LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
                // The copy starts from the leave session, minus its update time. Clearing
                // sessionid, createTime and status then makes the insert produce a new row instead
                // of another write to the same one.
                BeanUtils.copyProperties(tCoursesession, newCoursesession, "updateTime");
                newCoursesession.setTeacherId(tCoursesession.getTeacherId());
                newCoursesession.setCreateTime(null);
                // timeLength is a string; a non-numeric value throws here and rolls back the call.
                newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
                newCoursesession.setSessionid(null);
                newCoursesession.setStatus(null);
                // If parsing fails, the exception is only printed, so the replacement keeps the
                // start time copied from the original session.
                try {
                    newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                newCoursesession.setIsSystem(1);
                newCoursesession.setStuId(tCoursesession.getStuId());
                // The rate depends on course type 100001 against any other type. A null teacher
                // rate leaves whatever rate copyProperties brought over from the original session.
                if (tCourse.getType() == 100001) {
                    if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(BigDecimal.valueOf(tTeacher.getOneOnOne()));
                } else {
                    if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(BigDecimal.valueOf(tTeacher.getOneOnMultiple()));
                }
                // The link rows below read newCoursesession.getSessionid(), so this insert must
                // fill the generated id back into the object.
                tCoursesessionDao.insertSelective(newCoursesession);
                //为新课次关联课程的学生
                List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
                // One link row is made per course student, each recorded with the requesting
                // teacher's login id as its creator.
                for (Integer stuId : addBeforeStudentIdList) {
                    TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                    tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
                    tCourseSessionStudent.setStudentId(stuId);
                    tCourseSessionStudent.setCreater(String.valueOf(teacher.getLoginId()));
                    tCourseSessionStudentList.add(tCourseSessionStudent);
                }
                tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);
            }
            // This receives the original session, now on leave, so the messages describe the
            // cancelled time rather than the replacement slot.
            sendEmailAndWechatMessage(form, tCoursesession, tCourse, tTeacher, teacherLogin, addBeforeStudentIdList);
        }
        // Flag 0 and this fixed text are returned whenever the loop finishes without throwing.
        messageResult.setFlag(0);
        messageResult.setMessage("老师请假，保存成功,课程顺延");
        return messageResult;
    }

    /**
     * Wraps all message sending in a Runnable handed to ThreadPoolUtils, so the confirm call
     * returns without waiting for emails or WeChat messages. For each student it sends one email,
     * one email record and one WeChat message, then sends a single email and record for the
     * teacher of the session. The objects it captures are read later on the pool thread.
     */
    private void sendEmailAndWechatMessage(MultipleLeavesComfirmForm form, TCoursesession tCoursesession, TCourse tCourse, TTeacher tTeacher, TLogin teacherLogin, List<Integer> addBeforeStudentIdList) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (Integer stuId : addBeforeStudentIdList
                ) {
                    TStudent tStudent = tStudentDao.findOne(stuId);
                    TLogin studentLogin = tLoginDao.findOne(tStudent.getLoginId());
                    TStudentConsultant studentConsultant = tStudentConsultantDao.findByStudentId(stuId);
                    TWechat tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());

                    List<String> addressList = new ArrayList<>();
                    // The admin address is on every student email. The consultant's address is
                    // added only when a consultant row exists and its email is not the literal
                    // "admin".
                    addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
                    if (studentConsultant != null && !"admin".equals(studentConsultant.getConsultantEmail())) {
                        addressList.add(studentConsultant.getConsultantEmail());
                    }
                    // The student email formats the stored start time directly, with no zone
                    // conversion; only the teacher email below converts it.
                    MimelixEmailMessageUtils.sendStudentByTeacherLeaveClass(studentLogin.getLoginName(),
                            addressList,
                            tStudent, tTeacher,
                            studentConsultant, DateUtils.formatDateToDay(tCoursesession.getStarttime()),
                            DateUtils.getHHmmString(tCoursesession.getStarttime(), tCoursesession.getDuration()),
                            DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));

                    // Each student email gets its own record, with emailType and recordType set to
                    // the same constant.
                    TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                    tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
                    tSendEmailRecord.setEmail(studentLogin.getLoginName());
                    tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
                    tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
                    tSendEmailRecord.setCid(tCourse.getCid());
                    tSendEmailRecord.setStuId(tStudent.getStuId());
                    tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
                    tSendEmailRecordDao.insertSelective(tSendEmailRecord);
                    // The WeChat message carries the original session id and the teacher's leave
                    // note from the form.
                    wechatMessageService.sendStudentByTeacherLeaveClass(tStudent, tWechat,
                            tTeacher, studentConsultant,
                            DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy年MM月dd日"),
                            DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()),
                            tCoursesession.getSessionid(), form.getLeaveNote());
                }
                // The teacher's copy is shown in the teacher's local time. The custom time zone
                // row takes precedence, and the plain zone id is used only when no row matches.
                String timezone = tTeacher.getTimezone();
                TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
                Date starttime;
                if (tCustTimezone != null) {
                    starttime = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);

                } else {
                    starttime = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
                }
                // The teacher gets one email per session, however many students are linked. The
                // student name comes from the course's stuEnName, not from the per-student loop.
                MimelixEmailMessageUtils.sendTeacherByLeaveClassEmail(teacherLogin.getLoginName(), tTeacher,
                        tCourse.getStuEnName(), DateUtils.formatDateToDay(starttime), DateUtils.getHHmmString(starttime, tCoursesession.getDuration()), DateUtils.getEnglishWeekNumberOfDate(starttime));
                TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
                tSendEmailRecord.setEmail(teacherLogin.getLoginName());
                tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_LEAVE_CLASS_EMAIL);
                tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_LEAVE_CLASS_EMAIL);
                tSendEmailRecord.setCid(tCourse.getCid());
                // Unlike the student records, which use each looped student, this record uses the
                // course's own stuId.
                tSendEmailRecord.setStuId(tCourse.getStuId());
                tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
                tSendEmailRecordDao.insertSelective(tSendEmailRecord);
            }
        };
        ThreadPoolUtils.execute(runnable);
    }

    /**
     * Returns the shared immutable empty list when there are no rows, so callers must not add to
     * the result. Only rows whose status is null or unconfirmed are kept; other rows are dropped.
     */
    private List<MultipleLeavesPageSearchResult.SessionListBean> teachingResultListToSessionListBean(List<CourseTeachingResult> teachingResultList, String timezone, TCustTimezone custTimezone) {
        if (CollectionUtils.isEmpty(teachingResultList)) {
            return Collections.EMPTY_LIST;
        }
        List<MultipleLeavesPageSearchResult.SessionListBean> sessionListBeanList = new ArrayList<>(teachingResultList.size());
        teachingResultList.forEach(courseTeachingResult -> {
            Integer status = courseTeachingResult.getStatus();
            if (status == null || status.equals(MimelixConstant.COURSE_STATUS_UMCONFIRMED)) {
                Date starttime = courseTeachingResult.getStarttime();
                // The default-zone conversion is always computed, then replaced by the custom time
                // zone result when a row exists.
                Date teacTime = TimeZoneUtil.Date2TimezoneDefault(starttime, timezone);
                if (custTimezone != null) {
                    teacTime = TimeZoneUtil.findTimeByCustomerDate(starttime, custTimezone);
                }
                Integer duration = courseTeachingResult.getDuration();
                String classDataStr = DateUtils.formatDate(teacTime, "yyyy-MM-dd");
                // The end time is start plus duration in minutes. For example, a 10:00 start and
                // duration 45 add 45 × 60 × 1000 ms, giving "10:00-10:45". A null duration throws.
                String classTimeStr = DateUtils.formatDate(teacTime, "HH:mm")
                        + "-" +
                        DateUtils.formatDateToHHmm(new Date(teacTime.getTime() + duration * 60 * 1000L));
                MultipleLeavesPageSearchResult.SessionListBean sessionListBean = new MultipleLeavesPageSearchResult.SessionListBean();
                sessionListBean.setSessionid(courseTeachingResult.getSessionid());
                sessionListBean.setClassDataStr(classDataStr);
                sessionListBean.setClassTimeStr(classTimeStr);
                sessionListBean.setStudentNameStr(courseTeachingResult.getStunames());
                sessionListBeanList.add(sessionListBean);
            }
        });
        return sessionListBeanList;
    }

    /**
     * Turns the teacher-local start and end dates in the form into "yyyy-MM-dd HH:mm:ss" query
     * bounds, written back into the form. The start bound is always set; the end bound only when
     * an end date is given. Given dates are parsed as local midnight and shifted from the
     * teacher's zone to GMT+08:00, or through the custom time zone row when one exists.
     */
    private void initAndCheckStartDataStr(MultipleLeavesPageSearchForm form, String timezone, TCustTimezone custTimezone) {
        //初始化
        String startDataStr = form.getStartDataStr();
        if (StringUtils.isEmpty(startDataStr)) {
            Date now = new Date();
            // With no start date, the bound is twelve hours from now. The displayed date is that
            // instant in teacher-local time, but the search string formats the same instant
            // without conversion.
            now = DateUtils.addTimeByType(now, Calendar.HOUR, 12);
            Date teacTime = TimeZoneUtil.Date2TimezoneDefault(now, timezone);
            if (custTimezone != null) {
                teacTime = TimeZoneUtil.findTimeByCustomerDate(now, custTimezone);
            }
            form.setStartDataStr(DateUtils.formatDate(teacTime, "yyyy-MM-dd"));
            form.setSearchStartDataStr(DateUtils.formatDate(now, "yyyy-MM-dd HH:mm:ss"));
        } else {
            Date now = new Date();
            // The typed date is read at midnight and then shifted, so the bound is the start of
            // that teacher-local day expressed in the query's zone.
            Date date = DateUtils.parseDate(startDataStr, "yyyy-MM-dd");
            Date teacTime = DateUtils.convertTimezone(date, TimeZoneUtil.getTimeZone(timezone), TimeZone.getTimeZone("GMT+08:00"));
            if (custTimezone != null) {
                teacTime = TimeZoneUtil.reversalTimeByCustomerDate(date, custTimezone);
            }
            // The twelve-hour lead is measured from the server's current instant, the same way as
            // in the empty-date branch.
            Date dateAfterAdd = DateUtils.addTimeByType(now, Calendar.HOUR, 12);
            // The search start is never earlier than twelve hours from now, the same bound used
            // when no start date is given, so sessions too close to now can never be picked.
            if (dateAfterAdd.after(teacTime)) {
                teacTime = DateUtils.addTimeByType(now, Calendar.HOUR, 12);
            }
            form.setSearchStartDataStr(DateUtils.formatDate(teacTime, "yyyy-MM-dd HH:mm:ss"));
        }
        String endDataStr = form.getEndDataStr();
        // A blank end date leaves searchEndDataStr untouched, so the query form gets whatever
        // value the incoming form already held.
        if (StringUtils.isNotBlank(endDataStr)) {
            Date now = new Date();
            Date date = DateUtils.parseDate(endDataStr, "yyyy-MM-dd");
            Date teacTime = DateUtils.convertTimezone(date, TimeZoneUtil.getTimeZone(timezone), TimeZone.getTimeZone("GMT+08:00"));
            if (custTimezone != null) {
                teacTime = TimeZoneUtil.reversalTimeByCustomerDate(date, custTimezone);
            }
            Date dateAfterAdd = DateUtils.addTimeByType(now, Calendar.HOUR, 12);
            // An end date earlier than that bound is replaced with one day from now, a different
            // offset from the one used in the check.
            if (dateAfterAdd.after(teacTime)) {
                teacTime = DateUtils.addTimeByType(now, Calendar.DATE, 1);
            }
            // Calendar.getInstance uses the JVM's default zone, so the 23:59:59 end of day is set
            // in that zone after the shift.
            Calendar instance = Calendar.getInstance();
            instance.setTime(teacTime);
            // The end bound becomes 23:59:59 of that day, so the whole last day is included in the
            // search.
            instance.set(Calendar.HOUR_OF_DAY, 23);
            instance.set(Calendar.MINUTE, 59);
            instance.set(Calendar.SECOND, 59);
            form.setSearchEndDataStr(DateUtils.formatDate(instance.getTime(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Prints the current time plus eight hours, using Date's default toString in the JVM zone; it
     * touches no service state.
     */
    public static void main(String[] args) {


        Date date = DateUtils.addTimeByType(new Date(), Calendar.HOUR, 8);
        System.out.println(date);
    }
}
