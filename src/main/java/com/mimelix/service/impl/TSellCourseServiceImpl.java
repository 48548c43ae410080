/*
 * Lists all sell courses or finds one by id through TSellCourseDao, returning its results
 * unchanged, with no caching or filtering.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TSellCourse;
import com.mimelix.mysql.mapper.TSellCourseDao;
import com.mimelix.service.TSellCourseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tSellCourseService")
public class TSellCourseServiceImpl implements TSellCourseService {

	@Autowired
	private TSellCourseDao tSellCourseDao;

	@Override
	public List<TSellCourse> findAllList() {
		return tSellCourseDao.findAllList();
	}

	@Override
	public TSellCourse findOne(Integer id) {
		return tSellCourseDao.findOne(id);
	}
}
