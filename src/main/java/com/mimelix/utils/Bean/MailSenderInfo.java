package com.mimelix.utils.Bean;

public class MailSenderInfo {
}
