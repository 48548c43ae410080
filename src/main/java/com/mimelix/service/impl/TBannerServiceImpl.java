/*
 * Returns the banner list from TBannerDao.findAllList unchanged, so any filtering or ordering
 * comes from that DAO query and not from this service.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TBanner;
import com.mimelix.mysql.mapper.TBannerDao;
import com.mimelix.service.TBannerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tBannerService")
public class TBannerServiceImpl implements TBannerService {

    @Autowired
    private TBannerDao tBannerDao;

    @Override
    public List<TBanner> findAllList() {
        return tBannerDao.findAllList();
    }
}
