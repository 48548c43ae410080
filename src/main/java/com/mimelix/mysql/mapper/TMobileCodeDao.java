/*
 * Records verification codes sent to a mobile number, counts the sends since startTime, and
 * fetches the newest code since then.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TMobileCode;

import java.util.Date;

import org.apache.ibatis.annotations.Param;

public interface TMobileCodeDao {
	/** 该号码自 startTime 起保存的验证码条数 */
	Integer countCodeByMobile(@Param("mobile") String mobile, @Param("startTime") Date startTime);

	/** 该号码自 startTime 起最新的一条验证码 */
	TMobileCode findCodeByMobile(@Param("mobile") String mobile, @Param("startTime") Date startTime);

	int insertSelective(TMobileCode mobileCode);
}
