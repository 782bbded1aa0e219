/*
 * Sends a password reset for a phone number, with the new password and a code. On status 0 it
 * calls ActivityStackManager's finishToActivity with 2. Any other status only shows the server
 * message. onDestroy cancels requests made under this class's tag.
 */
package com.android.app.rego.usercenter.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.manager.ActivityStackManager;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.usercenter.view.login.ResetPwdActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ResetPwdPresenter {

    private static final String TAG = ResetPwdPresenter.class.getSimpleName();
    private final UserModel userModel;


    private ResetPwdActivity activity;

    public ResetPwdPresenter(ResetPwdActivity activity) {
        userModel = new UserModel(TAG);
        this.activity = activity;
    }


    public void resetPwd(String tel, String pwd, String code) {
        // Only onSuccess is overridden, so a request that fails outright produces nothing from
        // this code.
        userModel.resetPwd(tel, pwd, code, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    ActivityStackManager.getManager().finishToActivity(2);
                } else {
                    // The message comes from the response body and is shown as a short toast; the
                    // screen stays open.
                    ToastUtil.shortToast(messageOf(response));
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
