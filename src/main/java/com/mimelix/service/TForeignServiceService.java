package com.mimelix.service;

import com.mimelix.mysql.domain.TForeignService;

import java.util.List;

/**
 * Service - 外教老师
 * 
 */
public interface TForeignServiceService{
	
	/**
	 * 查询所有外教老师列表
	 * @return
	 */
	List<TForeignService> getForeignServiceList();
	
    /**
     * 根据id查询外教老师
     * @param id
     * @return
     */
    TForeignService findOne(Integer id);
}
