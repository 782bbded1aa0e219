package com.android.app.rego.usercenter.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.UserModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 验证码相关Presenter
 */
public class VerificationCodePresenter {

    private static final String TAG = VerificationCodePresenter.class.getSimpleName();

    private final UserModel userModel;
    private Callback callback;

    public VerificationCodePresenter(Callback callback) {
        userModel = new UserModel(TAG);
        this.callback = callback;
    }

    /**
     * Without a callback, callback stays null and every notification is skipped. The result is
     * then only logged or shown as a toast.
     */
    public VerificationCodePresenter() {
        userModel = new UserModel(TAG);
    }

    public interface Callback {
        void onCodeRequested(boolean success);
    }

    /**
     * Requests a code for tel, and type is passed through unchanged. Status 0 reports true. Any
     * other status shows the server message and reports false, as does a failed request.
     */
    public void getCode(String tel, String type) {
        userModel.getVerifyCode(tel, type, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    LoggerUtil.d(TAG, "已发送");
                    if (callback != null) {
                        callback.onCodeRequested(true);
                    }
                } else {
                    ToastUtil.shortToast(messageOf(response));
                    if (callback != null) {
                        callback.onCodeRequested(false);
                    }
                }
            }

            @Override
            public void onError(Response<BaseEntity<String>> response) {
                if (callback != null) {
                    callback.onCodeRequested(false);
                }
            }
        });
    }

    /**
     * Cancels pending requests whose tag is TAG, the tag given to the model.
     */
    public void onDestroy() {
        OkGo.getInstance().cancelTag(TAG);
    }
}
