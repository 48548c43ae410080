/*
 * Fetches teacher comments for one session, or for one student across several sessions, through
 * TTeacherCommentsDao.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TTeacherComments;
import com.mimelix.mysql.mapper.TTeacherCommentsDao;
import com.mimelix.service.TTeacherCommentsService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tTeacherCommentsService")
public class TTeacherCommentsServiceImpl implements TTeacherCommentsService {

	@Autowired
	private TTeacherCommentsDao tTeacherCommentsDao;

	@Override
	public TTeacherComments findBySessionid(Integer sessionId) {
		return tTeacherCommentsDao.findBySessionid(sessionId);
	}

	@Override
	public List<TTeacherComments> findBySessionIds(Integer studentId, List<Integer> sessionIds) {
		// A null or empty id list returns a new empty list without calling the DAO at all, so
		// callers always get a list they can iterate.
		if (sessionIds == null || sessionIds.isEmpty()) {
			return new ArrayList<>();
		}
		return tTeacherCommentsDao.findByStuIdAndSessionIds(studentId, sessionIds);
	}
}
