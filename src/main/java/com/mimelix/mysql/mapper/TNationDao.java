/*
 * Returns all nations as NationDto rows, or one TNation by id.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TNation;
import com.mimelix.otherbean.NationDto;

import java.util.List;

public interface TNationDao {
	List<NationDto> findAllNationDto();

	TNation findOne(Integer id);
}
