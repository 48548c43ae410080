/*
 * Walks a region tree: children of a parent fid, top-level regions, cities of one region, and one
 * city by id.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TRegion;

import java.util.List;

public interface TRegionDao {
	/** 下级地区 */
	List<TRegion> findListByFid(Integer fid);

	/** 省级地区 (level 1) */
	List<TRegion> findRegionList();

	/** 省的城市 (level 2) */
	List<TRegion> findListCitys(Integer regionId);

	TRegion findCityById(Integer id);
}
