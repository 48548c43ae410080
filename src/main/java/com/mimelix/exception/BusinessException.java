package com.mimelix.exception;

/**
 * A refusal by a business rule, with its code and message.
 */
public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	/**
	 * This is a checked exception, so every caller must handle or declare the refusal.
	 */
	public BusinessException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
