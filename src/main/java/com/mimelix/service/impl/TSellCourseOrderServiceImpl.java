/*
 * Hands each order insert, lookup and selective update to TSellCourseOrderDao unchanged, returning
 * the DAO's int results as given.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TSellCourseOrder;
import com.mimelix.mysql.mapper.TSellCourseOrderDao;
import com.mimelix.service.TSellCourseOrderService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tSellCourseOrderService")
public class TSellCourseOrderServiceImpl implements TSellCourseOrderService {

	@Autowired
	private TSellCourseOrderDao tSellCourseOrderDao;

	@Override
	public int insertSelective(TSellCourseOrder record) {
		return tSellCourseOrderDao.insertSelective(record);
	}

	@Override
	public TSellCourseOrder findOne(Integer id) {
		return tSellCourseOrderDao.findOne(id);
	}

	@Override
	public int updateByIdSelective(TSellCourseOrder record) {
		return tSellCourseOrderDao.updateByIdSelective(record);
	}

	/**
	 * 学生的订单, type 为订单状态(为空时全部)
	 */
	@Override
	public List<TSellCourseOrder> orderList(Integer type, Integer studentId) {
		// The DAO takes studentId first, so the arguments are swapped relative to this method's
		// own order of type, then studentId.
		return tSellCourseOrderDao.findListByStudentIdAndStatus(studentId, type);
	}
}
