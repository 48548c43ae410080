package com.mimelix.service.teacher;

import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TTeacherWorkTime;
import com.mimelix.result.teacher.TeacherWorkTimeResult;

import java.util.Date;

/**
 * Teacher work calendar and temporary course scheduling.
 */
public interface TeaWorkTimeService {

    /**
     * 根据年份和月份查询教师的工作日历
     * @param year
     * @param month
     * @return
     */
    public TeacherWorkTimeResult getWorkTimeTale(int year, int month);

    /**
     * 添加老师工作日历
     * @param teacherWorkTime
     * @return
     */
    public boolean addWorkTime(TTeacherWorkTime teacherWorkTime);

    /**
     * 添加临时课程
     * @param start_time
     * @param week_id
     * @param startTime
     * @param endTime
     * @param reason
     * @param student
     * @return
     */
    public boolean addTempCource(Date start_time, int week_id, int startTime, int endTime, String reason, TStudent student);

    /**
     * 查询老师时间不能设置的
     * @param id
     * @param startTime
     * @param period
     * @return
     */
    public boolean checkTeacherTime(Integer id, Date startTime, Integer period);
}
