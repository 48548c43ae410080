/*
 * Maps the JSON that WeChat endpoints return and keeps every field as a String. On failure it
 * carries errcode and errmsg; on success it carries whichever of access token, expiry, ticket,
 * openid or unionid the call yields. WechatUserResult extends it for the user-info call.
 */
package com.mimelix.wechat.result;

/**
 * 微信接口的返回:errcode 为空或 "0" 表示成功
 */
public class WechatHttpsResult {

	private String errcode;
	private String errmsg;
	private String access_token;
	/**
	 * Expiry in seconds as WeChat sends it, still a String, so callers must parse it before doing
	 * any arithmetic.
	 */
	private String expires_in;
	private String ticket;
	private String openid;
	private String unionid;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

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

	@Override
	public String toString() {
		// Prints only the error fields and openid, so the access token, ticket and unionid stay
		// out of any log line built from it.
		return getClass().getSimpleName() + " [errcode=" + errcode + ", errmsg=" + errmsg + ", openid=" + openid + "]";
	}
}
