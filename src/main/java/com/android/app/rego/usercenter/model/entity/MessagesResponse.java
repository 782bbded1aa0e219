package com.android.app.rego.usercenter.model.entity;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class MessagesResponse {
    private List<MessageListBean> messages;

    public List<MessageListBean> getMessages() {
        return messages;
    }
}
