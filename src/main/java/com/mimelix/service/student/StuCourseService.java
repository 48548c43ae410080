package com.mimelix.service.student;

import com.mimelix.form.student.CourseListForm;
import com.mimelix.form.student.CoursesessionListForm;
import com.mimelix.form.student.ModifyStatusForm;
import com.mimelix.form.student.SaveCoursesessionListForm;
import com.mimelix.form.student.StudentCourseDetailForm;
import com.mimelix.form.student.StudentCourseDetailSaveForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.student.CourseDetailResult;
import com.mimelix.result.student.CoursesessionListResult;
import com.mimelix.result.student.LoginIndexResult;
import com.mimelix.result.student.ToModifystustatusResult;

import java.text.ParseException;
import java.util.List;

/**
 * 类描述：学生课程
 *
 */
public interface StuCourseService {

    /**
     * 登录首页信息
     */
    LoginIndexResult loginIndex(Integer stuId);

    /**
     * 获取停课页面
     * @param sessionId  课节ID
     */
    ToModifystustatusResult toModifystustatus(Integer sessionId, UserDto user);

    /**
     * 处理停课/补课
     */
    ReturnMessageResult modifyStatus(ModifyStatusForm form) throws ParseException;

    /**
     * 课程列表
     */
    PageObj courseList(UserDto user, CourseListForm form);

    /**
     * 课节列表
     */
    List<CoursesessionListResult> coursesessionList(CoursesessionListForm form);

    /**
     * 保存课节
     */
    void saveCoursesessionList(SaveCoursesessionListForm form, TStudent student);

    /**
     * 获取课程信息，已经上过多少节课
     */
    List<CourseDetailResult> getCourseDetail(UserDto user, StudentCourseDetailForm form);

    /**
     * 保存老师评价
     */
    void saveFeeBack(StudentCourseDetailSaveForm form, UserDto user);
}
