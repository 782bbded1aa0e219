/*
 * Read-only holder for one message: a title, its text, and a send time counted in whole seconds as
 * an int.
 */
package com.android.app.rego.usercenter.model.entity;

/**
 * One message; unixTime is in seconds.
 */
public class MessageListBean {
    private String title;
    private String content;
    private int unixTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getUnixTime() {
        return unixTime;
    }
}
