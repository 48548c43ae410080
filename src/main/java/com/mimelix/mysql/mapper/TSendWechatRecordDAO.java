/*
 * Logs sent WeChat messages: inserts one record or counts a course's records of one type.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TSendWechatRecord;

import org.apache.ibatis.annotations.Param;

public interface TSendWechatRecordDAO {

	int insertSelective(TSendWechatRecord record);

	/**
	 * 课程已发送过的某类微信消息记录数
	 */
	Long countRecord(@Param("cid") Integer cid, @Param("wechatType") Integer wechatType);
}
