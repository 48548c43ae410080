package com.mimelix.constant;

/**
 * The WeChat access token and jsapi ticket cached in memory with the time they were fetched, and
 * the pay signing key (a setting, filled by SystemConfig).
 */
public class MimelixConfig {

	public static String WECHAT_PAYSIGNKEY;

	/**
	 * Unsynchronized statics; both times stay null until a token or ticket is first stored.
	 */
	public static String accessToken;
	public static Long tokenTime;
	public static String ticket;
	public static Long ticketTime;
}
