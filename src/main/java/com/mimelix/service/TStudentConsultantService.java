package com.mimelix.service;

import com.mimelix.mysql.domain.TStudentConsultant;

/**
 * Service - 学生老师关联表
 * 
 */
public interface TStudentConsultantService{
	
    /**
     * 根据学生id查询
     * @param studentId
     * @return
     */
	TStudentConsultant findByStudentId(Integer studentId);
}
