/*
 * Tests which students a teacher sees and what the student service returns about them. A student
 * taught directly and a group member attached through t_course_student both count, while another
 * teacher's student does not. The test then follows the member to the class detail by the classid
 * from the detail list, reads profiles for a known, a city-less and an unknown student, and adds a
 * summary and lists it back.
 */
package com.mimelix.service.impl.teacher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.form.teacher.StudentClassDetailForm;
import com.mimelix.form.teacher.StudentListForm;
import com.mimelix.form.teacher.StudentSummaryAddForm;
import com.mimelix.form.teacher.StudentSummaryListForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentSummary;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.teacher.StudentDetailResult;
import com.mimelix.service.teacher.TeaStudentService;

class TeaStudentServiceImplTest extends TeacherTestBase {

	@Autowired
	TeaStudentService teaStudentService;

	@Test
	void studentsOfTheTeacherWithDetailsAndSummaries() {
		TTeacher teacher = teacher();
		int stuId = student();
		int cid = course(stuId, teacher.getTeacherId());
		// a group member of the course, and a student of another teacher
		int member = student();
		insert("t_course_student", "id", "course_id", cid, "student_id", member);
		course(student(), teacher().getTeacherId());

		StudentListForm list = new StudentListForm();
		list.setPageSize(1);
		PageObj page = teaStudentService.studentList(list, teacher);
		// The total is 2 even with a one-row page: the course student and the member, not the
		// other teacher's student.
		assertEquals(2, page.getTotalCount());
		// The member, created last, is the row on page one.
		assertEquals(member, ((TStudent) page.getPageElements().get(0)).getStuId());

		List<StudentDetailResult> details = teaStudentService.studentDetailList(teacher, member);
		assertEquals(1, details.size());
		assertEquals("Tom smith", details.get(0).getTeacherName());
		// The classid from the detail row leads back to the same course.
		String classid = details.get(0).getClassid();
		StudentClassDetailForm form = new StudentClassDetailForm();
		form.setStuId(member);
		form.setClassid(classid);
		assertEquals(cid, teaStudentService.studentClassDetail(form).getCid());
		assertEquals("北京", teaStudentService.studentInfoDetail(stuId).getCityName());
		// no zone code for the city, an unknown student
		assertEquals("无城", teaStudentService.studentInfoDetail(insert("t_student", "stu_id", "real_name", "无城", "city", "")).getRealName());
		// An unknown id still returns an object, with a null id.
		assertNull(teaStudentService.studentInfoDetail(-1).getStuId());

		StudentSummaryAddForm add = new StudentSummaryAddForm();
		add.setStuId(stuId);
		add.setSummary("Reads well");
		// Flag 0 marks a saved summary.
		assertEquals(0, teaStudentService.studentSummaryAdd(teacher, add).getFlag());
		StudentSummaryListForm summaries = new StudentSummaryListForm();
		summaries.setStuId(stuId);
		page = teaStudentService.studentSummaryList(teacher, summaries);
		assertEquals(1, page.getTotalCount());
		assertEquals("Reads well", ((TStudentSummary) page.getPageElements().get(0)).getSummary());
	}
}
