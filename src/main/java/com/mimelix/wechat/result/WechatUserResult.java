/*
 * Parses the WeChat user-info reply. It inherits errcode, errmsg, openid and unionid from
 * WechatHttpsResult and adds the profile fields, all as Strings. It also inherits toString, so
 * logging it shows only the error fields and openid.
 */
package com.mimelix.wechat.result;

/**
 * 微信 cgi-bin/user/info 接口的返回
 */
public class WechatUserResult extends WechatHttpsResult {

	private String subscribe;
	private String nickname;
	private String sex;
	private String province;
	private String city;
	private String country;
	/**
	 * Avatar URL under WeChat's own field name; WechatUserInfoResult calls the same value avatar.
	 */
	private String headimgurl;

	public String getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(String subscribe) {
		this.subscribe = subscribe;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
}
