/*
 * Looks up a TCustTimezone by its timezone string and returns the result of
 * TCustTimezoneDao.findByTimezone unchanged; this service neither caches nor checks the value.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.service.TCustTimezoneService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("TCustTimezoneService")
public class TCustTimezoneServiceImpl implements TCustTimezoneService {

    @Autowired
    private TCustTimezoneDao tCustTimezoneDao;

    @Override
    public TCustTimezone findByTimezone(String timezone) {
        return tCustTimezoneDao.findByTimezone(timezone);
    }
}
