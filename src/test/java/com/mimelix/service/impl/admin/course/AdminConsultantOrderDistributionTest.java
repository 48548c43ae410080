/*
 * Integration tests for the consultant, order and distribution-user admin services. addConsultant
 * creates a consultant through the service and returns its id by login email; the consultant tests
 * build on it to check login rows, account mail, listing, editing, disabling and deletion. The
 * order test seeds a sell course and three orders, then checks paging, pay-type labels, the mail
 * on the status-2 save and deletion. The distribution test adds three children under a random
 * parent, pages them, and checks which fields an update keeps.
 */
package com.mimelix.service.impl.admin.course;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.admin.AdminCourseConsultantAddSaveForm;
import com.mimelix.form.admin.AdminCourseConsultantEditSaveForm;
import com.mimelix.form.admin.AdminCourseConsultantListForm;
import com.mimelix.form.admin.AdminOrderEditSaveForm;
import com.mimelix.form.admin.AdminOrderListForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TDistributionUser;
import com.mimelix.mysql.domain.TSellCourseOrder;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminOrderEditResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminCourseConsultantService;
import com.mimelix.service.admin.AdminDistributionUserService;
import com.mimelix.service.admin.AdminOrderManageService;
import com.mimelix.support.StandIns;
import com.mimelix.utils.PasswordUtil;

class AdminConsultantOrderDistributionTest extends AdminTestBase {

	@Autowired
	AdminCourseConsultantService consultantService;
	@Autowired
	AdminOrderManageService orderService;
	@Autowired
	AdminDistributionUserService distributionService;

	/**
	 * Mails StandIns.MAIL has received for the given address.
	 */
	static MimeMessage[] mailTo(String address) {
		return StandIns.MAIL.getReceivedMessagesForDomain(address);
	}

	/**
	 * Creates a consultant with password Secret123, asserts flag 0, and finds the new id by email,
	 * since the login name is stored as the consultant's email.
	 */
	int addConsultant(String loginName) {
		AdminCourseConsultantAddSaveForm form = new AdminCourseConsultantAddSaveForm();
		form.setLoginName(loginName);
		form.setLoginPwd("Secret123");
		form.setName("顾问" + unique());
		form.seteName("Ann");
		form.setGender(2);
		form.setMobile("138" + unique());
		ReturnMessageResult r = consultantService.courseConsultantAddSave(form);
		made("t_login", "login_name = '" + loginName + "'");
		made("t_consultant", "email = '" + loginName + "'");
		made("t_send_email_record", "email = '" + loginName + "'");
		assertEquals(0, r.getFlag());
		return jdbc.queryForObject("SELECT consultant_id FROM t_consultant WHERE email = ?", Integer.class, loginName);
	}

	@Test
	void consultantAddMakesLoginAndSendsAccountMailAndRefusesATakenLoginName() throws Exception {
		String name = email();
		int id = addConsultant(name);
		Map<String, Object> login = jdbc.queryForMap("SELECT l.* FROM t_login l JOIN t_consultant c ON c.login_id = l.login_id WHERE c.consultant_id = ?", id);
		// The login gets the consultant role and stores the lower-cased encrypt2 hash; the plain
		// password appears in the account mail.
		assertEquals(MimelixConstant.KEY_LOGIN_TYPE_CONSULTANT, login.get("role_id"));
		assertEquals(PasswordUtil.encrypt2("Secret123").toLowerCase(), login.get("login_pwd"));
		assertEquals(1, mailTo(name).length);
		assertTrue(((String) mailTo(name)[0].getContent()).contains("Secret123"));
		assertEquals(MimelixConstant.SendEmailType.SEND_CONSULT_BY_REGISTER_SUCCESS,
				jdbc.queryForObject("SELECT email_type FROM t_send_email_record WHERE email = ?", Integer.class, name));

		AdminCourseConsultantAddSaveForm again = new AdminCourseConsultantAddSaveForm();
		again.setLoginName(name);
		again.setLoginPwd("other");
		// Reusing the login name is refused with flag 1, and no second login row appears.
		assertEquals(1, consultantService.courseConsultantAddSave(again).getFlag());
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_login WHERE login_name = ?", Integer.class, name));
	}

	@Test
	void consultantListEditSaveAndDelete() {
		String name = email();
		int id = addConsultant(name);
		AdminCourseConsultantListForm list = new AdminCourseConsultantListForm();
		// A page size of 100000 puts every consultant, the new one included, on page 1.
		list.setPageSize(100000);
		PageObj page = consultantService.courseConsultantList(list);
		assertEquals(1, page.getCurrPageNumber());
		assertTrue(((List<?>) page.getPageElements()).stream().anyMatch(c -> ((TConsultant) c).getConsultantId() == id));
		assertEquals(name, consultantService.courseConsultantEdit(id).getEmail());

		int stu = student(email(), 0);
		insert("t_student_consultant", "id", "stu_id", stu, "consultant_id", id, "consultant_name", "old", "consultant_email", name);
		AdminCourseConsultantEditSaveForm form = new AdminCourseConsultantEditSaveForm();
		form.setId(id);
		form.setName("新名字");
		form.setEmail(name);
		form.setMobile("13700000000");
		form.setStatus(0);
		// Saving copies the new name and mobile into the student's link row; status 0 marks the
		// login deleted, and status 1 restores it.
		assertEquals(0, consultantService.courseConsultantEditSave(form).getFlag());
		Map<String, Object> link = jdbc.queryForMap("SELECT * FROM t_student_consultant WHERE stu_id = ?", stu);
		assertEquals("新名字", link.get("consultant_name"));
		assertEquals("13700000000", link.get("mobile"));
		// disabled: the login is marked deleted; enabled again: it is usable again
		assertTrue(jdbc.queryForObject("SELECT l.is_delete FROM t_login l JOIN t_consultant c ON c.login_id = l.login_id WHERE c.consultant_id = ?", Integer.class, id) > 0);
		form.setStatus(1);
		consultantService.courseConsultantEditSave(form);
		assertEquals(0, jdbc.queryForObject("SELECT l.is_delete FROM t_login l JOIN t_consultant c ON c.login_id = l.login_id WHERE c.consultant_id = ?", Integer.class, id));

		// Consultant 1 is refused with a message instead of being deleted; a normal one is
		// removed, and edit then returns null.
		assertEquals("管理员默认的不能删除", consultantService.courseConsultantDelete(1).getMessage());
		assertEquals(0, consultantService.courseConsultantDelete(id).getFlag());
		assertNull(consultantService.courseConsultantEdit(id));
	}

	/**
	 * Inserts a status-1 order for the student; payType picks the label that orderEdit shows.
	 */
	int order(int stu, int sellCourseId, int payType) {
		return insert("t_sell_course_order", "id", "order_no", "NO" + unique(), "sell_course_id", sellCourseId, "sell_course_name", "课程",
				"price", 100000, "pay_type", payType, "status", 1, "student_id", stu);
	}

	@Test
	void orderListEditPaidSaveMailsTheStudentAndDelete() throws Exception {
		String stuMail = email();
		int stu = student(stuMail, 0);
		// The sell course's 2 present hours show up in the mail sent when an order is saved with
		// status 2.
		int sell = insert("t_sell_course", "id", "name", "Course " + unique(), "price", 1000, "hour", 20, "present_hour", 2);
		int first = order(stu, sell, 1);
		int second = order(stu, sell, 2);
		order(stu, sell, 3);

		AdminOrderListForm list = new AdminOrderListForm();
		list.setPageSize(2);
		PageObj page = orderService.orderList(list);
		// The page number defaults to 1, and the last page number follows processTotalPage at size
		// 2.
		assertEquals(1, list.getPageNo());
		assertEquals(2, page.getPageElements().size());
		assertEquals(page.processTotalPage(page.getTotalCount(), 2), page.getLastPageNumber());
		// Orders come newest first, so the head of page 1 has an id at least that of the second
		// order.
		assertTrue(((TSellCourseOrder) page.getPageElements().get(0)).getId() >= second);

		AdminOrderEditResult edit = orderService.orderEdit(second);
		assertEquals("支付宝", edit.getPay());
		assertEquals(stu, edit.getStudentId());
		assertEquals("微信支付", orderService.orderEdit(first).getPay());

		AdminOrderEditSaveForm save = new AdminOrderEditSaveForm();
		save.setId(first);
		save.setStatus(3);
		// Status 3 sends no mail; status 2 is saved with flag 0 and mails the student.
		orderService.orderEditSave(save);
		assertEquals(0, mailTo(stuMail).length);
		save.setStatus(2);
		assertEquals(0, orderService.orderEditSave(save).getFlag());
		assertEquals(2, jdbc.queryForObject("SELECT status FROM t_sell_course_order WHERE id = ?", Integer.class, first));
		// one copy for the student and one for the admin in copy
		assertEquals(2, mailTo(stuMail).length);
		assertTrue(((String) mailTo(stuMail)[0].getContent()).contains("赠送课时：2"));
		// The mail record stores the sell course id in its cid column.
		assertEquals(sell, jdbc.queryForObject("SELECT cid FROM t_send_email_record WHERE stu_id = ?", Integer.class, stu));

		// Deletion is physical: the order row is gone.
		assertEquals("删除成功", orderService.orderDelete(first).getMessage());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_sell_course_order WHERE id = ?", Integer.class, first));
	}

	@Test
	void distributionUsersByParentInsertUpdateAndFind() {
		// A random parent id in 900000000..900999999 keeps this test's children apart from other
		// rows.
		int parent = 900000000 + (int) (Math.random() * 1000000);
		made("t_distribution_user", "parent_id = " + parent);
		for (int i = 0; i < 3; i++) {
			TDistributionUser u = new TDistributionUser();
			u.setParentId(parent);
			u.setLevel(2);
			u.setName("child" + i);
			assertTrue(distributionService.addDistUser(u));
		}
		// Page 2 at size 2 of three children holds one row, the last one added.
		PageObj page = distributionService.findListByPid(parent, 2, 2);
		assertEquals(3, page.getTotalCount());
		assertEquals(2, page.getLastPageNumber());
		assertEquals(1, page.getPageElements().size());
		TDistributionUser last = (TDistributionUser) page.getPageElements().get(0);
		assertEquals("child2", last.getName());

		TDistributionUser change = new TDistributionUser();
		change.setId(last.getId());
		change.setName("renamed");
		change.setParentId(1);
		change.setLevel(9);
		// Saving with an id updates only the name: parent and level keep their stored values, and
		// the creation time stays set.
		distributionService.addDistUser(change);
		TDistributionUser found = distributionService.findById(last.getId());
		assertEquals("renamed", found.getName());
		assertEquals(parent, found.getParentId());
		assertEquals(2, found.getLevel());
		assertTrue(found.getCreateTime() != null);
	}
}
