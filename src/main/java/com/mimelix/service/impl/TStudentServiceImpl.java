/*
 * Hands student lookups by login id, open id and id, both SearchStudentsForm searches, and
 * selective updates straight to TStudentDao. recommendSave is the only method that builds its own
 * record: a new TStudent holding just the student id and the recommender's id and type.
 */
package com.mimelix.service.impl;

import com.mimelix.form.SearchStudentsForm;
import com.mimelix.form.admin.RecommendSaveForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.otherbean.StudentDto;
import com.mimelix.service.TStudentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 学生的查询与修改
 */
@Service("tStudentService")
public class TStudentServiceImpl implements TStudentService {

	@Autowired
	private TStudentDao tStudentDao;

	@Override
	public TStudent findStudentByLoginId(Integer loginid) {
		return tStudentDao.findStudentByLoginId(loginid);
	}

	@Override
	public int updateByIdSelective(TStudent tStudent) {
		return tStudentDao.updateByIdSelective(tStudent);
	}

	@Override
	public TStudent findOne(Integer id) {
		return tStudentDao.findOne(id);
	}

	@Override
	public TStudent findStudentByOpenId(String openid) {
		return tStudentDao.findStudentByOpenId(openid);
	}

	@Override
	public List<StudentDto> findListsbyRemoveIds(SearchStudentsForm form) {
		return tStudentDao.findListsbyRemoveIds(form);
	}

	@Override
	public List<StudentDto> findByPids(SearchStudentsForm form) {
		return tStudentDao.findByPids(form);
	}

	/**
	 * 记下学生的推荐人
	 */
	@Override
	public void recommendSave(RecommendSaveForm recommendSaveForm) {
		// A fresh object is used rather than a loaded student, so the selective update carries
		// only these three values.
		TStudent student = new TStudent();
		student.setStuId(recommendSaveForm.getStuId());
		student.setRecommendId(recommendSaveForm.getRecommendId());
		student.setRecommendType(recommendSaveForm.getRecommendType());
		tStudentDao.updateByIdSelective(student);
	}
}
