/*
 * Event object whose only payload is one public message string.
 */
package com.tortelin.liweile.event;

public class BackgroundEvent {
	private static final String TAG = BackgroundEvent.class.getSimpleName();
	public String msg;

	public BackgroundEvent(String msg) {
		this.msg = msg;
	}
}
