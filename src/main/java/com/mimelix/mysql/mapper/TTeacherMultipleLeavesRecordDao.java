/*
 * Declares one insert for a multiple-leave record, returning an int.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TTeacherMultipleLeavesRecordWithBLOBs;

public interface TTeacherMultipleLeavesRecordDao {
	int insertSelective(TTeacherMultipleLeavesRecordWithBLOBs record);
}
