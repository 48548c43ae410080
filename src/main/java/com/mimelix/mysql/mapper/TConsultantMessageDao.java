/*
 * Links consultants to messages: inserts one link and reads links back by consultant.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TConsultantMessage;
import com.mimelix.mysql.domain.TTeacherMessage;
import org.apache.ibatis.annotations.Param;
import java.util.List;

public interface TConsultantMessageDao {
	List<Integer> findMessageIdList(@Param("consultantId") Integer consultantId, @Param("messageIdList") List<Integer> messageIdList);
	TTeacherMessage getOneByMessageIdAndConsultantId(@Param("messageId") Integer messageId, @Param("consultantId") Integer consultantId);
	int insertSelective(TConsultantMessage record);
}
