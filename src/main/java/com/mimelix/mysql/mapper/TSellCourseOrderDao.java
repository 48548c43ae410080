/*
 * Creates, reads, updates and deletes single sale course orders, lists them for the admin view,
 * and returns a student's orders with an optional status filter.
 */
package com.mimelix.mysql.mapper;

import org.apache.ibatis.annotations.Param;
import com.mimelix.form.admin.AdminOrderListForm;
import com.mimelix.mysql.domain.TSellCourseOrder;

import java.util.List;

public interface TSellCourseOrderDao {

	TSellCourseOrder findOne(Integer id);

	int insertSelective(TSellCourseOrder record);

	int updateByIdSelective(TSellCourseOrder record);

	int deleteById(Integer id);

	/** 后台订单列表, 新订单在前 */
	List<TSellCourseOrder> sellCourceOrderList(AdminOrderListForm form);

	/**
	 * 学生的订单, status 为空时不按状态过滤; 新的在前
	 */
	List<TSellCourseOrder> findListByStudentIdAndStatus(@Param("studentId") Integer studentId, @Param("status") Integer status);
}
