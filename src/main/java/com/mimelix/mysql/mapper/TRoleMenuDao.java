/*
 * Returns the teacher menu as ZTreeNode rows and takes no arguments.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.result.teacher.ZTreeNode;
import java.util.List;

public interface TRoleMenuDao {
	List<ZTreeNode> findTeacherMenuList();
}
