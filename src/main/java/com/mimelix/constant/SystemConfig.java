/*
 * Copies properties from the Spring Environment into public static String fields by reflection,
 * matching each property key to a field name exactly: for example, the property MAIL_SMTP_HOST
 * fills Mail.MAIL_SMTP_HOST. The fields stay null until the context creates this bean and calls
 * setEnvironment.
 */
package com.mimelix.constant;

import java.lang.reflect.Field;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Settings read from application.properties: each public static field takes the property of its own
 * name when the context starts.
 */
@Component
public class SystemConfig implements EnvironmentAware {

	public static String CATEGORY;
	public static String PICTURE_PATH;
	public static String TALKILLACOMMUNITY_URL;

	public static class Admin {
		public static String ADMIN_EMAIL;
	}

	public static class Mail {
		public static String MAIL_SMTP_HOST;
		public static String MAIL_SMTP_PORT;
		public static String MAIL_SENDER;
	}

	public static class Wechat {
		public static String WECHAT_API_URL;
		public static String WECHAT_APP_ID;
		public static String WECHAT_APP_SECRET;
		public static String WECHAT_URL;
		public static String WECHAT_URL_TIME_AWARD;
		public static String WECHAT_MESSAGE_TEMPLATE_ID;
		public static String WECHAT_MESSAGE_TEMPLATE_ID2;
		public static String WECHAT_MESSAGE_TEMPLATE_ID3;
		public static String WECHAT_MESSAGE_TEMPLATE_ID4;
		public static String WECHAT_MESSAGE_TEMPLATE_ID5;
		public static String WECHAT_MESSAGE_TEMPLATE_ID6;
		public static String WECHAT_MESSAGE_TEMPLATE_ID7;
	}

	public static class Sms {
		public static String SMS_URL;
		public static String SMS_KEY;
		public static String SMS_SECRET;
		public static String SMS_PRODUCTNAME;
		public static String SMS_TEMPLATECODE_SEND;
	}

	@Override
	public void setEnvironment(Environment environment) {
		// MimelixConfig is in this list, so its String fields such as WECHAT_PAYSIGNKEY are filled
		// too, while the type check skips its Long time fields.
		for (Class<?> holder : new Class<?>[] { SystemConfig.class, Admin.class, Mail.class, Wechat.class, Sms.class,
				MimelixConfig.class }) {
			for (Field field : holder.getFields()) {
				String value = environment.getProperty(field.getName());
				// An absent property leaves the field as it was, and a field that is not a String
				// is never written.
				if (value != null && field.getType() == String.class) {
					try {
						// The receiver is null because every public field in these classes is
						// static.
						field.set(null, value);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
