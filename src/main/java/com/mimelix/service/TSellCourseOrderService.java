package com.mimelix.service;

import com.mimelix.mysql.domain.TSellCourseOrder;

import java.util.List;

public interface TSellCourseOrderService {

    public int insertSelective(TSellCourseOrder record);

    /**
     * The parameter is named paytempId but is used as the order lookup key.
     */
    TSellCourseOrder findOne(Integer paytempId);

    int updateByIdSelective(TSellCourseOrder record);

    /**
     * Filters a student's orders by type.
     */
    List<TSellCourseOrder> orderList(Integer type, Integer studentId);
}
