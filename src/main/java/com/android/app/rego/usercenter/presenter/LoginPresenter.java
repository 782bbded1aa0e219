/*
 * Signs a user in, either with phone and password or with a third-party token, through a UserModel
 * that carries this class's simple name as its tag. Both paths end in loginSuccess. It saves the
 * returned auth key and profile fields to shared preferences, posts LoginResultEvent(1), then
 * tells the Callback. A failed request runs the base failure handling and then calls
 * Callback.failed. onDestroy cancels requests still pending under that tag.
 */
package com.android.app.rego.usercenter.presenter;

import com.android.app.rego.common.event.LoginResultEvent;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.usercenter.model.entity.LoginResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户模块Presenter
 */
public class LoginPresenter {

    private static final String TAG = LoginPresenter.class.getSimpleName();
    private final UserModel userModel;
    private final Callback callback;

    public LoginPresenter(Callback callback) {
        // The model is given TAG so that onDestroy can cancel its requests by the same tag.
        userModel = new UserModel(TAG);
        this.callback = callback;
    }

    public void login(String tel, String pwd) {
        userModel.login(tel, pwd, new ToastNotifiedCallback<LoginResponse>() {

            @Override
            public void handle(LoginResponse response) {
                loginSuccess(response);
            }

            @Override
            public void failed(Response<BaseEntity<LoginResponse>> response, String msg) {
                // The base failure handling runs first; only after it is the caller told through
                // failed().
                super.failed(response, msg);
                callback.failed();
            }
        });
    }

    /**
     * Type 1 sends "wechat:" + token and ignores uid. Type 2 sends "weibo:" + uid + "||" + token,
     * so uid "42" and token "abc" give "weibo:42||abc". Any other type leaves authData empty, and
     * that empty string is still sent.
     */
    public void login(int type, String uid, String token) {
        String authData = "";
        if (type == 1) {
            authData = "wechat:" + token;
        } else if (type == 2) {
            authData = "weibo:" + uid + "||" + token;
        }
        userModel.login(authData, new ToastNotifiedCallback<LoginResponse>() {

            @Override
            public void handle(LoginResponse response) {
                loginSuccess(response);
            }

            @Override
            public void failed(Response<BaseEntity<LoginResponse>> response, String msg) {
                super.failed(response, msg);
                callback.failed();
            }
        });
    }

    private void loginSuccess(LoginResponse response) {
        SharedPrefsUtil.putStringValue("token", response.getAuthKey());
        // Nickname and avatar are stored only when user info came back; otherwise the earlier
        // values under those keys stay.
        if (response.getUserInfo() != null) {
            SharedPrefsUtil.putStringValue("user_nickname", response.getUserInfo().getNickname());
            SharedPrefsUtil.putStringValue("user_avatar", response.getUserInfo().getAvatar());
        }
        // Preferences are written before the event and the callback, so whatever they trigger
        // reads the new token.
        EventBus.getDefault().post(new LoginResultEvent(1));
        callback.success();
    }

    public interface Callback {
        void success();

        void failed();
    }


    public void onDestroy() {
        OkGo.getInstance().cancelTag(TAG);
    }
}
