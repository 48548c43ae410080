/*
 * Looks up one timezone row by its name, or lists all of them.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TCustTimezone;

import java.util.List;

public interface TCustTimezoneDao {
	TCustTimezone findByTimezone(String timezone);

	List<TCustTimezone> findAll();
}
