package com.android.app.rego.common.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * OkGo callback that parses the body with Gson into the type given by the subclass, e.g.
 * {@code new JsonCallback<BaseEntity<Foo>>() {...}}. An empty or unparsable body goes to onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        T result = body == null ? null : new Gson().<T>fromJson(body.charStream(), getResponseType());
        if (result == null) {
            throw new IllegalStateException("empty response body");
        }
        return result;
    }

    /**
     * The server's message of an answer, or 未知错误 when it has no body.
     */
    protected static String messageOf(Response<? extends BaseEntity<?>> response) {
        return response.body() == null ? "未知错误" : response.body().getMessage();
    }

    /**
     * The type argument the anonymous subclass gives to JsonCallback.
     */
    protected Type getResponseType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
