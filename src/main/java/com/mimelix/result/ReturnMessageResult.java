/*
 * Reports an operation's result to the caller as a flag and a message.
 */
package com.mimelix.result;

/**
 * 操作结果: flag 0 成功, 1 失败; message 提示信息
 */
public class ReturnMessageResult {
	private Integer flag;
	private String message;

	/**
	 * Always sets flag 0. There is no failure factory, so flag 1 is set through setFlag.
	 */
	public static ReturnMessageResult success(String message) {
		ReturnMessageResult result = new ReturnMessageResult();
		result.setFlag(0);
		result.setMessage(message);
		return result;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
