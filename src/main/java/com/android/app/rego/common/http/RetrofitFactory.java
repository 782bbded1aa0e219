package com.android.app.rego.common.http;

import android.app.Application;
import android.text.TextUtils;

import com.android.app.rego.common.util.SharedPrefsUtil;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sets up OkGo. Every call carries the stored login token as the cookie _auth_key_, the same
 * cookie WebActivity gives its pages; the token is read again for each request.
 */
public final class RetrofitFactory {

    private RetrofitFactory() {
    }

    public static void initHttp(Application application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = SharedPrefsUtil.getStringValue("token", "");
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Cookie", "_auth_key_=" + token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        OkGo.getInstance().init(application).setOkHttpClient(client);
    }
}
