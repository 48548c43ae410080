/*
 * Declares a TLogin lookup by id and updates of the mobile number and email from student forms;
 * either update may throw BusinessException.
 */
package com.mimelix.service;

import com.mimelix.exception.BusinessException;
import com.mimelix.form.student.MobileForm;
import com.mimelix.form.student.ModifyEmailForm;
import com.mimelix.mysql.domain.TLogin;

public interface TLoginService {
	
	/**
     * 根据id查询
     * @param id
     * @return
     */
    TLogin findOne(Integer id);

	void saveMobile(MobileForm form) throws BusinessException;

	void saveEmail(ModifyEmailForm form) throws BusinessException;
}
