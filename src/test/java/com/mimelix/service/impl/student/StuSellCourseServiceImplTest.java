/*
 * Walks one student through the whole package-sale flow in a single test. A package and its detail
 * image are inserted, then listed and read back; an order is created, paid and then renewed. The
 * order list's status argument acts as a filter, as the asserts show: 0 gives orders not yet paid,
 * 1 gives paid ones, and null gives all.
 */
package com.mimelix.service.impl.student;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.mysql.domain.TSellCourseOrder;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.student.SellCourseDetailResult;
import com.mimelix.result.student.SellCourseListResult;
import com.mimelix.service.student.StuSellCourseService;
import com.mimelix.support.StudentTestBase;

class StuSellCourseServiceImplTest extends StudentTestBase {

	@Autowired
	StuSellCourseService stuSellCourseService;

	@Test
	void buyAPackagePayAndRenew() throws Exception {
		String email = "s" + unique() + "@mail.example";
		int[] ids = student(email, mobile(), "pw");
		UserDto user = new UserDto();
		user.setLoginId(ids[0]);
		user.setStuId(ids[1]);
		String name = "Package " + unique();
		// The price and pay type set here are checked again on the paid order.
		int id = insert("t_sell_course", "id", "name", name, "img", "p.jpg", "price", 360000, "hour", 40, "present_hour", 4);
		insert("t_sell_course_img", "id", "sell_course_id", id, "img", "d1.jpg");
		// Clears this student's earlier orders, so the list sizes below count only this test's
		// orders.
		made("DELETE FROM t_sell_course_order WHERE student_id = " + ids[1]);

		SellCourseListResult list = stuSellCourseService.sellCourseList();
		assertTrue(list.getSellCourseList().stream().anyMatch(c -> name.equals(c.getName()) && c.getPresentHour() == 4));
		assertTrue(list.getBannerList().size() >= 2);
		SellCourseDetailResult detail = stuSellCourseService.sellCourseDetail(id);
		// The detail lists only the image rows inserted for this package.
		assertEquals(List.of("d1.jpg"), detail.getImgList());

		Integer orderId = stuSellCourseService.createSellCourseOrder(id, user);
		// Exactly one unpaid order exists right after creation.
		assertEquals(0, stuSellCourseService.orderList(0, user).getOrderList().size() - 1);
		assertEquals("支付成功", stuSellCourseService.paySuccess(orderId, 2, user));
		TSellCourseOrder paid = stuSellCourseService.orderList(1, user).getOrderList().get(0);
		assertEquals(orderId, paid.getId());
		// The pay type passed to paySuccess is stored on the order.
		assertEquals(2, paid.getPayType());
		assertEquals(360000, paid.getPrice());
		// Paying also mails an order notice to the student's login address.
		assertTrue(mailsTo(email, 1).contains("京语泉英语课程订单"));

		// Renewing adds a new unpaid order for the same package, leaving the paid one as it is.
		stuSellCourseService.renewCourse(orderId, user);
		List<TSellCourseOrder> open = stuSellCourseService.orderList(0, user).getOrderList();
		assertEquals(1, open.size());
		assertEquals(name, open.get(0).getSellCourseName());
		assertEquals(2, stuSellCourseService.orderList(null, user).getOrderList().size());
		// The renewal sends a second mail, so two are now held for the address.
		assertEquals(2, mailsTo(email, 2).size());
	}
}
