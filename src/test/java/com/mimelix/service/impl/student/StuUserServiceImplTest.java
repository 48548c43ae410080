/*
 * Tests the student account service. It covers web and mobile sign-up, login by name or mobile,
 * password recovery and change, the profile page with avatar upload, and the dashboard data. Web
 * sign-up checks a picture code kept in the HTTP session under "rand", while mobile sign-up checks
 * a code sent by SMS and read back from the SMS recorder. Each test makes its own student, with
 * unique addresses and mobiles.
 */
package com.mimelix.service.impl.student;

import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_COMPLETED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

import com.mimelix.constant.SystemConfig;
import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindpwdForm;
import com.mimelix.form.student.MobileRegisterForm;
import com.mimelix.form.student.MobileRegisterSavePWDForm;
import com.mimelix.form.student.PasswordUpdateForm;
import com.mimelix.form.student.RegisterForm;
import com.mimelix.form.student.UpdateStudentInfoForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.CalendarDto;
import com.mimelix.otherbean.UserDto;
import com.mimelix.otherbean.ZTreeNode;
import com.mimelix.service.CommonService;
import com.mimelix.service.student.StuUserService;
import com.mimelix.support.StandIns;
import com.mimelix.support.StudentTestBase;

class StuUserServiceImplTest extends StudentTestBase {

	@Autowired
	StuUserService stuUserService;
	@Autowired
	CommonService commonService;

	static UserLoginForm login(String username, String password) {
		UserLoginForm form = new UserLoginForm();
		form.setUsername(username);
		form.setPassword(password);
		return form;
	}

	static UserDto user(int[] ids) {
		UserDto user = new UserDto();
		user.setLoginId(ids[0]);
		user.setStuId(ids[1]);
		return user;
	}

	@Test
	void registerOnWebLinksConsultantAndMailsAdmin() throws Exception {
		String name = "s" + unique() + "@mail.example", english = "Amy" + unique();
		MockHttpSession session = new MockHttpSession();
		// The form's rand must equal this session value, or register refuses with the code error
		// shown at the end of the test.
		session.setAttribute("rand", "k7p2");
		RegisterForm form = new RegisterForm();
		form.setUsername(name);
		form.setPassword("pw-1");
		form.setRand("k7p2");
		form.setPhone(mobile());
		form.setEnglishname(english);
		HashMap<String, String> res = stuUserService.register(session, form);
		int loginId = jdbc.queryForObject("SELECT login_id FROM t_login WHERE login_name = ?", Integer.class, name);
		madeStudent(loginId);

		assertEquals("0", res.get("flag"));
		// Sign-up links the student to consultant 1 and fills real_name from the English name.
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_student s JOIN t_student_consultant c ON c.stu_id = s.stu_id"
				+ " WHERE s.login_id = ? AND c.consultant_id = 1 AND s.real_name = ?", Integer.class, loginId, english));
		assertTrue(mailsTo(SystemConfig.Admin.ADMIN_EMAIL, 1).contains("新学生(" + english + ")注册了！"));
		assertNotNull(stuUserService.userLogin(login(name, "pw-1")));
		// 登录名已被使用; 图片验证码错误
		assertEquals(name + "已经被使用了！！", stuUserService.register(session, form).get("message"));
		// The same form with a changed code is refused on the code before anything else.
		form.setRand("0000");
		assertEquals("验证码错误！！", stuUserService.register(session, form).get("message"));
	}

	@Test
	void registerByMobileThenSetPasswordAndLogIn() throws Exception {
		String mobile = mobile();
		// Clears old codes for this mobile, so the code read back below is the one just sent.
		made("DELETE FROM t_mobile_code WHERE mobile = '" + mobile + "'");
		commonService.sendcode(mobile);
		MobileRegisterForm form = new MobileRegisterForm();
		form.setMobile(mobile);
		form.setCode(StandIns.SMS.lastCodeTo(mobile));
		form.setEnglishName("Bob");
		form.setAge(8);
		HashMap<String, String> res = stuUserService.registerByMobile(form);
		int stuId = Integer.parseInt(res.get("stuId"));
		int loginId = jdbc.queryForObject("SELECT login_id FROM t_student WHERE stu_id = ?", Integer.class, stuId);
		madeStudent(loginId);
		assertEquals("0", res.get("flag"));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_student_consultant WHERE stu_id = ? AND consultant_id = 1",
				Integer.class, stuId));
		// A second sign-up with the same mobile is refused, because the mobile is taken.
		assertEquals(mobile + "已经被使用了！！", stuUserService.registerByMobile(form).get("message"));

		MobileRegisterSavePWDForm pwd = new MobileRegisterSavePWDForm();
		pwd.setStuId(stuId);
		pwd.setPassword("pw-2");
		// A confirmation that differs from the password gives flag 1 and sets nothing.
		pwd.setConfirmPassword("pw-x");
		assertEquals("1", stuUserService.savePassword(pwd).get("flag"));
		pwd.setConfirmPassword("pw-2");
		assertEquals("0", stuUserService.savePassword(pwd).get("flag"));
		// Once its password is set, the mobile works as a login name.
		assertEquals(loginId, stuUserService.userLogin(login(mobile, "pw-2")).getLoginId());
	}

	@Test
	void registerByMobileRefusesWrongCode() throws Exception {
		MobileRegisterForm form = new MobileRegisterForm();
		form.setMobile(mobile());
		form.setCode("999999");
		assertEquals("验证码错误！！", stuUserService.registerByMobile(form).get("message"));
		form.setCode("");
		assertEquals("验证码不能为空！", stuUserService.registerByMobile(form).get("message"));
	}

	@Test
	void logInByNameOrMobileWithThePassword() {
		String email = "s" + unique() + "@mail.example", mobile = mobile();
		int[] ids = student(email, mobile, "secret");
		TLogin byName = stuUserService.userLogin(login(email, "secret"));
		assertEquals(ids[0], byName.getLoginId());
		// The login count rises by one on each successful login: 1 after this login and 2 after
		// the mobile one.
		assertEquals(1, byName.getLoginCount());
		assertEquals(ids[0], stuUserService.userLogin(login(mobile, "secret")).getLoginId());
		assertEquals(2, jdbc.queryForObject("SELECT login_count FROM t_login WHERE login_id = ?", Integer.class, ids[0]));
		assertNull(stuUserService.userLogin(login(email, "wrong")));
		assertNull(stuUserService.userLogin(login(mobile, "wrong")));
	}

	@Test
	void findpwdMailsANewPasswordThatLogsIn() throws Exception {
		String email = "s" + unique() + "@mail.example";
		student(email, mobile(), "old");
		FindpwdForm form = new FindpwdForm();
		form.setLoginname(email);
		// the password stays until the code mailed to the login name comes back
		assertEquals("验证码已经发送到您的邮箱", stuUserService.findpwd(form).get("message"));
		assertNotNull(stuUserService.userLogin(login(email, "old")));
		String text = lastMailText(email);
		// The code is read from the mail text after its first colon.
		form.setCode(text.substring(text.indexOf(':') + 1).trim());
		assertEquals("新密码已经发送到您的邮箱", stuUserService.findpwd(form).get("message"));
		text = lastMailText(email);
		String newPwd = text.substring(text.indexOf(':') + 1).trim();
		assertNotNull(stuUserService.userLogin(login(email, newPwd)));
		// The mailed password replaces the old one, which no longer logs in.
		assertNull(stuUserService.userLogin(login(email, "old")));
		form.setLoginname("nobody" + unique());
		// An unknown login name gives flag 1.
		assertEquals("1", stuUserService.findpwd(form).get("flag"));
	}

	@Test
	void passwordUpdateChecksTheOldPassword() {
		String email = "s" + unique() + "@mail.example";
		int[] ids = student(email, mobile(), "old");
		PasswordUpdateForm form = new PasswordUpdateForm();
		form.setOldPwd("bad");
		form.setNewPwd("new");
		form.setrNewPwd("new");
		assertEquals("对不起，旧登录密码验证错误，请重新输入", stuUserService.passwordUpdate(user(ids), form).getMessage());
		form.setOldPwd("old");
		form.setrNewPwd("other");
		// A correct old password with a mismatched repeat still fails with flag 1.
		assertEquals(1, stuUserService.passwordUpdate(user(ids), form).getFlag());
		form.setrNewPwd("new");
		assertEquals(0, stuUserService.passwordUpdate(user(ids), form).getFlag());
		assertNotNull(stuUserService.userLogin(login(email, "new")));
	}

	@Test
	void profilePageAreaSearchAndUpdateWithAvatar() {
		String mobile = mobile();
		int[] ids = student("s" + unique() + "@mail.example", mobile, "pw");
		assertEquals(mobile, stuUserService.studentInfoPage(user(ids)).getPhone());
		// The area search by name must return the entry whose zone code is 010.
		assertTrue(stuUserService.queryAreaByName("北京").stream().anyMatch(a -> "010".equals(a.getZonecode())));

		UpdateStudentInfoForm form = new UpdateStudentInfoForm();
		form.setRealName("新名字");
		form.setEnglishName("Lily");
		form.setProvinceId(110000);
		TStudent student = new TStudent();
		student.setStuId(ids[1]);
		MockMultipartFile avatar = new MockMultipartFile("avatar", "me.jpg", "image/jpeg", new byte[] { 1, 2, 3 });
		assertEquals(0, stuUserService.updateStudentInfo(student, avatar, form).getFlag());

		TStudent saved = jdbc.queryForObject("SELECT * FROM t_student WHERE stu_id = ?",
				new org.springframework.jdbc.core.BeanPropertyRowMapper<>(TStudent.class), ids[1]);
		assertEquals("Lily", saved.getEnglishName());
		assertEquals(110000, saved.getProvinceId());
		// The avatar is saved under PICTURE_PATH with the file name stored in the avatar column.
		File file = new File(SystemConfig.PICTURE_PATH, saved.getAvatar());
		assertTrue(file.isFile());
		// Removes the uploaded file, so the test leaves no picture behind.
		file.delete();
	}

	@Test
	void dashboardMenusCountsAndCalendar() {
		int[] ids = student("s" + unique() + "@mail.example", mobile(), "pw");
		int teacherId = teacher("t" + unique() + "@mail.example");
		int cid = course(ids[1], teacherId, 100001);
		session(cid, ids[1], teacherId, 48, null);
		session(cid, ids[1], teacherId, -48, COURSE_STATUS_COMPLETED);

		List<String> menuIds = stuUserService.findStudentMenuList(ids[0]).stream().map(ZTreeNode::getId).collect(Collectors.toList());
		assertTrue(menuIds.containsAll(List.of("301", "302", "303", "304", "305", "306")));

		String classname = jdbc.queryForObject("SELECT classname FROM t_course WHERE cid = ?", String.class, cid);
		String[] infos = stuUserService.processStudentInfosByLoginId(ids[0]);
		assertEquals(classname, infos[0]);
		// Each of the two sessions is counted once, so this count reads "1".
		assertEquals("1", infos[2]);

		List<CalendarDto> calendar = stuUserService.findAllCalendarsByLoginId(ids[0]);
		assertEquals(2, calendar.size());
		// The title joins the class name, the status text and the teacher's first name in
		// brackets.
		assertEquals(classname + " (正常完成)(Tom)", calendar.get(0).getTitle());
		// The session completed two days ago comes first even though it was added second, so the
		// calendar is in time order.
		assertEquals("gray", calendar.get(0).getColor());
		assertEquals("green", calendar.get(1).getColor());
	}
}
