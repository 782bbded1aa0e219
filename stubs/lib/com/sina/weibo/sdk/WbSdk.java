// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which is not served: sign-in and share
// are plain stand-ins, so there is nothing to install.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
