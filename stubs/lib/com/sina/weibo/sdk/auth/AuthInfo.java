// Stand-in for the Weibo SDK 4.x's AuthInfo (SDK not served).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
