/*
 * Simple event holding one public message string set at construction.
 */
package com.tortelin.liweile.event;

public class PostEvent {
	private static final String TAG = PostEvent.class.getSimpleName();
	public String msg;

	public PostEvent(String msg) {
		this.msg = msg;
	}
}
