// Stand-in for OkGo 3's com.lzy.okgo.callback.AbsCallback (library not served).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
    }
}
