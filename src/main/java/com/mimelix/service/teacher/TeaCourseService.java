package com.mimelix.service.teacher;

import com.mimelix.form.teacher.CourseTeachingListForm;
import com.mimelix.form.teacher.SaveModifyStatusForm;
import com.mimelix.mysql.domain.TStuFeeback;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherComments;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.teacher.CourseTeachingListResult;
import com.mimelix.result.teacher.ReportMessageResult;
import com.mimelix.result.teacher.TeacherIndexResult;
import com.mimelix.result.teacher.TeacherSchedualResult;
import com.mimelix.result.teacher.ToModifystustatusResult;

import java.text.ParseException;
import java.util.List;

/**
 * Teacher course operations. Several methods declare ParseException, so date strings parsed inside
 * can fail and callers must handle that.
 */
public interface TeaCourseService {
    /**
     * Builds the teacher home page data for the given teacher; may throw ParseException while
     * reading dates.
     */
    public TeacherIndexResult teacherIndex(TTeacher teacher) throws ParseException;

    /**
     * 跳转到学生上课详情
     * @param sessionid
     * @return
     */
    public ToModifystustatusResult toModifystustatus(Integer sessionid, TTeacher teacher);


    /**
     *完成课程
     * @param teacher
     * @param form
     * @return
     */
    public ReturnMessageResult saveModifyStatus(TTeacher teacher, SaveModifyStatusForm form) throws ParseException;

    /**
     *  上课列表
     * @param form
     * @param teacher
     * @return
     */
    public CourseTeachingListResult courseTeachingList(CourseTeachingListForm form,TTeacher teacher) throws ParseException;

    /**
     * 学生评论列表
     * @param teacher
     * @param sessionid
     */
    public TTeacherComments stuCommentList(TTeacher teacher, Integer sessionid);


    /**
     * 学生回访列表
     * @param teacher
     * @param sessionid
     */
    public List<TStuFeeback> stuFeedbackList(TTeacher teacher, Integer sessionid);

    /**
     * 教师排课
     * @param teacher
     */
    public TeacherSchedualResult teacherSchedual(TTeacher teacher) throws ParseException;

    /**
     * 发送两种情况的日报邮件最大限制次数
     * @param cid
     * @return
     */
    public boolean canSendTeacherReportTwoTypeEmail(Integer cid);


    /**
     * 发送一种情况的日报次数限制,记录表时间限制
     * @param cid
     * @return
     */
    public boolean canSendTeacherReportOneTypeEmail(Integer cid);

    /**
     * 查询教师的日报记录
     * @param teacherId
     * @return
     */
    public List<ReportMessageResult> findReportMessageByTeacherId(Integer teacherId);

    /**
     * 确认老师已看日报
     * @param teacherId
     */
    public void noticeTeacherReportMessageComform(Integer teacherId);
}
