/*
 * Admin student management: paged student queries, detail and edit views, saving a student with an
 * uploaded MultipartFile, per-student course-session list, view, edit, add and delete, study
 * summaries, awards and recommendation details. Paging comes either inside a form or as separate
 * pageNo and pageSize arguments, and the order of those two arguments differs between methods, so
 * each call must match its own signature.
 */
package com.mimelix.service.admin;

import com.mimelix.form.admin.AdminStudentCoursesessionAddSaveForm;
import com.mimelix.form.admin.AdminStudentCoursesessionInfoEditForm;
import com.mimelix.form.admin.AdminStudentSummaryEditForm;
import com.mimelix.form.admin.AdminStudentSummaryListForm;
import com.mimelix.form.admin.StudentAwardForm;
import com.mimelix.mysql.domain.TStudentSummary;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminFindCourseResult;
import com.mimelix.result.admin.AdminStudentCoursesessionInfoResult;
import com.mimelix.result.admin.StudentEditInfoResult;
import com.mimelix.result.admin.StudentRecommendDetailResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.teacher.StudentDetailResult;
import com.mimelix.service.form.AdminStudentEditSaveForm;
import com.mimelix.service.form.QueryStudentListForm;
import com.mimelix.service.form.StudentCourseListQueryForm;

import java.text.ParseException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

/**
 * 后台 -> 学生管理
 */
public interface AdminStudentService {

	/**
	 * Takes pageSize before pageNo, the reverse of awardList and findTAwardCourseRecordList.
	 */
	PageObj findnewQuerys(Map<String, String> querymap, Integer pageSize, Integer pageNo);

	StudentDetailResult getStudentDetailById(Integer id);

	StudentEditInfoResult getStudentEditInfo(Integer stuid);

	PageObj findQueryStudentList(QueryStudentListForm form);

	void saveStudent(AdminStudentEditSaveForm form, MultipartFile fileItem);

	/**
	 * Needs the HttpServletRequest as well as the form, and declares ParseException, which callers
	 * must handle or pass on.
	 */
	PageObj getStudentCourseList(StudentCourseListQueryForm form, HttpServletRequest request) throws ParseException;

	/**
	 * Both identifiers arrive packed into one String named cid_sessionid, unlike
	 * studentCoursesessionAdd, which takes an Integer sessionid.
	 */
	AdminStudentCoursesessionInfoResult studentCoursesessionInfo(String cid_sessionid);

	/**
	 * Returns a plain String, unlike the session add-save and delete methods, which return a
	 * ReturnMessageResult.
	 */
	String studentCoursesessionInfoEdit(AdminStudentCoursesessionInfoEditForm form);

	AdminStudentCoursesessionInfoResult studentCoursesessionAdd(Integer sessionid);

	ReturnMessageResult studentCoursesessionAddSave(AdminStudentCoursesessionAddSaveForm form);

	/**
	 * Takes the acting UserDto as well as the session id.
	 */
	ReturnMessageResult studentCoursesessionDelete(UserDto user, Integer sessionid);

	PageObj studentSummaryList(AdminStudentSummaryListForm form);

	ReturnMessageResult studentSummaryEdit(AdminStudentSummaryEditForm form);

	TStudentSummary studentSummaryDetail(Integer id);

	AdminFindCourseResult findCourse(Integer cid);

	void deleteStudent(Integer stuId);

	StudentRecommendDetailResult getStudentRecommendDetailByIdAndType(Integer recommendId, Integer recommendType);

	ReturnMessageResult awardSave(StudentAwardForm form);

	/**
	 * Takes pageNo before pageSize, as findTAwardCourseRecordList does too.
	 */
	PageObj awardList(Integer stuId, Integer pageNo, Integer pageSize);

	PageObj findTAwardCourseRecordList(Integer stuId, Integer pageNo, Integer pageSize);
}
