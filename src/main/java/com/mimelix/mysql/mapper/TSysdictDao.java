/*
 * Loads every TSysdict row in one call, with no filter.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TSysdict;

import java.util.List;

public interface TSysdictDao {
	List<TSysdict> findAll();
}
