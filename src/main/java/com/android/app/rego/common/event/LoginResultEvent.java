package com.android.app.rego.common.event;

/**
 * Posted when a login screen ends: 1 after a successful login or registration, -1 on cancel.
 */
public class LoginResultEvent {
    private int type;

    public LoginResultEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
