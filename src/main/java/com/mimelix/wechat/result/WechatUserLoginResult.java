/*
 * Returns the two ids an authorization login yields, openid and unionid, as plain strings.
 */
package com.mimelix.wechat.result;

/**
 * 微信授权登录的结果:openid 和 unionid
 */
public class WechatUserLoginResult {

	private String openid;
	private String unionid;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
}
