package com.mimelix.service;

import com.mimelix.form.SearchStudentsForm;
import com.mimelix.form.admin.RecommendSaveForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.StudentDto;

import java.util.List;

/**
 * Student lookups and updates keyed by login id, openid or primary key.
 */
public interface TStudentService {

	/**
	 * 根据 学生的 logid 查询 student
	 * @param loginid
	 * @return
	 */
	TStudent findStudentByLoginId(Integer loginid);
	
	/**
	 * 修改
	 * @param tStudent
	 * @return
	 */
	int updateByIdSelective(TStudent tStudent);

	/**
	 * 根据主键查找
	 * @param id
	 * @return
     */
	TStudent findOne(Integer id);

	/**
	 * 根据用户的openid查找
	 * @param openid
	 * @return
	 */
	TStudent findStudentByOpenId(String openid);

	/**
	 * 答题模式查询
	 * @param form
	 * @return
	 */
	List<StudentDto> findListsbyRemoveIds(SearchStudentsForm form);

	/**
	 * 好友辅助约课 查询
	 * @param form
	 * @return
	 */
	List<StudentDto> findByPids(SearchStudentsForm form);

	/**
	 * 好友辅助约课保存
	 * @param recommendSaveForm
	 */
	void recommendSave(RecommendSaveForm recommendSaveForm);
}
