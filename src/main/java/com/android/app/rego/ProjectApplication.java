package com.android.app.rego;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.app.rego.common.InitManager;
import com.android.app.rego.common.event.LoginEventDispatcher;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.igexin.sdk.PushManager;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Application entry: sets up the helpers, the WeChat, Weibo, Qiyu and push SDKs, and offers the
 * login gate used by screens that need a logged-in user.
 */
public class ProjectApplication extends Application {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WB_APP_KEY = "YOUR_WB_APP_KEY";
    private static final String WB_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String WB_SCOPE = "all";
    private static final String QIYU_APP_KEY = "YOUR_QIYU_APP_KEY";

    private static ProjectApplication instance;

    public static IWXAPI mWxApi;

    public static ProjectApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        InitManager.init(this);

        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        WbSdk.install(this, new AuthInfo(this, WB_APP_KEY, WB_REDIRECT_URL, WB_SCOPE));
        Unicorn.init(this, QIYU_APP_KEY, new YSFOptions(), null);
        PushManager.getInstance().initialize(this);
    }

    /**
     * The returned dispatcher runs its Runnable at once when logged in, otherwise after a
     * successful login.
     */
    public LoginEventDispatcher ensureLogin(Context context) {
        return new LoginEventDispatcher(context);
    }

    /**
     * The callback gets 0 when already logged in, 1 after a successful login, -1 on cancel.
     */
    public void ensureLogin(Context context, LoginEventDispatcher.LoginEventCallBack callBack) {
        new LoginEventDispatcher(context).dispatch(callBack);
    }

    /**
     * Logout: drops the token and the stored user.
     */
    public void clearData() {
        SharedPrefsUtil.remove("token");
        SharedPrefsUtil.remove("user_nickname");
        SharedPrefsUtil.remove("user_avatar");
    }

    public String getClientId() {
        return PushManager.getInstance().getClientid(this);
    }

    public static String getAppVersionName() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
