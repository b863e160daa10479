package com.tortelin.liweile.model;

/**
 * Desc: the header every reply carries; the models of the replies add their content.
 */
public class HeaderModel {

    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;

    public int getTimeline() {
        return timeline;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public int getSecure() {
        return secure;
    }
}
