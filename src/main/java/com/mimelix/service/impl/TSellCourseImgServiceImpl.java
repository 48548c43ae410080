/*
 * Passes a sell course id straight to TSellCourseImgDao and returns its image list as given, with
 * no filtering, sorting or null handling here.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TSellCourseImg;
import com.mimelix.mysql.mapper.TSellCourseImgDao;
import com.mimelix.service.TSellCourseImgService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tSellCourseImgService")
public class TSellCourseImgServiceImpl implements TSellCourseImgService {

	@Autowired
	private TSellCourseImgDao tSellCourseImgDao;

	@Override
	public List<TSellCourseImg> findListBySellCourseId(Integer sellCourseId) {
		return tSellCourseImgDao.findListBySellCourseId(sellCourseId);
	}
}
