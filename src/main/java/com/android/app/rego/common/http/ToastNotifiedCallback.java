package com.android.app.rego.common.http;

import com.android.app.rego.common.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback on a BaseEntity&lt;T&gt; answer: status 0 hands data (which may be null) to handle;
 * any other status, a network error or an unparsable body goes to failed, which shows a toast.
 */
public abstract class ToastNotifiedCallback<T> extends JsonCallback<BaseEntity<T>> {

    /**
     * Ignores the data; failures still show their toast.
     */
    public static final ToastNotifiedCallback<String> NOOP = new ToastNotifiedCallback<String>() {
        @Override
        public void handle(String data) {
        }
    };

    public abstract void handle(T data);

    public void failed(Response<BaseEntity<T>> response, String message) {
        ToastUtil.shortToast(message);
    }

    @Override
    public void onSuccess(Response<BaseEntity<T>> response) {
        if (response.body().getStatus() == 0) {
            handle(response.body().getData());
        } else {
            failed(response, response.body().getMessage());
        }
    }

    @Override
    public void onError(Response<BaseEntity<T>> response) {
        failed(response, "未知错误");
    }

    @Override
    protected Type getResponseType() {
        Type data = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return TypeToken.getParameterized(BaseEntity.class, data).getType();
    }
}
