/*
 * Stand-ins' launcher: starts GreenMail (SMTP) and the stand-ins of the outside servers (WeChat API,
 * SMS gateway, community forum) on the ports application.properties names, and keeps them running
 * until the process is stopped, so that the example or a hand-made run can reach them.
 */
package com.mimelix.stubs;

import com.mimelix.support.StandIns;

public class StandInsLauncher {

	public static void main(String[] args) throws InterruptedException {
		StandIns.start();
		System.out.println("stand-ins running: SMTP " + StandIns.setting("MAIL_SMTP_PORT") + ", WeChat "
				+ StandIns.setting("WECHAT_API_URL") + ", SMS " + StandIns.setting("SMS_URL") + ", forum "
				+ StandIns.setting("TALKILLACOMMUNITY_URL"));
		Thread.currentThread().join();
	}
}
