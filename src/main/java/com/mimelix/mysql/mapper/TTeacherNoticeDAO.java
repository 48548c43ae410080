package com.mimelix.mysql.mapper;

import org.apache.ibatis.annotations.Param;
import com.mimelix.mysql.domain.TTeacherNotice;

public interface TTeacherNoticeDAO {
	int insertSelective(TTeacherNotice record);
	TTeacherNotice selectByTeacherIdAndCidAndType(@Param("cid") Integer cid, @Param("noticeType") Integer noticeType);
}
