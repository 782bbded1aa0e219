/*
 * Registers a phone number with a password and code, and also sends the push client id for the
 * given context. On status 0 it signs the new user in locally. It stores the auth key and, when
 * present, the nickname and avatar in shared preferences, posts LoginResultEvent(1) and calls
 * registerSuccess on the activity. Any other status shows the server message and calls
 * registerFail.
 */
package com.android.app.rego.usercenter.presenter;

import android.content.Context;

import com.android.app.rego.common.event.LoginResultEvent;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.usercenter.model.entity.LoginResponse;
import com.android.app.rego.usercenter.view.login.RegisterEnterPwdActivity;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户模块Presenter
 */
public class RegisterPresenter {

    private static final String TAG = RegisterPresenter.class.getSimpleName();

    private final UserModel userModel;


    /**
     * Holds the screen that receives the result; each use checks it for null first.
     */
    private RegisterEnterPwdActivity activity;

    public RegisterPresenter(RegisterEnterPwdActivity activity) {
        userModel = new UserModel(TAG);
        this.activity = activity;
    }

    public void register(Context context, String tel, String pwd, String code) {
        // Only onSuccess is overridden, so a request that fails outright reaches neither
        // registerSuccess nor registerFail.
        userModel.register(tel, pwd, code, PushManager.getInstance().getClientid(context), new JsonCallback<BaseEntity<LoginResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<LoginResponse>> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    LoginResponse loginResponse = response.body().getData();
                    // These are the same preference keys the login flow writes, so a newly
                    // registered user ends up stored the same way as one who logged in.
                    SharedPrefsUtil.putStringValue("token", loginResponse.getAuthKey());
                    if (loginResponse.getUserInfo() != null) {
                        SharedPrefsUtil.putStringValue("user_nickname", loginResponse.getUserInfo().getNickname());
                        SharedPrefsUtil.putStringValue("user_avatar", loginResponse.getUserInfo().getAvatar());
                    }
                    // Posted after the preferences are written, so receivers read the new token.
                    EventBus.getDefault().post(new LoginResultEvent(1));
                    if (activity != null) {
                        activity.registerSuccess();
                    }
                } else {
                    ToastUtil.shortToast(messageOf(response));
                    if (activity != null) {
                        activity.registerFail();
                    }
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
