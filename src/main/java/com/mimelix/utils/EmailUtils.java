/*
 * Sends one plain-text mail per call over SMTP, using the host, port and sender in
 * SystemConfig.Mail and the recipients and text from a MailSenderInfo. Every MessagingException,
 * including a malformed address, is logged with the recipient and turned into a false return.
 * Callers get no exception for a send failure.
 */
package com.mimelix.utils;

import com.mimelix.constant.SystemConfig;
import com.mimelix.utils.Bean.MailSenderInfo;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 发送邮件: SMTP 服务器与发件人取自 SystemConfig.Mail
 */
public class EmailUtils {

	private static final Logger logger = LoggerFactory.getLogger(EmailUtils.class);

	/**
	 * 以文本格式发送邮件, 抄送 addressList 中的地址
	 * @return 发送成功返回 true
	 */
	public static boolean sendTextMail(MailSenderInfo mailInfo) {
		Properties props = new Properties();
		props.put("mail.smtp.host", SystemConfig.Mail.MAIL_SMTP_HOST);
		props.put("mail.smtp.port", SystemConfig.Mail.MAIL_SMTP_PORT);
		// A new session is built per call from host and port only; no authentication properties
		// are set.
		Session session = Session.getInstance(props);
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(SystemConfig.Mail.MAIL_SENDER));
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(mailInfo.getToAddress()));
			if (mailInfo.getAddressList() != null) {
				for (String address : mailInfo.getAddressList()) {
					message.addRecipient(Message.RecipientType.CC, new InternetAddress(address));
				}
			}
			// Subject and body are encoded as UTF-8 so Chinese text survives.
			message.setSubject(mailInfo.getSubject(), "UTF-8");
			message.setSentDate(new Date());
			message.setText(mailInfo.getContent(), "UTF-8");
			// Transport.send opens the connection, sends to all TO and CC recipients, and closes
			// it.
			Transport.send(message);
			return true;
		} catch (MessagingException e) {
			logger.error("发送邮件失败:" + mailInfo.getToAddress(), e);
			return false;
		}
	}
}
