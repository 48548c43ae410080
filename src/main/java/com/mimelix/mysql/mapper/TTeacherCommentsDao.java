package com.mimelix.mysql.mapper;

import java.util.List;
import org.apache.ibatis.annotations.Param;
import com.mimelix.mysql.domain.TTeacherComments;

public interface TTeacherCommentsDao {
	TTeacherComments findBySessionid(Integer sessionid);

	/**
	 * 学生在这些课次收到的老师评语
	 */
	List<TTeacherComments> findByStuIdAndSessionIds(@Param("stuId") Integer stuId, @Param("sessionIds") List<Integer> sessionIds);
}
