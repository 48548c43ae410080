/*
 * Provides admin paging, lookup and saving for distribution users, all through
 * TDistributionUserDao. Listing filters by parent id and wraps the PageHelper result in a PageObj.
 * Saving updates the record when it has a positive id and inserts it otherwise.
 */
package com.mimelix.service.impl.admin;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.mysql.domain.TDistributionUser;
import com.mimelix.mysql.mapper.TDistributionUserDao;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminDistributionUserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminDistributionUserService")
public class AdminDistributionUserServiceImpl implements AdminDistributionUserService {
    @Autowired
    TDistributionUserDao tDistributionUserDao;


    @Override
    public PageObj findListByPid(int pid, int pageSize, int pageNo) {
        // Unlike the consultant listing, page number and size are used as given, with no defaults;
        // startPage must stay directly before the query.
        Page<TDistributionUser> page = PageHelper.startPage(pageNo, pageSize);
        tDistributionUserDao.findListByPid(pid);
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }

    @Override
    public boolean addDistUser(TDistributionUser tDistributionUser) {
         // For an existing record, creation time, parent, level, delete flag and updater are
         // cleared, so the caller's values for them are not passed on to the update.
         if (tDistributionUser.getId() !=null && tDistributionUser.getId()>0){
             tDistributionUser.setCreateTime(null);
             tDistributionUser.setParentId(null);
             tDistributionUser.setLevel(null);
             tDistributionUser.setIsDelete(null);
             tDistributionUser.setUpdater(null);
             tDistributionUserDao.updateByIdSelective(tDistributionUser);
         }else {
             tDistributionUserDao.insertSelective(tDistributionUser);
        }
        // Returns true on both the update and the insert path.
        return true;
    }


    @Override
    public TDistributionUser findById(int id) {
         return  tDistributionUserDao.findOne(id);
    }
}
