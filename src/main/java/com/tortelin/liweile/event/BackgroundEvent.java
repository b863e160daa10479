package com.tortelin.liweile.event;

/**
 * Message-only event with the same shape as AsyncEvent and PostEvent.
 */
public class BackgroundEvent {
	private static final String TAG = AsyncEvent.class.getSimpleName();
	public String msg;

	public BackgroundEvent(String msg) {
		this.msg = msg;
	}
}
