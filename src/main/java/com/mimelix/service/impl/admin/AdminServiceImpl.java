/*
 * Supplies the admin back end with login lookup, dashboard counts, menu trees and a zone list.
 * Login passes the submitted username and password to one DAO query and returns the matching
 * TLogin. The dashboard method builds a time window from the start of this week to the next
 * midnight and asks the course DAO for counts, which it returns as strings. The menu methods turn
 * TMenu rows for a fixed role into ZTreeNode items with id, parent id, name and URL. The zone
 * method maps TZonecode rows to id/text pairs with an optional name filter.
 */
package com.mimelix.service.impl.admin;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.admin.AdminLoginForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TMenu;
import com.mimelix.mysql.domain.TZonecode;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TMenuDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TZonecodeDao;
import com.mimelix.otherbean.CalendarDto;
import com.mimelix.otherbean.ZTreeNode;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nestframework.commons.utils.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 管理后台ServiceImpl
 */
@Service("adminService")
public class AdminServiceImpl implements AdminService {
    @Autowired
    TLoginDao tLoginDao;
    @Autowired
    TCourseDao tCourseDao;
    @Autowired
    TMenuDao tMenuDao;
    @Autowired
    TStudentDao tStudentDao;
    @Autowired
    TZonecodeDao tZonecodeDao;

    @Override
    public TLogin userLogin(AdminLoginForm form) {
        return tLoginDao.userLogin(form.getUsername(), form.getPassword());
    }

    @Override
    public String[] processAdminInfosByLoginId() {

        // Only indexes 0 to 2 are filled below; the other seven entries stay null.
        String[] res = new String[10];
        Calendar c = Calendar.getInstance();

        // 获取本周的周日零点-准备作为sql查询的参数
        c.set(Calendar.DAY_OF_WEEK, c.getActualMinimum(Calendar.DAY_OF_WEEK));
        c.set(Calendar.HOUR_OF_DAY, 00);
        c.set(Calendar.MINUTE, 00);
        c.set(Calendar.SECOND, 00);
        c.set(Calendar.MILLISECOND, 0);
        Timestamp min = new Timestamp(c.getTime().getTime());

        // 获取明天零点-准备作为sql查询的参数
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 00);
        c.set(Calendar.MINUTE, 00);
        c.set(Calendar.SECOND, 00);
        c.set(Calendar.MILLISECOND, 0);
        Timestamp max = new Timestamp(c.getTime().getTime());

        // 本周 1） 总课时场次 2）确认课时场次 3）自动生成的课的场次
        res[0] = "" + tCourseDao.countThisWeekCoursessions(min, max);
        res[1] = "" + tCourseDao.countThisWeekConfirmCoursessions(min, max);
        res[2] = "" + tCourseDao.countThisWeekAutoMakeCoursessions();// 本周自动生成的课的场次
        return res;
    }

    @Override
    public List<ZTreeNode> getMenuByLoginId(Integer loginId) {
        List<ZTreeNode> list = new ArrayList<ZTreeNode>();
        // Menus are read for role id 2.
        List<TMenu> menus = tMenuDao.findListByRoleId(2);
        ZTreeNode znode = null;
        for (TMenu menu : menus) {
            znode = new ZTreeNode();
            znode.setId("" + menu.getMenuId());
            // Ids are converted by string concatenation, so a null parent id becomes the text
            // "null".
            znode.setpId("" + menu.getParentId());
            znode.setName(menu.getMenuName());
            znode.setUrl(menu.getMenuUrl());
            list.add(znode);
        }
        return list;
    }

    @Override
    public List<ZTreeNode> getMenuByConsult() {
        List<ZTreeNode> list = new ArrayList<ZTreeNode>();
        // Same conversion as getMenuByLoginId, but for the consultant role constant.
        List<TMenu> menus = tMenuDao.findListByRoleId(MimelixConstant.KEY_LOGIN_TYPE_CONSULTANT);
        ZTreeNode znode = null;
        for (TMenu menu : menus) {
            znode = new ZTreeNode();
            znode.setId("" + menu.getMenuId());
            znode.setpId("" + menu.getParentId());
            znode.setName(menu.getMenuName());
            znode.setUrl(menu.getMenuUrl());
            list.add(znode);
        }
        return list;
    }

    @Override
    public List<CalendarDto> findAllCalendarsByLoginIdAndType(Integer id, Integer type) {
        List<CalendarDto> dto = new ArrayList<CalendarDto>();

        return dto;
    }

    @Override
    public PageObj findQueryStudentList(Map querymap) {
        return null;
    }

    @Override
    public List<Map<String, String>> findAllBZone(String name) {

        List<Map<String, String>> res = null;

        if (res == null) {
            res = new ArrayList<Map<String, String>>();
            Map<String, String> mp = null;

            // Each zone becomes a map with an "id" entry (zone code) and a "text" entry (name), in
            // the order the DAO returns them.
            List<TZonecode> allBZone = tZonecodeDao.findAllBZone();
            List<String[]> zonePairs = new ArrayList<String[]>();
            String[] zonePair = null;
            for (TZonecode zonecode : allBZone) {
                zonePair = new String[2];
                zonePair[0] = zonecode.getZonecode();
                zonePair[1] = zonecode.getName();
                zonePairs.add(zonePair);
            }

            int len = zonePairs.size();

            for (int i = 0; i < len; i++) {

                mp = new HashMap<String, String>();
                mp.put("id", zonePairs.get(i)[0]);
                mp.put("text", zonePairs.get(i)[1]);
                res.add(mp);
            }
        }
        // An empty or null name returns the full list; otherwise only entries whose text contains
        // the name as a case-sensitive substring are kept, in their original order.
        if (StringUtil.isNotEmpty(name)) {
            List<Map<String, String>> matches = new ArrayList<Map<String, String>>();
            int len = res.size();
            for (int i = 0; i < len; i++) {
                if (res.get(i).get("text").contains(name)) {
                    matches.add(res.get(i));
                }
            }
            return matches;
        }
        return res;
    }

}
