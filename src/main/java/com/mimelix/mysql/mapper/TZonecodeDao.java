/*
 * Looks up areas: those whose name contains a given text, as result rows; all areas; or one area
 * by zone code.
 */
package com.mimelix.mysql.mapper;
import com.mimelix.mysql.domain.TZonecode;

import com.mimelix.result.student.QueryAreaByNameResult;
import java.util.List;

public interface TZonecodeDao {

	/**
	 * 名称含有 name 的地区
	 */
	List<QueryAreaByNameResult> queryAreaByName(String name);

	/** 全部地区 */
	List<com.mimelix.mysql.domain.TZonecode> findAllBZone();
	TZonecode findOne(String zonecode);
}
