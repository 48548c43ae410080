package com.mimelix.service;

import com.mimelix.mysql.domain.TCustTimezone;

public interface TCustTimezoneService {

	/**
	 * 根据编号查询
	 * @param timezone
	 * @return
	 */
	TCustTimezone findByTimezone(String timezone);
}
