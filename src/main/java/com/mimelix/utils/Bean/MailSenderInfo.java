/*
 * Mutable holder for one mail: recipient, copy list, subject and body. Callers fill it and
 * EmailUtils.sendTextMail reads it.
 */
package com.mimelix.utils.Bean;

import java.util.List;

/**
 * 邮件发送信息: 收件人、抄送列表、标题、正文
 */
public class MailSenderInfo {

	/** 收件人 */
	private String toAddress;
	/** 抄送列表 */
	private List<String> addressList;
	/** 邮件标题 */
	private String subject;
	/** 邮件正文 */
	private String content;

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	/**
	 * A null list means no copy recipients, because sendTextMail skips the loop when the list is
	 * null.
	 */
	public List<String> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<String> addressList) {
		this.addressList = addressList;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
