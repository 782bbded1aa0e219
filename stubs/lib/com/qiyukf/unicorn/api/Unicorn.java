// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served: chat is a
// plain stand-in. openServiceActivity records the call and shows nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    public static String lastTitle;
    public static ConsultSource lastSource;

    /** imageLoader is the SDK's UnicornImageLoader; the app passes null. */
    public static boolean init(Context context, String appKey, YSFOptions options, Object imageLoader) {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
    }
}
