/*
 * Tests addTeacherBonus: two bonuses for one teacher and month add up in that month's income
 * record, each mails the teacher, and a zero amount or an unknown teacher is refused without mail.
 */
package com.mimelix.service.impl.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.form.admin.AdminTeacherAddBonusForm;
import com.mimelix.service.TTeacherService;
import com.mimelix.support.StandIns;

class TTeacherServiceImplTest extends AdminBase {

	@Autowired
	TTeacherService tTeacherService;

	@Test
	void aBonusIsAddedToTheMonthsPayAndMailedToTheTeacher() throws Exception {
		int teacher = teacher("Anna");
		made("t_teacher_month_income_record", "teacher_id = " + teacher);
		AdminTeacherAddBonusForm form = new AdminTeacherAddBonusForm();
		form.setTeacherId(teacher);
		form.setMonth("2030-01");
		form.setBonus(new BigDecimal("20"));
		form.setRemarks("Great reviews");
		assertEquals(0, tTeacherService.addTeacherBonus(form).getFlag());
		form.setBonus(new BigDecimal("5.5"));
		assertEquals(0, tTeacherService.addTeacherBonus(form).getFlag());
		// 20 plus 5.5 gives 25.50; BigDecimal equals compares scale, so the expected value carries
		// two decimals.
		assertEquals(new BigDecimal("25.50"), jdbc.queryForObject(
				"SELECT actual_pay_money FROM t_teacher_month_income_record WHERE teacher_id = ? AND `year_month` = '2030-01'",
				BigDecimal.class, teacher));

		String email = (String) loginOf("t_teacher", "teacher_id", teacher).get("login_name");
		MimeMessage[] mails = StandIns.MAIL.getReceivedMessagesForDomain(email);
		// One mail per accepted bonus; the second names the teacher, the 5.5 amount and the
		// reason.
		assertEquals(2, mails.length);
		assertEquals("Bonus", mails[0].getSubject());
		String text = (String) mails[1].getContent();
		assertTrue(text.contains("Dear Teacher  Anna") && text.contains("bonus of US$5.5") && text.contains("Reason: Great reviews"), text);

		form.setBonus(BigDecimal.ZERO);
		assertEquals("打赏金额需大于0", tTeacherService.addTeacherBonus(form).getMessage());
		// The bonus is still zero here, yet the teacher message comes back, so the teacher lookup
		// runs before the amount check.
		form.setTeacherId(-1);
		assertEquals("老师不存在", tTeacherService.addTeacherBonus(form).getMessage());
		// Refused bonuses send nothing: still two mails.
		assertEquals(2, StandIns.MAIL.getReceivedMessagesForDomain(email).length);
	}
}
