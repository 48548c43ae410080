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
     * 根据老师id和天数查询教师的工作日历
     * @param teaId
     * @param days
     * @return
     */
    public TeacherWorkTimeResult getWorkTimeTale(int teaId, int days);

    /**
     * 添加老师工作日历
     * @param teacherWorkTime
     * @return
     */
    public boolean addWorkTime(TTeacherWorkTime teacherWorkTime);

    /**
     * 添加临时课程
     * @param start_time
     * @param cid
     * @param teaId
     * @param courseSessionId
     * @param reason
     * @param student
     * @return
     */
    public boolean addTempCource(Date start_time, int cid, int teaId, int courseSessionId, String reason, TStudent student);

    /**
     * 查询老师时间不能设置的
     * @param tid
     * @param startTime
     * @param duration
     * @return
     */
    public boolean checkTeacherTime(Integer tid, Date startTime, Integer duration);
}
