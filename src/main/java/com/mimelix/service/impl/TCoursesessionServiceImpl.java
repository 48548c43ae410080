/*
 * Reads and updates course sessions and plans make-up lesson dates after a leave. leaveCoursePlan
 * builds a weekday-to-slot map from the course's rules, or from its system sessions when it has no
 * rules. It then steps forward day by day from the weekday of the course's latest session and
 * turns the first one or two slots it meets into dated start times. checkCoursesessionStatus
 * accepts a session whose status matches the requested one or is still unconfirmed. The other
 * methods pass calls to TCoursesessionDao, and updateByIdSelective stamps updateTime first.
 */
package com.mimelix.service.impl;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.wechat.CoursesessionCalenderForm;
import com.mimelix.mysql.domain.TCourseRule;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.mapper.TCourseRuleDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.result.CoursesessionInfoResult;
import com.mimelix.result.LeaveCourseResult;
import com.mimelix.service.TCoursesessionService;
import com.mimelix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tCoursesessionService")
public class TCoursesessionServiceImpl implements TCoursesessionService {

    @Autowired
    private TCoursesessionDao tCoursesessionDao;

    @Autowired
    private TCourseRuleDao tCourseRuleDao;

    /**
     * Wraps the student id and date into the form object that the DAO query takes; searchDate is
     * not parsed here.
     */
    @Override
    public List<TCoursesession> findCoursesessionListByStudentIdAndSearchDate(Integer studentId, String searchDate) {
        CoursesessionCalenderForm coursesessionCalenderForm = new CoursesessionCalenderForm();
        coursesessionCalenderForm.setStudentId(studentId);
        coursesessionCalenderForm.setSearchDate(searchDate);
        return tCoursesessionDao.findCoursesessionListByStudentIdAndSearchDate(coursesessionCalenderForm);
    }

    @Override
    public TCoursesession findOne(Integer sessionid) {
        return tCoursesessionDao.findOne(sessionid);
    }

    @Override
    public int updateByIdSelective(TCoursesession record) {
        record.setUpdateTime(new Date());
        return tCoursesessionDao.updateByIdSelective(record);
    }

    /**
     * Uses the descending query even though the name does not say so; findListByCidAsc is the
     * ascending variant.
     */
    @Override
    public List<TCoursesession> findListByCid(Integer cid) {
        return tCoursesessionDao.findListByCidDesc(cid);
    }

    @Override
    public List<TCoursesession> findListByCidAsc(Integer cid) {
        return tCoursesessionDao.findListByCidAsc(cid);
    }

    @Override
    public List<CoursesessionInfoResult> findListBycidStr(String cidStr) {
        return tCoursesessionDao.findListBycidStr(cidStr);
    }

    /**
     * A count of 1 yields one date and a count of 2 yields two; any other count returns an empty
     * list, and a null count throws NullPointerException at the comparison. Each result's
     * startTime is the date, two spaces, then the slot's time of day, and timeLength is the slot
     * duration as text.
     */
    @Override
    public List<LeaveCourseResult> leaveCoursePlan(Integer cid, Integer count) {
        //<Integer, LeaveCourseResult> 周一~周日
        HashMap<Integer, LeaveCourseResult> courseMap = new HashMap<>();

        //返回结果集
        ArrayList<LeaveCourseResult> leaveCourseResults = new ArrayList<>();

        //находим последний курс
        List<TCoursesession> courseSessionList = tCoursesessionDao.findListByCidDesc(cid);

        //查询本课时中的每个课程的时间是否在不同的一周的哪一天
        List<TCourseRule> rules = tCourseRuleDao.findOneByCid(cid);
        // Rules take priority, and system sessions are used only when the course has no rules. In
        // either source a later entry for the same weekday replaces an earlier one, so each
        // weekday keeps one slot.
        if (rules == null || rules.size() == 0) {
            //判断固定规则课表排课数据
            List<TCoursesession> allByIsSystem = tCoursesessionDao.findAllByIsSystem(cid);
            for (TCoursesession session : allByIsSystem) {
                Integer weekNumber = DateUtils.getWeekNumberFromOneOfDate(session.getStarttime());
                LeaveCourseResult leaveCourse = new LeaveCourseResult();
                leaveCourse.setStartTime(DateUtils.formatDateToHHmmss(session.getStarttime()));
                leaveCourse.setTimeLength(session.getDuration().toString());
                courseMap.put(weekNumber, leaveCourse);
            }
        } else {

            for (TCourseRule rule : rules) {
                Integer weekNumber = rule.getWeekday();
                LeaveCourseResult leaveCourseResult = new LeaveCourseResult();
                leaveCourseResult.setStartTime(rule.getDaytime());
                leaveCourseResult.setTimeLength(String.valueOf(rule.getDuration()));
                courseMap.put(weekNumber, leaveCourseResult);
            }
        }
        //последний курс
        TCoursesession lastSession = courseSessionList.get(0);

        //день недели последнего курса
        Integer lastSessionWeak = DateUtils.getWeekNumberFromOneOfDate(lastSession.getStarttime());

        Integer index = null;
        Integer sum = 0;
        // Starts the day after the last session's weekday, wraps from 7 back to 1, and counts days
        // in sum. For example, last Friday (6) with a Monday (2) slot gives 7, 1, 2 and sum 3,
        // which is three days later.
        if (count == 1) {
            index = lastSessionWeak;
            for (int i = 1; i <= 7; i++) {
                index++;
                sum++;
                if (index > 7) {
                    index = 1;
                }
                LeaveCourseResult leaveCourseResult = courseMap.get(index);
                if (leaveCourseResult == null) {
                    continue;
                } else {
                    Date resultDate = DateUtils.getDateToAddDays(lastSession.getStarttime(), sum);
                    String ymd = DateUtils.formatDateToDay(resultDate);
                    String startTime = ymd + "  " + leaveCourseResult.getStartTime();
                    // This branch changes the map's own object and returns it, which works because
                    // the method returns at once. The count 2 branch builds copies instead, so a
                    // slot that is met twice keeps its bare time of day.
                    leaveCourseResult.setStartTime(startTime);
                    leaveCourseResults.add(leaveCourseResult);

                    return leaveCourseResults;
                }
            }
        } else if (count == 2) {
            index = lastSessionWeak;
            for (int i = 1; i <= 7; i++) {
                index++;
                sum++;
                if (index > 7) {
                    index = 1;
                }
                LeaveCourseResult leaveCourseResult = courseMap.get(index);
                if (leaveCourseResult == null) {
                    continue;
                } else {
                    Date resultDate = DateUtils.getDateToAddDays(lastSession.getStarttime(), sum);
                    String ymd = DateUtils.formatDateToDay(resultDate);
                    String startTime = ymd + "  " + leaveCourseResult.getStartTime();
                    LeaveCourseResult result = new LeaveCourseResult();
                    result.setStartTime(startTime);
                    result.setTimeLength(leaveCourseResult.getTimeLength());
                    leaveCourseResults.add(result);
                    break;
                }
            }
            // Continues from the index and sum left by the first loop, so it finds the next slot
            // after the first one. With a single weekly slot it lands on the same weekday a week
            // later: a last session on Friday (6) with only a Monday (2) slot gives sums of 3 and
            // 10.
            for (int i = 1; i <= 7; i++) {
                index++;
                sum++;
                if (index > 7) {
                    index = 1;
                }
                LeaveCourseResult leaveCourseResult = courseMap.get(index);
                if (leaveCourseResult == null) {
                    continue;
                } else {
                    Date resultDate = DateUtils.getDateToAddDays(lastSession.getStarttime(), sum);
                    String ymd = DateUtils.formatDateToDay(resultDate);
                    String startTime = ymd + "  " + leaveCourseResult.getStartTime();
                    LeaveCourseResult result = new LeaveCourseResult();
                    result.setStartTime(startTime);
                    result.setTimeLength(leaveCourseResult.getTimeLength());
                    leaveCourseResults.add(result);
                    return leaveCourseResults;
                }
            }
        }

        // Reached with an empty list when count is neither 1 nor 2, or with fewer results than
        // asked for when no weekday in the map comes up within seven days.
        return leaveCourseResults;

    }

    /**
     * Assumes the session exists. A session that is still unconfirmed passes whatever status is
     * asked for, and a null status matches a stored null status.
     */
    @Override
    public Boolean checkCoursesessionStatus(Integer sessionid, Integer status) {
        Boolean flag = false;
        TCoursesession tCoursesession = tCoursesessionDao.findOne(sessionid);
        if (Objects.equals(tCoursesession.getStatus(), status)) {
            flag = true;
        } else if (Objects.equals(tCoursesession.getStatus(), MimelixConstant.COURSE_STATUS_UMCONFIRMED)) {
            //课程处于未确认状态时同样视为通过
            flag = true;
        }
        return flag;
    }
}
