/*
 * Builds a teacher's bookable-time grid and handles the actions that change it. getWorkTimeTale
 * reads the teacher's weekly work-time rows and moves past-dated ones forward. It copies the
 * offered slots onto each requested day, then overlays the teacher's course sessions as half-hour
 * slots. genTeacherWorkTimeResult packs the grid, with slot labels offset to the teacher's time
 * zone. addWorkTime replaces one weekly slot. addTempCource moves a course session to a new time
 * only after checkTeacherTime finds no overlap, soft-deleting the old row, inserting a copy, then
 * emailing the teacher and logging the email.
 */
package com.mimelix.service.impl.teacher;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCourseSessionStudent;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherComments;
import com.mimelix.mysql.domain.TTeacherWorkTime;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCourseStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherCommentsDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.mysql.mapper.TTeacherWorkTimeDao;
import com.mimelix.otherbean.TTeacherWorkTimeBean;
import com.mimelix.result.teacher.TeacherWorkTimeResult;
import com.mimelix.service.teacher.TeaWorkTimeService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.DateUtils;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Slot numbers used throughout count half hours of the day from 1, so hour h and minute m fall in
 * slot h*2+1 plus 1 when m is 30 or more.
 */
@Service("teaWorkTimeService")
public class TeaWorkTimeServiceImpl implements TeaWorkTimeService {

    @Autowired
    TTeacherWorkTimeDao tTeacherWorkTimeDao;

    @Autowired
    TCoursesessionDao tCoursesessionDao;

    @Autowired
    TTeacherDao tTeacherDao;

    @Autowired
    TCustTimezoneDao tCustTimezoneDao;

    @Autowired
    TLoginDao tLoginDao;

    @Autowired
    TStudentDao tStudentDao;

    @Autowired
    TCourseDao tCourseDao;

    @Autowired
    TTeacherCommentsDao tTeacherCommentsDao;

    @Autowired
    private TCourseStudentDao tCourseStudentDao;

    @Autowired
    private TCourseSessionStudentDao tCourseSessionStudentDao;

    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    @Override
    public TeacherWorkTimeResult getWorkTimeTale(int teaId, int days) {
        Date now = new Date();
        ZoneId zoneId = ZoneId.systemDefault();
        // Today as an eight-digit yyyyMMdd integer; numeric order of such values matches calendar
        // order, which the day comparisons below rely on.
        int day = Integer.valueOf(DateUtils.formatDate(now, "yyyyMMdd"));
        //老师原本的可预约时间表
        List<TTeacherWorkTimeBean> workTimeByTeacherId = tTeacherWorkTimeDao.findWorkTimeByTeacherId(teaId)
                .stream().map(TTeacherWorkTimeBean::new).collect(Collectors.toList());
        // Keys are later looked up with java.time day-of-week values, 1 for Monday to 7 for
        // Sunday, so stored weekDay values must use the same numbering.
        Map<Integer, List<TTeacherWorkTimeBean>> timeTable = workTimeByTeacherId.stream().collect(Collectors.groupingBy(TTeacherWorkTime::getWeekDay));

        IntStream.range(1, 8).forEach(weekDay -> {
            List<TTeacherWorkTimeBean> tTeacherWorkTimes = timeTable.get(weekDay);
            if (tTeacherWorkTimes != null) {
                // Past-dated entries with status 20 are dropped outright; the past-dated ones that
                // remain are moved forward one week by the next step.
                tTeacherWorkTimes.removeIf(t -> t.getDay() < day && t.getStatus().equals(20));

                tTeacherWorkTimes.stream().filter(t -> t.getDay() < day).forEach(t -> {
                    t.setDay(addSevenDay(t.getDay()));
                });
            }
        });

        Map<Integer, List<TTeacherWorkTimeBean>> timeTableTemp = new HashMap<>();
        // For each of the requested days starting today, status-10 entries of that weekday are
        // cloned for that date; with days above 7 a weekday is hit twice and collects two sets of
        // clones, and days of 0 or less adds nothing.
        IntStream.range(0, days).forEach(dayAdd -> {
            Date date = org.apache.commons.lang.time.DateUtils.addDays(now, dayAdd);
            Integer weekDayNum = date.toInstant().atZone(zoneId).toLocalDate().getDayOfWeek().getValue();
            List<TTeacherWorkTimeBean> tTeacherWorkTimeBeans = timeTable.get(weekDayNum);
            if(tTeacherWorkTimeBeans != null && !tTeacherWorkTimeBeans.isEmpty()){
                List<TTeacherWorkTimeBean> collect = tTeacherWorkTimeBeans
                        .stream().filter(t -> t.getStatus().equals(10))
                        .map(t -> t.clone(date)).collect(Collectors.toList());

                // Clones are kept apart while looping so the status-10 filter above never sees
                // clones made on an earlier pass.
                timeTableTemp.putIfAbsent(weekDayNum, new ArrayList<>());
                timeTableTemp.get(weekDayNum).addAll(collect);
            }
        });

        IntStream.range(1, 8).forEach(weekDay -> {
            List<TTeacherWorkTimeBean> tTeacherWorkTimes = timeTable.get(weekDay);
            List<TTeacherWorkTimeBean> tTeacherWorkTimeBeans = timeTableTemp.get(weekDay);
            // timeTable always holds this weekday when the temp list does, since clones come only
            // from non-empty timeTable lists.
            if (tTeacherWorkTimes != null && tTeacherWorkTimeBeans != null && !tTeacherWorkTimeBeans.isEmpty()) {
                tTeacherWorkTimes.addAll(tTeacherWorkTimeBeans);

                // Sorted by date first and slot second, so each weekday list reads in calendar and
                // clock order.
                tTeacherWorkTimes.sort(TeaWorkTimeServiceImpl::compareByTimeRange);
            }
        });

        //已预约的课程
        Date endTime = org.apache.commons.lang.time.DateUtils.addDays(now, days);
        // Sessions the DAO returns for this teacher up to now plus the requested days; each is
        // spread over the half-hour slots it touches.
        List<TCoursesession> coursesessions = tCoursesessionDao.findNoCompleteListByTeacheridAndEndTime(teaId, endTime);
        for (TCoursesession csr : coursesessions) {
            Instant instant = csr.getStarttime().toInstant();
            int dayCourse = Integer.valueOf(DateUtils.formatDate(csr.getStarttime(), "yyyyMMdd"));
            // Sessions dated before today are skipped, matching the grid, which begins today.
            if (dayCourse<day){
                continue;
            }

            // Weekday and clock time are read in the server's default zone, the same zone used to
            // pick weekdays for the clones.
            int weekDayNum = instant.atZone(zoneId).getDayOfWeek().getValue();

            LocalDateTime localDateTime = instant.atZone(zoneId).toLocalDateTime();

            int hour = localDateTime.getHour();
            int minute = localDateTime.getMinute();

            // Start is rounded down to its half hour and minute becomes the half-hour flag: 09:45
            // becomes 09:30 with flag 1, 09:10 becomes 09:00 with flag 0, and an exact hour keeps
            // minute 0.
            LocalDateTime startTemp = localDateTime;
            //向下取值
            if(minute>0 && minute <30){
               startTemp = localDateTime.minusMinutes(minute);
               minute = 0;
            }

            if(minute >= 30){
               startTemp = localDateTime.minusMinutes(minute - 30);
                minute = 1;
            }

            // 09:45 gives 9*2+1+1 = 20, the slot covering 09:30 to 10:00.
            int startRange = hour * 2 + 1 + minute;
            // End is computed from the unrounded start, then rounded up to the next half hour; an
            // end exactly on :00 or :30 is left as is.
            LocalDateTime endCsrTime = localDateTime.plusMinutes(csr.getDuration());
            int endTimeMinute = endCsrTime.getMinute();
            //向上取值
            if(endTimeMinute >0 && endTimeMinute <30){
                endCsrTime = endCsrTime.plusMinutes(30L - endTimeMinute);
            }

            if(endTimeMinute > 30){
                endCsrTime = endCsrTime.plusMinutes(60L - endTimeMinute);
            }
            Duration between = Duration.between(startTemp, endCsrTime);

            // Slot count is the rounded span divided by 30, rounded up: 09:45 for 50 minutes ends
            // 10:35, rounds to 11:00, spans 90 minutes from 09:30, gives 3 slots, so endRange is
            // 23 and slots 20, 21 and 22 are covered.
            int endRange = startRange + Double.valueOf(Math.ceil(between.toMinutes() / 30.0)).intValue();

            //含头不含尾
            IntStream range = IntStream.range(startRange, endRange);

            List<TTeacherWorkTimeBean> tTeacherWorkTimes = timeTable.get(weekDayNum);
            // With no availability on this weekday, a list of getZhanKeBean entries is stored;
            // later sessions on the same weekday then go through the matching branch against that
            // list.
            if (tTeacherWorkTimes == null) {
                List<TTeacherWorkTimeBean> collect = range.boxed().map(r -> TTeacherWorkTimeBean.getZhanKeBean(weekDayNum, dayCourse, r)).collect(Collectors.toList());
                timeTable.put(weekDayNum, collect);
                continue;
            }
            range.forEach(r -> {
                // A slot matches only on both slot id and date, so clones for other weeks of the
                // same weekday are untouched; unmatched slots get a getZhanKeBean entry, which
                // later sessions can then match.
                Optional<TTeacherWorkTimeBean> first = tTeacherWorkTimes.stream().filter(twt -> twt.getTimeRangeId().equals(r) && twt.getDay().equals(dayCourse)).findFirst();
                if (first.isPresent()) {
                    first.get().addStudentCourseTime();
                } else {
                    tTeacherWorkTimes.add(TTeacherWorkTimeBean.getZhanKeBean(weekDayNum, dayCourse, r));
                }
            });
        }

        return genTeacherWorkTimeResult(teaId, now, timeTable, days);
    }

    /**
     * Needs the teacher row to exist, since its time zone is read without a null check.
     */
    private TeacherWorkTimeResult genTeacherWorkTimeResult(
            int teaId,
            Date now ,
            Map<Integer, List<TTeacherWorkTimeBean>> timeTable,
            int days) {

        TeacherWorkTimeResult result = new TeacherWorkTimeResult();

        TTeacher teacher = tTeacherDao.findOne(teaId);
        String timezone = teacher.getTimezone();

        TCustTimezone custTimezone = tCustTimezoneDao.findByTimezone(timezone);
        // Default conversion by zone name, replaced by the customer time-zone record when one
        // exists for that name.
        Date teacTime = TimeZoneUtil.Date2TimezoneDefault(now, timezone);
        if(custTimezone!=null){
            teacTime = TimeZoneUtil.findTimeByCustomerDate(now, custTimezone);
        }
        // Minutes between server time and teacher time; passed to every slot label so it can be
        // shown in the teacher's zone.
        long between = ChronoUnit.MINUTES.between(now.toInstant(), teacTime.toInstant());
        // Labels cover slots 17 to 48 only, which by the slot formula run from 08:00 to the half
        // hour starting 23:30; entries in earlier slots still reach timeList.
        result.setTimeRangeIds(
            IntStream.range(17, 49)
                    .boxed().map(r -> result.new TimeRangeId(r, between)).collect(Collectors.toList())
        );
        // One title per requested day, counted from now by whole days.
        result.setDateTitles(
                IntStream.range(0, days)
                        .boxed().map(index -> getByIndex(now, index))
                        .map(TeacherWorkTimeResult.DateTitle::new).collect(Collectors.toList())
        );
        // All weekday lists are flattened and regrouped by each TimeItem's id.
        result.setTimeList(
            timeTable.values().stream().flatMap(v -> v.stream())
                .map(TeacherWorkTimeResult.TimeItem::new).collect(Collectors.groupingBy(TeacherWorkTimeResult.TimeItem::getId))
        );
        return result;
    }

    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public boolean addWorkTime(TTeacherWorkTime tTeacherWorkTime) {

        // Any existing row for the same teacher, weekday and slot is removed first, so a slot
        // holds at most one row written through here.
        tTeacherWorkTimeDao.deleteByTimeChange(tTeacherWorkTime.getTeacherId(), tTeacherWorkTime.getWeekDay(), tTeacherWorkTime.getTimeRangeId());

        // Clearing the id makes the insert create a new row rather than reuse a caller-supplied
        // key.
        tTeacherWorkTime.setId(null);
        // A status of 0 or less leaves the slot deleted, so the same call both sets and clears a
        // slot; the result is true either way.
        if (tTeacherWorkTime.getStatus() > 0) {
            tTeacherWorkTimeDao.insertSelective(tTeacherWorkTime);
        }
        return true;
    }

    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public boolean addTempCource(Date date, int cid, int teaId, int courseSessionId, String remark, TStudent tStudent) {
        // Returns false without changes for a course of type 100002, an already soft-deleted
        // session, or a new time that overlaps another session of the teacher.
        TCoursesession tCoursesession = tCoursesessionDao.findOne(courseSessionId);
        TCourse course = tCourseDao.findOne(tCoursesession.getCid());
        if(course.getType().equals(100002))
            return false;
        if (tCoursesession.getIsDelete() != 0)
            return false;
        if (!checkTeacherTime(teaId, date, tCoursesession.getDuration())) {
            return false;
        }

        TTeacher teacher = tTeacherDao.findOne(teaId);
        // The old session is soft-deleted by stamping isDelete with the current seconds value,
        // which the isDelete check above then treats as deleted.
        tCoursesession.setIsDelete(DateUtils.getNowSeconds());
        tCoursesession.setUpdateTime(new Date());
        tCoursesessionDao.updateByIdSelective(tCoursesession);

        // The same object is reused as the new row, so fields not reset here, including the rate
        // when the teacher has none set, carry over from the old session.
        tCoursesession.setSessionid(null);
        tCoursesession.setIsDelete(0);
        tCoursesession.setStarttime(date);
        tCoursesession.setTeacherId(teaId);
        tCoursesession.setCreateTime(new Date());
        tCoursesession.setUpdateTime(null);
        // Type 100001 takes the teacher's one-on-one rate and every other type takes the
        // one-on-multiple rate.
        if (course.getType() == 100001) {
            if (teacher.getOneOnOne() != null) tCoursesession.setRate(BigDecimal.valueOf(teacher.getOneOnOne()));
        } else {
            if (teacher.getOneOnMultiple() != null) tCoursesession.setRate(BigDecimal.valueOf(teacher.getOneOnMultiple()));
        }
        tCoursesessionDao.insertSelective(tCoursesession);


        //复制中间表
        List<Integer> addBeforeStudentIdList = this.tCourseStudentDao.findStudentIdListByCid(course.getCid());
        List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
        for (Integer stuId : addBeforeStudentIdList) {
            TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
            // getSessionid is read after insertSelective, so the insert must have set the new
            // row's id on the object for these links to point at it.
            tCourseSessionStudent.setCourseSessionId(tCoursesession.getSessionid());
            tCourseSessionStudent.setStudentId(stuId);
            // Each course student is linked to the new session, with the requesting student's
            // login id recorded as creater.
            tCourseSessionStudent.setCreater(String.valueOf(tStudent.getLoginId()));
            tCourseSessionStudentList.add(tCourseSessionStudent);
        }
        tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);




        String email = tLoginDao.findByTeacherId(teaId);
        // The email names the session's own student, which may differ from the requesting student
        // passed in.
        TStudent student = tStudentDao.findOne(tCoursesession.getStuId());


        //邮件时间处理
        String timezone = teacher.getTimezone();
        TCustTimezone custTimezone = tCustTimezoneDao.findByTimezone(timezone);
        Date teacTime = TimeZoneUtil.Date2TimezoneDefault(date, timezone);

        if(custTimezone!=null){
            teacTime = TimeZoneUtil.findTimeByCustomerDate(date, custTimezone);
        }
        // For a 50-minute session starting 09:30 teacher time, dateStr reads 09:30-10:20 followed
        // by a comma and the yyyy-MM-dd date.
        String beginHour = DateUtils.formatDate(teacTime,"HH:mm");
        String dayAndYearStr = DateUtils.formatDate(teacTime,"yyyy-MM-dd");
        String endHour = DateUtils.formatDate(org.apache.commons.lang.time.DateUtils.addMinutes(teacTime,tCoursesession.getDuration()),"HH:mm");
        String dateStr = beginHour +"-"+endHour+", "+dayAndYearStr;
        String comments ="";
        String className = course.getClassname();
        // Comments come from the teacher's comment on the course's last completed session and stay
        // empty when either lookup finds nothing.
        TCoursesession coursesession = this.tCoursesessionDao.findLastCompleteSessionByCid(course.getCid());
        if(coursesession!=null){
            TTeacherComments teacherComment = this.tTeacherCommentsDao.findBySessionid(coursesession.getSessionid());
            if(teacherComment!=null){
                comments = teacherComment.getComments();
            }
        }
        if(StringUtils.isBlank(remark)){
            remark ="";
        }
        MimelixEmailMessageUtils.sendToTeacherInstantClassRequestConfirm(email,teacher,student,dateStr,className,comments,remark);
        // 插入日志
        TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
        tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
        tSendEmailRecord.setEmail(email);
        tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TO_TEACHER_INSTANT_CLASS_REQUEST_CONFIRM);
        tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TO_TEACHER_INSTANT_CLASS_REQUEST_CONFIRM);
        tSendEmailRecord.setCid(course.getCid());
        tSendEmailRecord.setStuId(student.getStuId());
        tSendEmailRecord.setTeacherId(teacher.getTeacherId());
        tSendEmailRecordDao.insertSelective(tSendEmailRecord);


        return true;
    }

    @Override
    public boolean checkTeacherTime(Integer tid, Date starttime, Integer duration) {
        // Only sessions the DAO returns for two hours before to two hours after the requested
        // start are compared.
        Date start = new Date(starttime.getTime() - 3600 * 1000 * 2);
        Date end = new Date(starttime.getTime() + 3600 * 1000 * 2);
        List<TCoursesession> list = tCoursesessionDao.findTeacherCoursesessionByStartAndEndTime(tid, start, end);
        if (list != null && list.size() > 0) {
            Long coursessionStart = starttime.getTime();
            Long coursessionEnd = starttime.getTime() + duration * 60 * 1000L;

            Long tempStart = null, tempEnd = null;

            for(TCoursesession coursesession : list){
                // Overlap length is minEnd minus maxStart when the intervals meet; only a positive
                // length rejects, so back-to-back sessions pass: an existing 10:00 to 10:50
                // session and a new 10:50 start give 0, while a new 10:30 start gives 20 minutes
                // and returns false.
                tempStart = coursesession.getStarttime().getTime();
                // Each existing session ends after its own duration.
                tempEnd = coursesession.getStarttime().getTime()+coursesession.getDuration()*60*1000L;

                Long sameTimes = 0L;
                long maxStart = Math.max(tempStart, coursessionStart);
                long minEnd = Math.min(tempEnd, coursessionEnd);
                if (maxStart <= minEnd) {
                    sameTimes = minEnd - maxStart;
                }

                if(sameTimes>0){
                    return false;
                }
            }
        }
        // An empty or null list means no conflict.
        return true;
    }

    private static Date getByIndex(Date now, int index){
        return org.apache.commons.lang.time.DateUtils.addDays(now, index);
    }

    private static int compareByTimeRange(TTeacherWorkTime lh, TTeacherWorkTime rh){
        // Days are yyyyMMdd integers, so their difference orders by date with no risk of overflow.
        if(!lh.getDay().equals(rh.getDay())) return lh.getDay() - rh.getDay();
        return lh.getTimeRangeId() - rh.getTimeRangeId();
    }

    private int addSevenDay(int day){
        // Parses the yyyyMMdd integer, adds seven calendar days and formats back, so a date near
        // month or year end rolls over correctly.
        Date date = DateUtils.parseDate(""+day, "yyyyMMdd");
        Date dateToAddDays = DateUtils.getDateToAddDays(date, 7);
        return Integer.valueOf(DateUtils.formatDate(dateToAddDays, "yyyyMMdd"));
    }

}
