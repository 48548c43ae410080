/*
 * Declares the teacher-facing student queries: a paged student list, per-student details, course
 * details, student info, and the paged listing and adding of study-feedback summaries. Most
 * methods take the current TTeacher alongside a form or id. studentClassDetail and
 * studentInfoDetail take only a form or student id.
 */
package com.mimelix.service.teacher;

import com.mimelix.form.teacher.StudentClassDetailForm;
import com.mimelix.form.teacher.StudentListForm;
import com.mimelix.form.teacher.StudentSummaryAddForm;
import com.mimelix.form.teacher.StudentSummaryListForm;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.teacher.StudentDetailResult;
import com.mimelix.result.teacher.StudentInfoDetailResult;

import java.util.List;

/**
 * The paged queries return the untyped PageObj, so their element types are not visible here.
 * studentSummaryAdd declares no checked exceptions and reports its outcome through
 * ReturnMessageResult.
 */
public interface TeaStudentService {
    /**
     * 跳转到我的学生
     * @param teacherStudentForm
     * @param teacher
     */
    public PageObj studentList(StudentListForm teacherStudentForm, TTeacher teacher);

    /**
     * 学生列表详情
     *
     * @param teacher
     * @param studentId
     * @return
     */
    public List<StudentDetailResult> studentDetailList(TTeacher teacher, Integer studentId);

    /**
     * 学生在该课程的信息详情
     * @param studentClassDetailForm
     * @return
     */
    public TCourse studentClassDetail(StudentClassDetailForm studentClassDetailForm);

    /**
     * 学生信息详情
     * @param studentId
     * @return
     */
    public StudentInfoDetailResult studentInfoDetail(Integer studentId);

    /**
     * 学情反馈表求的分页数据
     * @param teacher
     * @param teaStudentSummaryListForm
     * @return
     */
    public PageObj studentSummaryList(TTeacher teacher, StudentSummaryListForm teaStudentSummaryListForm);

    /**
     * 学情反馈表添加
     * @param teacher
     * @param teaStudentSummaryAddForm
     * @return
     */
    public ReturnMessageResult studentSummaryAdd(TTeacher teacher, StudentSummaryAddForm teaStudentSummaryAddForm);


}
