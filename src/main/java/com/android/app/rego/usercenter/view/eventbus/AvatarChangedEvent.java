/*
 * Immutable event holding one avatar value, set once and read through getAvatar.
 */
package com.android.app.rego.usercenter.view.eventbus;

/**
 * 头像变更事件
 */
public class AvatarChangedEvent {

    private final String avatar;

    public AvatarChangedEvent(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
