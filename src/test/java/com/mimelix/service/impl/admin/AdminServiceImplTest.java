/*
 * Tests the admin service: login of the seeded admin account, this week's session counts, role
 * menus and the zone filter. Counts are compared before and after adding rows, so sessions that
 * other tests left in the database do not affect the result.
 */
package com.mimelix.service.impl.admin;

import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_COMPLETED;
import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.form.admin.AdminLoginForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.otherbean.ZTreeNode;
import com.mimelix.service.admin.AdminService;

class AdminServiceImplTest extends AdminBase {

	@Autowired
	AdminService adminService;

	static AdminLoginForm loginForm(String password) {
		AdminLoginForm form = new AdminLoginForm();
		form.setUsername("admin@mimelix.localhost");
		form.setPassword(password);
		return form;
	}

	@Test
	void seededAdminLogsInAndAWrongPasswordIsRefused() {
		TLogin login = adminService.userLogin(loginForm("admin123"));
		assertNotNull(login);
		assertEquals("admin@mimelix.localhost", login.getLoginName());
		// A one-character change to the password gives null, not an exception.
		assertNull(adminService.userLogin(loginForm("admin1234")));
	}

	@Test
	void weekCountsTakeThisWeeksSessionsConfirmedOnesAndGeneratedOnes() {
		int stu = student("学生" + unique());
		int teacher = teacher("Tom");
		int cid = course(stu, teacher, 10, 60);
		String[] before = adminService.processAdminInfosByLoginId();
		// One minute before now, formatted like the starttime text that session writes.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
		session(cid, stu, teacher, "2000-01-01 10:00:00", COURSE_STATUS_COMPLETED, 60); // long ago: not this week
		session(cid, stu, teacher, now, null, 60);
		session(cid, stu, teacher, now, COURSE_STATUS_COMPLETED, 60);
		// all three were generated (is_system 1) this week, whatever their start time
		jdbc.update("UPDATE t_coursesession SET is_system = 1 WHERE cid = ?", cid);
		String[] after = adminService.processAdminInfosByLoginId();
		// Index 0 gains the two sessions that start now, index 1 gains only the completed one of
		// them, and index 2 gains all three rows marked is_system.
		assertEquals(2, Integer.parseInt(after[0]) - Integer.parseInt(before[0]));
		assertEquals(1, Integer.parseInt(after[1]) - Integer.parseInt(before[1]));
		assertEquals(3, Integer.parseInt(after[2]) - Integer.parseInt(before[2]));
	}

	@Test
	void adminAndConsultantGetTheirRolesMenus() {
		List<ZTreeNode> admin = adminService.getMenuByLoginId(1);
		// Menu 206 is expected under parent 205, with url /admin/wages.
		ZTreeNode wages = admin.stream().filter(n -> "206".equals(n.getId())).findFirst().get();
		assertEquals("205", wages.getpId());
		assertEquals("/admin/wages", wages.getUrl());
		List<String> consult = adminService.getMenuByConsult().stream().map(ZTreeNode::getId).collect(Collectors.toList());
		// The consultant menu is expected to contain 401 but not 201.
		assertTrue(consult.contains("401"));
		assertFalse(consult.contains("201"));
	}

	@Test
	void zonesAreFilteredByName() {
		// A null name means no filter; zone 010 must appear with the text 北京.
		List<Map<String, String>> all = adminService.findAllBZone(null);
		assertTrue(all.stream().anyMatch(z -> "010".equals(z.get("id")) && "北京".equals(z.get("text"))));
		List<Map<String, String>> some = adminService.findAllBZone("上");
		assertFalse(some.isEmpty());
		// Filtering on 上 must return a non-empty strict subset in which every text contains 上.
		assertTrue(some.size() < all.size());
		assertTrue(some.stream().allMatch(z -> z.get("text").contains("上")));
	}
}
