/*
 * Returns timezone data as plain String lists.
 */
package com.mimelix.mysql.mapper;

import java.util.List;

public interface TDTimezoneDao {
	/** 可选时区名 */
	List<String> findNames();

	List<String> findListString();
}
