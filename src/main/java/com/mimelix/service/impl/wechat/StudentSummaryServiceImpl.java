/*
 * Builds a teacher's review summary from student feedback and records new feedback from a student.
 * list loads the teacher and that teacher's feedback rows, fills a time-range string on each row
 * and averages the star ratings into one result object. save inserts at most one feedback row per
 * session and student. It then starts a background thread that converts the lesson start to the
 * teacher's timezone, emails the teacher when the login name is a valid email address, and logs
 * that email in the send-email record table.
 */
package com.mimelix.service.impl.wechat;

import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.enums.TeacherTypeEnum;
import com.mimelix.form.wechat.StudentSummarySaveForm;
import com.mimelix.mysql.domain.TCountry;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStuFeeback;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.mapper.TCountryDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStuFeebackDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.result.wechat.StudentSumaryInfo;
import com.mimelix.result.wechat.StudentSummarysResult;
import com.mimelix.service.wechat.StudentSummaryService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.CheckFormatUtils;
import com.mimelix.utils.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 类描述：微信端 学生评价
 *
 */
@Service
public class StudentSummaryServiceImpl implements StudentSummaryService {

    @Autowired
    private TStuFeebackDao tStuFeebackDao;

    @Autowired
    private TTeacherDao tTeacherDao;

    @Autowired
    private TCoursesessionDao tCoursesessionDao;

    @Autowired
    private TCountryDao tCountryDao;

    @Autowired
    private TLoginDao tLoginDao;

    @Autowired
    private TCustTimezoneDao tCustTimezoneDao;

    @Autowired
    private TStudentDao tStudentDao;

    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    @Override
    public StudentSummarysResult list(Integer teacherId) {
        TTeacher tTeacher = tTeacherDao.findOne(teacherId);
        List<StudentSumaryInfo> studentSumaryInfoList = tStuFeebackDao.findListByTeacherId(teacherId);
        // Stays null when the teacher has no feedback, so the result carries no average rather
        // than a zero.
        Integer averageStar = null;
        if(!CollectionUtils.isEmpty(studentSumaryInfoList)) {
            // One loop both sums the stars and formats each row's lesson time.
            averageStar = 0;
            for(StudentSumaryInfo studentSumaryInfo : studentSumaryInfoList) {
                averageStar += studentSumaryInfo.getStar();
                Date starttime = studentSumaryInfo.getStarttime();
                String beginHour = DateUtils.formatDate(starttime,  "HH:mm");
                String dayAndYearStr = DateUtils.formatDate(starttime, "yyyy-MM-dd");
                // The end time is the start plus the lesson duration in minutes, e.g. start 09:30
                // with duration 45 gives the range 09:30-10:15 after the date.
                String endHour = DateUtils.formatDate(org.apache.commons.lang.time.DateUtils.addMinutes(starttime, studentSumaryInfo.getDuration()), "HH:mm");
                String dateStr = dayAndYearStr + " " + beginHour + "-" + endHour;
                studentSumaryInfo.setStarttimeDesc(dateStr);
            }
            // Integer division truncates, e.g. stars 5, 4 and 4 sum to 13 and give 13 / 3 = 4.
            averageStar = averageStar / studentSumaryInfoList.size();
        }
        // The teacher loaded above is dereferenced here and below, so teacherId must name an
        // existing teacher; a missing country only leaves countryName unset.
        TCountry country = tCountryDao.findOne(tTeacher.getCountry());
        StudentSummarysResult result = new StudentSummarysResult();
        result.setTeacherId(teacherId);
        result.setFirstName(tTeacher.getFirstName());
        result.setLastName(tTeacher.getLastName());
        result.setAvatar(tTeacher.getAvatar());
        result.setCountry(tTeacher.getCountry());
        if(Objects.nonNull(country)){
            result.setCountryName(country.getName());
        }
        result.setTeacherType(tTeacher.getTeacherType());
        result.setTeacherTypeDesc(TeacherTypeEnum.transferTypeToDesc(tTeacher.getTeacherType()));
        result.setAverageStar(averageStar);
        result.setStudentSumaryInfoList(studentSumaryInfoList);
        return result;
    }

    @Override
    public void save(StudentSummarySaveForm form, TStudent student) {
        // A student can leave one feedback per session; a repeat submission returns with no insert
        // and no email.
        TStuFeeback tStuFeeback = tStuFeebackDao.findBySessionidAndStuId(form.getSessionid(), student.getStuId());
        if (Objects.nonNull(tStuFeeback)) {
            return;
        }
        // The session supplies the feedback's teacher id and, in the background thread, the start
        // time, duration and course id used for the email and its record.
        TCoursesession tCoursesession = tCoursesessionDao.findOne(form.getSessionid());
        tStuFeeback = new TStuFeeback();
        tStuFeeback.setSessionid(form.getSessionid());
        tStuFeeback.setStuId(student.getStuId());
        tStuFeeback.setTeacherId(tCoursesession.getTeacherId());
        tStuFeeback.setFeeback(form.getFeedback());
        tStuFeeback.setStar(form.getStar());
        tStuFeeback.setCreateTime(new Date());

        // The feedback is inserted before the thread starts, so it is stored whatever happens to
        // the email step.
        tStuFeebackDao.insertSelective(tStuFeeback);
        // The anonymous Runnable may only capture effectively final locals, and tStuFeeback was
        // reassigned above, so this unchanging copy is what the email receives.
        TStuFeeback finalTStuFeeback = tStuFeeback;
        // Runs the email work on a new thread so save returns right after the insert; exceptions
        // thrown inside it do not reach the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TTeacher teacher = tTeacherDao.findOne(tCoursesession.getTeacherId());
                TLogin teacherTLogin = tLoginDao.findOne(teacher.getLoginId());

                // startDate stays null when the teacher has no timezone set.
                Date startDate = null;
                String timezone = teacher.getTimezone();
                if (timezone != null) {
                    TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
                    // A matching custom timezone row drives the conversion; otherwise the
                    // teacher's timezone string goes to the default conversion.
                    if (tCustTimezone != null) {//夏令时
                        startDate = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);
                    } else {
                        startDate = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
                    }
                }

                String loginName = teacherTLogin.getLoginName();
                // Only login names that pass the email format check get a message and a record;
                // other login names skip both.
                if (loginName != null && CheckFormatUtils.checkEmail(loginName)) {
                    //发邮件
                    MimelixEmailMessageUtils.sendTeacherByStudentFeedback(loginName, teacher, student,
                            DateUtils.formatDateToDay(startDate),
                            DateUtils.getHHmmString(startDate, tCoursesession.getDuration()),
                            finalTStuFeeback, SystemConfig.Admin.ADMIN_EMAIL);

                    // The record is written only after the send call returns, and logs the
                    // teacher's address, course id, student id and teacher id.
                    TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                    tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
                    tSendEmailRecord.setEmail(loginName);
                    tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_STUDENT_FEEDBACK);
                    // The email type and the record type are set to the same constant.
                    tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_STUDENT_FEEDBACK);
                    tSendEmailRecord.setCid(tCoursesession.getCid());
                    tSendEmailRecord.setStuId(student.getStuId());
                    tSendEmailRecord.setTeacherId(tCoursesession.getTeacherId());
                    tSendEmailRecordDao.insertSelective(tSendEmailRecord);
                }
            }
        }).start();
    }
}
