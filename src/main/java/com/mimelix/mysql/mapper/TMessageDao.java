package com.mimelix.mysql.mapper;

import com.mimelix.otherbean.MessageDto;
import com.mimelix.mysql.domain.TMessage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Equal startDate and endDate select that one whole day. Dates are Strings, so the compiler cannot
 * catch a wrong format.
 */
public interface TMessageDao {
	TMessage findOne(Integer id);
	int insertSelective(TMessage record);
	int updateByIdSelective(TMessage record);

	/**
	 * 后台广播消息列表(未删除, 新的在前); 为 null 的条件不参与查询, 日期为 yyyy-MM-dd, 含两端的整天
	 */
	List<TMessage> findMessages(@Param("title") String title, @Param("status") String status,
			@Param("startDate") String startDate, @Param("endDate") String endDate);
	TMessage getNewestUnReadMessage(Integer teacherId);
	TMessage getNewestUnReadMessageForConsultant(Integer consultantId);
	List<MessageDto> findSendedMessages(@Param("title") String title, @Param("startDate") String startDate, @Param("endDate") String endDate);
}
