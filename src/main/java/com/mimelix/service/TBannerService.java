/*
 * Declares a single lookup that returns every TBanner as a list.
 */
package com.mimelix.service;

import com.mimelix.mysql.domain.TBanner;

import java.util.List;

public interface TBannerService {


	/**
	 * 查询所有banner
	 * @return
	 */
	List<TBanner> findAllList();
}
