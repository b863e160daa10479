/*
 * Holds the shared reply fields: return number and info strings, the secure and timeline ints, and
 * a content value.
 */
package com.tortelin.liweile.comment;

public class Base {
	private String returnNo;
	private String returnInfo;
	private int secure;
	private int timeline;
	public int getTimeline() {
		return timeline;
	}
	public void setTimeline(int timeline) {
		this.timeline = timeline;
	}
	public String getReturnNo() {
		return returnNo;
	}
	public void setReturnNo(String returnNo) {
		this.returnNo = returnNo;
	}
	public String getReturnInfo() {
		return returnInfo;
	}
	public void setReturnInfo(String returnInfo) {
		this.returnInfo = returnInfo;
	}
	public int getSecure() {
		return secure;
	}
	public void setSecure(int secure) {
		this.secure = secure;
	}
	/**
	 * Content is held as Object, but only setContent(String) fills it, so callers cast the result
	 * back to String.
	 */
	public Object getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	private Object content;
	

}
