package com.calridex.qurankareem.ds;

/**
 * Outcome of a download: whether it succeeded and the message to show the user.
 */
public class Response {
	private boolean success = false;
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
