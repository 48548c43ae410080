/*
 * Manages per-teacher copies of broadcast messages. It takes a teacher id and message id list and
 * returns an Integer list, reads one copy by message and teacher, inserts one, or logically
 * deletes all copies of a message.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TTeacherMessage;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface TTeacherMessageDao {

	/**
	 * 逻辑删除某条广播消息的全部老师消息: isDelete 记删除时间(秒)
	 */
	int deleteByMessageId(@Param("messageId") Integer messageId, @Param("updater") String updater,
			@Param("isDelete") Integer isDelete);
	List<Integer> findMessageIdList(@Param("teacherId") Integer teacherId, @Param("messageIdList") List<Integer> messageIdList);
	TTeacherMessage getOneByMessageIdAndTeacherId(@Param("messageId") Integer messageId, @Param("teacherId") Integer teacherId);
	int insertSelective(TTeacherMessage record);
}
