/*
 * Tests teacher accounts end to end: registration with a photo and an admin mail, login by name
 * and password, password change, the mailed reset code, profile and avatar updates, and the avatar
 * and menu lookups. Mail checks read the test mail server. Photo checks compare stored files and
 * response bodies byte for byte with jpg, whose content depends on its size, so each photo can be
 * told apart. Results are read back through the services themselves, for example by logging in
 * with the mailed password.
 */
package com.mimelix.service.impl.teacher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.SystemConfig;
import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindpwdForm;
import com.mimelix.form.student.RegisterForm;
import com.mimelix.form.teacher.GetAvatarForm;
import com.mimelix.form.teacher.PersonalInfoUpdateForm;
import com.mimelix.form.teacher.ToChangePasswordPageForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.service.teacher.TeaCommonService;
import com.mimelix.service.teacher.TeaUserService;
import com.mimelix.support.StandIns;

class TeaUserServiceImplTest extends TeacherTestBase {

	@Autowired
	TeaUserService teaUserService;
	@Autowired
	TeaCommonService teaCommonService;

	/**
	 * Builds kb×1024 bytes, each set to kb; for example, jpg(6) is 6144 bytes of value 6, so
	 * photos of different sizes never match each other.
	 */
	static MockMultipartFile jpg(int kb) {
		byte[] b = new byte[kb * 1024];
		Arrays.fill(b, (byte) kb);
		return new MockMultipartFile("avatar", "me.jpg", "image/jpeg", b);
	}

	/**
	 * Returns the TLogin on a match and null otherwise, which the wrong-password checks rely on.
	 */
	TLogin login(String name, String password) {
		UserLoginForm form = new UserLoginForm();
		form.setUsername(name);
		form.setPassword(password);
		return teaUserService.userLogin(form);
	}

	@Test
	void registerSavesPhotoMailsAdminAndLogsIn() throws Exception {
		String email = "reg" + unique() + "@mail.example";
		// The subqueries find rows by login name, so the login row is deleted last; deleting it
		// first would leave an earlier run's teacher and mail records unreachable by these
		// statements.
		String in = "(SELECT login_id FROM t_login WHERE login_name = '" + email + "')";
		made("DELETE FROM t_send_email_record WHERE teacher_id IN (SELECT teacher_id FROM t_teacher WHERE login_id IN " + in + ")");
		made("DELETE FROM t_teacher WHERE login_id IN " + in);
		made("DELETE FROM t_login WHERE login_name = '" + email + "'");
		RegisterForm form = new RegisterForm();
		form.setUsername(email);
		form.setPassword("secret1");
		form.setConfirmPassword("secret1");
		form.setFirstName("Ann");
		form.setLastName("Lee" + unique());
		form.setCountry(2);
		form.setZoomId("123-456");
		// No request is passed, and the flag comes back as the string "0" on success.
		assertEquals("0", teaUserService.register(null, form, jpg(6)).get("flag"));

		TLogin login = login(email, "secret1");
		assertEquals(MimelixConstant.KEY_LOGIN_TYPE_TEACHER, login.getRoleId());
		assertNull(login(email, "wrong"));
		TTeacher teacher = teaUserService.findTeacherByLoginId(login.getLoginId());
		// The zoom id loses its dash when it is built into the join URL.
		assertEquals("https://zoom.us/j/123456", teacher.getJoinurl());
		// The photo is stored under the picture path, under the file name kept on the teacher.
		assertArrayEquals(jpg(6).getBytes(), Files.readAllBytes(new File(SystemConfig.PICTURE_PATH, teacher.getAvatar()).toPath()));
		// The unique last name picks this run's mail out of all the admin's mail.
		assertEquals(1, mailsTo(SystemConfig.Admin.ADMIN_EMAIL, 1).stream().filter(s -> s.contains(form.getLastName())).count());
		// a used login name, a too small photo, differing passwords
		assertEquals("1", teaUserService.register(null, form, jpg(6)).get("flag"));
		form.setUsername("x" + email);
		// A fresh name but a 2 KB photo, which is refused where the 6 KB photo was accepted.
		assertEquals("1", teaUserService.register(null, form, jpg(2)).get("flag"));
		form.setConfirmPassword("other");
		// The passwords differ and no photo is sent.
		assertEquals("1", teaUserService.register(null, form, null).get("flag"));
	}

	/** The text after the colon of the last of at least n mails to the address. */
	String lastMailed(String address, int n) throws Exception {
		mailsTo(address, n);
		MimeMessage[] mails = StandIns.MAIL.getReceivedMessagesForDomain(address);
		// The last received message is the newest one; its content is read as plain text.
		String text = (String) mails[mails.length - 1].getContent();
		// If the text has no colon, indexOf gives -1 and the whole trimmed text is returned.
		return text.substring(text.indexOf(':') + 1).trim();
	}

	@Test
	void passwordUpdateAndFindpwd() throws Exception {
		TTeacher teacher = teacher();
		String name = loginName(teacher.getLoginId());
		ToChangePasswordPageForm form = new ToChangePasswordPageForm();
		form.setOldPwd("bad");
		form.setNewPwd("new456");
		form.setrNewPwd("other");
		// Both the old password and the new pair are wrong here, and the mismatch of the new pair
		// is what gets reported, so that check runs first.
		assertEquals("new password is not same", teaUserService.passwordUpdate(form, teacher.getLoginId()));
		form.setrNewPwd("new456");
		assertEquals("old password is not correct", teaUserService.passwordUpdate(form, teacher.getLoginId()));
		// The teacher's current password is accepted as the old one, and the new one then logs in.
		form.setOldPwd("pw123");
		assertEquals("success", teaUserService.passwordUpdate(form, teacher.getLoginId()));
		assertEquals(teacher.getLoginId(), login(name, "new456").getLoginId());

		// the password stays until the code mailed to the login name comes back
		FindpwdForm find = new FindpwdForm();
		find.setLoginname(name);
		assertEquals("0", teaUserService.findpwd(find).get("flag"));
		assertEquals(teacher.getLoginId(), login(name, "new456").getLoginId());
		// The code is the text after the colon of the first mail.
		find.setCode(lastMailed(name, 1));
		assertEquals("0", teaUserService.findpwd(find).get("flag"));
		// The second mail carries the new password, which now logs in while the changed one fails.
		String mailed = lastMailed(name, 2);
		assertEquals(teacher.getLoginId(), login(name, mailed).getLoginId());
		assertNull(login(name, "new456"));
		// the code is spent with the password it replaced
		teaUserService.findpwd(find);
		assertEquals(teacher.getLoginId(), login(name, mailed).getLoginId());
		find.setLoginname("none" + unique());
		// An unknown login name is refused with flag "1".
		assertEquals("1", teaUserService.findpwd(find).get("flag"));
	}

	@Test
	void profileAvatarAndMenu() throws Exception {
		TTeacher teacher = teacher();
		assertEquals("Tom", teaUserService.personalInfo(teacher).gettTeacher().getFirstName());
		assertEquals(true, teaUserService.personalInfo(teacher).getTimezoneList().contains("Asia/Shanghai"));
		PersonalInfoUpdateForm form = new PersonalInfoUpdateForm();
		form.setFirstName("Jim");
		// no picture stored and none sent
		assertEquals(1, teaUserService.personalInfoUpdate(teacher, new MockMultipartFile("avatar", "", null, new byte[0]), form).getFlag());
		assertEquals(0, teaUserService.personalInfoUpdate(teacher, jpg(7), form).getFlag());
		assertEquals("Jim", tTeacherDao.findOne(teacher.getTeacherId()).getFirstName());
		assertEquals(teacher.getLoginId(), teaUserService.findTLoginByLoginId(teacher.getLoginId()).getLoginId());

		GetAvatarForm avatar = new GetAvatarForm();
		avatar.setType(2);
		avatar.setUid(teacher.getTeacherId());
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Type 2 takes a teacher id, and the response body is the stored 7 KB photo.
		teaCommonService.getAvatar(new MockHttpServletRequest(), response, avatar);
		assertArrayEquals(jpg(7).getBytes(), response.getContentAsByteArray());
		// a student's stored photo
		avatar.setType(1);
		// Type 1 takes a student id; this student row points at the teacher's stored file.
		avatar.setUid(insert("t_student", "stu_id", "avatar", tTeacherDao.findOne(teacher.getTeacherId()).getAvatar()));
		response = new MockHttpServletResponse();
		teaCommonService.getAvatar(new MockHttpServletRequest(), response, avatar);
		assertArrayEquals(jpg(7).getBytes(), response.getContentAsByteArray());
		// no such teacher: the site's default image
		File web = Files.createTempDirectory("web").toFile();
		new File(web, "images").mkdir();
		Files.write(new File(web, "images/default.jpg").toPath(), jpg(1).getBytes());
		avatar.setType(2);
		avatar.setUid(-1);
		response = new MockHttpServletResponse();
		teaCommonService.getAvatar(new MockHttpServletRequest() {
			@Override
			public String getRealPath(String path) {
				return web + File.separator;
			}
		}, response, avatar);
		assertArrayEquals(jpg(1).getBytes(), response.getContentAsByteArray());

		// The first menu entry is the index page.
		assertEquals("/teacher/index", teaUserService.findTeacherMenuList().get(0).getUrl());
	}
}
