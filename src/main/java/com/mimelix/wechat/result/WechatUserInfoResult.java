/*
 * Carries a WeChat user's profile in the shape this program passes on: openid, unionid, nickname,
 * avatar, sex, place, and whether the user follows the account.
 */
package com.mimelix.wechat.result;

/**
 * 微信用户信息
 */
public class WechatUserInfoResult {

	private String openid;
	private String unionid;
	private String nickname;
	/**
	 * The fields are named avatar and privince here, while WechatUserResult has headimgurl and
	 * province, so a copy by matching property names leaves both out and they must be set by hand.
	 */
	private String avatar;
	private String sex;
	private String privince;
	private String city;
	private String country;
	/**
	 * This is a boxed Boolean and can be null, while WechatUserResult keeps subscribe as a String,
	 * so the value needs converting on the way across.
	 */
	private Boolean subscribe;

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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPrivince() {
		return privince;
	}

	public void setPrivince(String privince) {
		this.privince = privince;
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

	public Boolean getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(Boolean subscribe) {
		this.subscribe = subscribe;
	}
}
