package com.mimelix.service;

import java.util.List;

/**
 * 时区Service
 * 
 */
public interface TTimezoneService {
	/**
	 * 查找所有的时区
	 * @return
	 */
	List<String> findAllStr();

}
