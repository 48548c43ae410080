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
     * @param coursession
     * @return
     */
    public ToModifystustatusResult toModifystustatus(Integer coursession, TTeacher teacher);


    /**
     *完成课程
     * @param teacher
     * @param studentClassDetailForm
     * @return
     */
    public ReturnMessageResult saveModifyStatus(TTeacher teacher, SaveModifyStatusForm studentClassDetailForm) throws ParseException;

    /**
     *  上课列表
     * @param cli
     * @param teacher
     * @return
     */
    public CourseTeachingListResult courseTeachingList(CourseTeachingListForm cli,TTeacher teacher) throws ParseException;

    /**
     * 学生评论列表
     * @param teacher
     * @param identifying
     */
    public TTeacherComments stuCommentList(TTeacher teacher, Integer identifying);


    /**
     * 学生回访列表
     * @param teacher
     * @param identifying
     */
    public List<TStuFeeback> stuFeedbackList(TTeacher teacher, Integer identifying);

    /**
     * 教师排课
     * @param teacher
     */
    public TeacherSchedualResult teacherSchedual(TTeacher teacher) throws ParseException;

    /**
     * 发送两种情况的日报邮件最大限制次数
     * @param teacherId
     * @return
     */
    public boolean canSendTeacherReportTwoTypeEmail(Integer teacherId);


    /**
     * 发送一种情况的日报次数限制,记录表时间限制
     * @param teacherId
     * @return
     */
    public boolean canSendTeacherReportOneTypeEmail(Integer teacherId);

    /**
     * 查询教师的日报记录
     * @param teacherId
     * @return
     */
    public List<ReportMessageResult> findReportMessageByTeacherId(Integer teacherId);

    /**
     * 确认老师已看日报
     * @param reportId
     */
    public void noticeTeacherReportMessageComform(Integer reportId);
}
