package com.mimelix.support;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Starts, once per test JVM, the outside servers the services reach, on the ports the settings
 * name (an environment variable of the setting's name overrides application.properties, for the
 * context and here alike).
 */
public final class StandIns {

	private static final Properties SETTINGS = new Properties();

	static {
		// This block must stay above MAIL. Static initialisers run in text order, and MAIL reads
		// the settings.
		try (InputStream in = StandIns.class.getResourceAsStream("/application.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static final GreenMail MAIL = new GreenMail(
			new ServerSetup(Integer.parseInt(setting("MAIL_SMTP_PORT")), "127.0.0.1", "smtp"));

	static {
		MAIL.start();
	}

	private StandIns() {
	}

	public static String setting(String name) {
		String value = System.getenv(name);
		// An environment variable wins over the file.
		return value != null ? value : SETTINGS.getProperty(name);
	}

	/** The port of the URL a setting names. */
	public static int portOf(String urlSetting) {
		// A URL without a port gives -1.
		return URI.create(setting(urlSetting)).getPort();
	}

	/** Makes sure the servers run; call from a test's @BeforeAll. */
	public static void start() {
	}

	/** The WeChat API stand-in (stubs/servers), on the port of WECHAT_API_URL. */
	public static final com.mimelix.stubs.WechatApiStandIn WECHAT;

	static {
		WECHAT = com.mimelix.stubs.WechatApiStandIn.start(portOf("WECHAT_API_URL"), setting("WECHAT_APP_ID"),
				setting("WECHAT_APP_SECRET"));
	}

	static {
		try {
			// A static initialiser cannot throw checked exceptions, so the IOException is wrapped.
			com.mimelix.stubs.CommunityForumStandIn.start(portOf("TALKILLACOMMUNITY_URL"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The SMS gateway stand-in (stubs/servers), on the port of SMS_URL. */
	public static final com.mimelix.stubs.SmsGatewayStandIn SMS;

	static {
		SMS = com.mimelix.stubs.SmsGatewayStandIn.start(portOf("SMS_URL"), setting("SMS_KEY"), setting("SMS_SECRET"));
	}
}
