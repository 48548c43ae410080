/*
 * Admin back-office entry points: login from a form, menu node lists per login or for consultants,
 * calendars by id and type, a paged student query from a raw Map, and a name lookup that returns
 * string maps.
 */
package com.mimelix.service.admin;

import com.mimelix.form.admin.AdminLoginForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.otherbean.CalendarDto;
import com.mimelix.otherbean.ZTreeNode;
import com.mimelix.result.admin.base.PageObj;

import java.util.List;
import java.util.Map;

/**
 * 管理后台Service
 */
public interface AdminService {

	TLogin userLogin(AdminLoginForm form);

	String[] processAdminInfosByLoginId();

	List<ZTreeNode> getMenuByLoginId(Integer loginId);

	List<ZTreeNode> getMenuByConsult();

	List<CalendarDto> findAllCalendarsByLoginIdAndType(Integer id, Integer type);

	PageObj findQueryStudentList(Map querymap);

	List<Map<String, String>> findAllBZone(String name);
}
