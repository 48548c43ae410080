package com.mimelix.service.wechat;

import com.mimelix.mysql.domain.TStudent;
import com.mimelix.result.wechat.CourceSessionInfoResult;
import com.mimelix.result.wechat.CourseCenterResult;
import com.mimelix.result.wechat.CourseDetailResult;
import com.mimelix.result.wechat.CoursesessionCalender;
import com.mimelix.result.wechat.StudentSummaryListResult;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

/**
 * Student course views for the WeChat side. beforeWeek and afterWeek take the current day as a
 * Calendar to pick the week to show.
 */
public interface CourseService {
    /**
     * 课程中心
     * @param studentId
     * @param type
     * @return
     */
    public CourseCenterResult courceCenter(Integer studentId, Integer type);


    /**
     * 上周
     * @param studentId
     * @param today
     * @return
     */
    public CoursesessionCalender beforeWeek(Integer studentId, Calendar today);

    /**
     * 下周
     * @param studentId
     * @param today
     * @return
     */
    public CoursesessionCalender afterWeek(Integer studentId, Calendar today);


    /**
     * 作业打卡
     * @param sessionId
     * @param student
     * @return
     */
    public String updateCourseStatus(Integer sessionId, TStudent student) throws ParseException;

    /**
     * 跳转到课程详情
     * @param courseId
     * @param student
     * @return
     */
    public CourseDetailResult courseDetail(Integer courseId, TStudent student);

    /**
     * 学生反馈详情
     * @param studentId
     * @return
     */
    public List<StudentSummaryListResult> studentSummaryList(Integer studentId);

    /**
     * session详情
     * @param sessionId
     * @param student
     * @return
     */
    public CourceSessionInfoResult courceSessionInfo(Integer sessionId, TStudent student);
}
