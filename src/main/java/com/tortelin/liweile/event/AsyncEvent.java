/*
 * Plain event object carrying a single public message string.
 */
package com.tortelin.liweile.event;

public class AsyncEvent {
	private static final String TAG = AsyncEvent.class.getSimpleName();
	public String msg;

	public AsyncEvent(String msg) {
		this.msg = msg;
	}
}
