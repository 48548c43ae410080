/*
 * Reads, inserts and updates login rows by id, looks them up by login name, mobile or teacher id,
 * and checks credentials by username or mobile.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TLogin;

import org.apache.ibatis.annotations.Param;

public interface TLoginDao {
	TLogin findOne(Integer loginId);
	int insertSelective(TLogin record);
	int updateByIdSelective(TLogin record);
	/**
	 * Looks up a login by name alone, with no password check; userLogin is the call that verifies
	 * credentials.
	 */
	TLogin findByLoginName(String loginName);
	TLogin findByMobile(String mobile);

	/**
	 * 用户名密码登录(password 为明文, 与库中的 MD5 摘要比较; 已删除的登录不可用)
	 */
	TLogin userLogin(@Param("username") String username, @Param("password") String password);

	/**
	 * 手机号密码登录(password 为明文, 与库中的 MD5 摘要比较; 已删除的登录不可用)
	 */
	TLogin userLoginByMobile(@Param("mobile") String mobile, @Param("password") String password);

	/**
	 * 老师的登录名(邮箱)
	 */
	String findByTeacherId(Integer teacherId);
}
