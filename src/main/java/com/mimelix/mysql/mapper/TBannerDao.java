/*
 * Loads the full banner list in one unfiltered call.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TBanner;

import java.util.List;

public interface TBannerDao {
	List<TBanner> findAllList();
}
