/*
 * Holds a server reply as a return code, an info text, secure and timeline integers and a String
 * content, each reached through a plain getter and setter pair.
 */
package com.tortelin.liweile.comment;

/**
 * Same fields as Base, but content is typed String, so getContent needs no cast.
 */
public class StringBase {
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private String content;

}
