/*
 * Declares the student's course purchase flow: listing and detailing courses for sale, creating an
 * order for a course, marking an order paid, listing the user's orders by status and renewing an
 * order.
 */
package com.mimelix.service.student;

import com.mimelix.otherbean.UserDto;
import com.mimelix.result.student.SellCourseDetailResult;
import com.mimelix.result.student.SellCourseListResult;
import com.mimelix.result.student.SellCourseOrderListResult;

/**
 * 类描述：学生购买课程
 *
 */
public interface StuSellCourseService {

    /**
     * 获取购买课程列表
     */
    SellCourseListResult sellCourseList();

    /**
     * 获取购买课程详情
     */
    SellCourseDetailResult sellCourseDetail(Integer courseId);

    /**
     * 新建购买课程
     * @param courseId 课程ID
     */
    Integer createSellCourseOrder(Integer courseId, UserDto user);

    /**
     * 支付成功
     */
    String paySuccess(Integer orderId, Integer payType, UserDto user);

    /**
     * Lists the given user's orders that have the given status.
     */
    SellCourseOrderListResult orderList(Integer status, UserDto user);

    String renewCourse(Integer orderId, UserDto user);
}
