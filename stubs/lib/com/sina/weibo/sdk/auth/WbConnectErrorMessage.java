// Stand-in for the Weibo SDK 4.x's WbConnectErrorMessage (SDK not served).
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
