/*
 * Immutable event holding one nickname value, set once and read through getNickName.
 */
package com.android.app.rego.usercenter.view.eventbus;

public class NicknameChangedEvent {

    private final String nickname;

    public NicknameChangedEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickName() {
        return nickname;
    }
}
