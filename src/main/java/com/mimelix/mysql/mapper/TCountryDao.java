/*
 * Loads one TCountry by its Integer id.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TCountry;

public interface TCountryDao {
	TCountry findOne(Integer id);
}
