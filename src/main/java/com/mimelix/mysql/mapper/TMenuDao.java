/*
 * Returns the menus granted to one role id.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TMenu;

import java.util.List;

public interface TMenuDao {
	/** 角色的菜单 (t_role_menu) */
	List<TMenu> findListByRoleId(Integer roleId);
}
