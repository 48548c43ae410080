/*
 * Returns a student's summary list by handing the id to TStudentSummaryDao.findListByStudentId.
 * The service method's name differs from the DAO's, but nothing is added between them.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TStudentSummary;
import com.mimelix.mysql.mapper.TStudentSummaryDao;
import com.mimelix.service.TStudentSummaryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tStudentSummaryService")
public class TStudentSummaryServiceImpl implements TStudentSummaryService {

	@Autowired
	private TStudentSummaryDao tStudentSummaryDao;

	@Override
	public List<TStudentSummary> findStudentSummaryListByStuId(Integer stuid) {
		return tStudentSummaryDao.findListByStudentId(stuid);
	}
}
