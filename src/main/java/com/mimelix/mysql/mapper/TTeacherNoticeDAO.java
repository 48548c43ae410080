/*
 * MyBatis mapper for teacher notices. The @Param names cid and noticeType are the names the mapped
 * SQL binds to.
 */
package com.mimelix.mysql.mapper;

import org.apache.ibatis.annotations.Param;
import com.mimelix.mysql.domain.TTeacherNotice;

public interface TTeacherNoticeDAO {
	int insertSelective(TTeacherNotice record);
	TTeacherNotice selectByCidAndType(@Param("cid") Integer cid, @Param("noticeType") Integer noticeType);
}
