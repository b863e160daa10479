package com.tortelin.liweile.util;

/**
 * One entry of a PopuJar list: an id reported on tap, the shown title and a value.
 */
public class PopuItem {
    private int actionId;
    private String title;
    private String value;

    public PopuItem(int actionId, String title, String value) {
        this.actionId = actionId;
        this.title = title;
        this.value = value;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }
}
