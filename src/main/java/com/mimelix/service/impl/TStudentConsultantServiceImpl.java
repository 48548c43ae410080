/*
 * Finds the consultant record for a student id by passing the id straight to
 * TStudentConsultantDao; whatever the DAO returns, including null, reaches the caller unchanged.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.service.TStudentConsultantService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tStudentConsultantService")
public class TStudentConsultantServiceImpl implements TStudentConsultantService {

	@Autowired
	private TStudentConsultantDao tStudentConsultantDao;

	@Override
	public TStudentConsultant findByStudentId(Integer studentId) {
		return tStudentConsultantDao.findByStudentId(studentId);
	}
}
