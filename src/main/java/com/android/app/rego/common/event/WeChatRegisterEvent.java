package com.android.app.rego.common.event;

/**
 * Carries the WeChat auth code from WXEntryActivity to the screen that asked for it.
 */
public class WeChatRegisterEvent {
    private String code;

    public WeChatRegisterEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
