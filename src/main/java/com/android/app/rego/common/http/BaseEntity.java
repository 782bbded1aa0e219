package com.android.app.rego.common.http;

/**
 * Envelope of every server answer: {"status":0,"message":"...","data":...}. Status 0 means
 * success; any other status carries the reason in message.
 */
public class BaseEntity<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
