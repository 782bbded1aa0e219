// Stand-in for OkGo 3's com.lzy.okgo.callback.Callback (library not served).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Runs on the OkHttp thread; what it throws is reported through onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
