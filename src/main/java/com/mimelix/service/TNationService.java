package com.mimelix.service;

import com.mimelix.mysql.domain.TNation;

import java.util.List;

/**
 * Service - 所有国家
 * 
 */
public interface TNationService{
	
	/**
	 * 查询所有国家
	 * @return
	 */
    List<TNation> findAll();
}
