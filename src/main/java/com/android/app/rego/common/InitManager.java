/*
 * Runs one-time application startup, called once with the Application. init first passes it to the
 * app-init library and sets up Bugly crash reporting. It then sets up shared preferences, the
 * Retrofit HTTP factory, screen metrics and the logger, in that order. Each step is a direct
 * static call.
 */
package com.android.app.rego.common;

import android.app.Application;

import cn.zhaiyifan.appinit.Init;

import com.android.app.rego.common.http.RetrofitFactory;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.tencent.bugly.crashreport.CrashReport;

public final class InitManager {

    private InitManager() {
    }

    public static void init(Application application) {
        asyncInit(application);
        synchInit(application);
    }

    private static void synchInit(Application application) {
        SharedPrefsUtil.init(application);
        RetrofitFactory.initHttp(application);
        ScreenUtil.init(application);

        LoggerUtil.init(false);
    }

    private static void asyncInit(Application application) {
        Init.init(application);
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);
    }
}
