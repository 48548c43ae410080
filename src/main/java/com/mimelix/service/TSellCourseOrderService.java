/*
 * Declares insert, lookup, selective update and listing of TSellCourseOrder records. The list is
 * filtered by a type code and a student id.
 */
package com.mimelix.service;

import com.mimelix.mysql.domain.TSellCourseOrder;

import java.util.List;

public interface TSellCourseOrderService {

    public int insertSelective(TSellCourseOrder record);

    TSellCourseOrder findOne(Integer id);

    int updateByIdSelective(TSellCourseOrder record);

    List<TSellCourseOrder> orderList(Integer type, Integer studentId);
}
