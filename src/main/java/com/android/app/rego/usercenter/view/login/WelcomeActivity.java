/*
 * Welcome screen offering guest entry, account login, registration and third-party login through
 * Weibo or WeChat, over an animated background. onCreate inflates the layout, binds views,
 * registers on EventBus and sets up the background, whose drawing pauses and resumes with the
 * activity. A Weibo result comes back through onActivityResult to SelfWbAuthListener. A WeChat
 * answer arrives as a WeChatRegisterEvent. Both paths call presenter.login, and its success
 * callback opens the main screen and closes this one.
 */
package com.android.app.rego.usercenter.view.login;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.event.WeChatRegisterEvent;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.index.view.eventbus.WishlistChangedEvent;
import com.android.app.rego.usercenter.presenter.LoginPresenter;
import com.android.app.rego.usercenter.view.widget.WelcomeBackgroundSurfaceCallback;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 登录、注册欢迎页
 */
public class WelcomeActivity extends NavigationActivity {

    /**
     * failed() is empty, so a rejected login leaves the user here with no message from this class.
     */
    private final LoginPresenter presenter = new LoginPresenter(new LoginPresenter.Callback() {
        @Override
        public void success() {
            loginSuccess();
        }

        @Override
        public void failed() {

        }
    });

    @Bind(R.id.sv_background)
    SurfaceView svBackground;

    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    private WelcomeBackgroundSurfaceCallback surfaceCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hideSystemUI();
        super.onCreate(savedInstanceState);
        // The layout goes into the base class's container. Binding must follow this inflate, and
        // intiView must follow binding because it uses svBackground.
        LayoutInflater.from(context).inflate(R.layout.activity_welcome, container);
        ButterKnife.bind(this);
        // Registration lets onEvent receive the code posted by WXEntryActivity; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        intiView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomBar();
        // Pausing keeps the draw thread from rendering frames while the screen is hidden.
        if (surfaceCallback != null)
            surfaceCallback.setPaused(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (surfaceCallback != null)
            surfaceCallback.setPaused(true);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void intiView() {
        mSsoHandler = new SsoHandler(WelcomeActivity.this);
        // The callback holds the decoded bitmap and starts a new draw thread each time the surface
        // is created.
        surfaceCallback = new WelcomeBackgroundSurfaceCallback(BitmapFactory.decodeResource(getResources(), R.drawable.bg_welcome));
        svBackground.getHolder().addCallback(surfaceCallback);
        hideTitle();
    }

    @OnClick({R.id.tv_yk_login, R.id.tv_login, R.id.tv_register, R.id.iv_wechat_login, R.id.iv_weibo_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login: {
                IntentHelper.toLogin(context);
                break;
            }
            case R.id.tv_register: {
                IntentHelper.toRegister(context);
                break;
            }
            // Guest entry finishes this screen, while login and register leave it on the back
            // stack.
            case R.id.tv_yk_login: {
                IntentHelper.toMain(context);
                finish();
                break;
            }
            case R.id.iv_wechat_login:{
                wxLogin();
                break;
            }
            case R.id.iv_weibo_login:{
                wbLogin();
                break;
            }
        }
    }

    /**
     * Shared end of both third-party logins, reached through the presenter's success callback.
     */
    public void loginSuccess() {
        IntentHelper.toMain(WelcomeActivity.this);
        EventBus.getDefault().post(new WishlistChangedEvent());
        finish();
    }

    private void wbLogin(){
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    private void wxLogin(){
        // Without the WeChat app no request is sent; the user only sees a toast.
        if(!ProjectApplication.mWxApi.isWXAppInstalled()) {
            ToastUtil.shortToast(this, "您还未安装微信客户端");
            return;
        }
        // The answer does not return here. WeChat opens WXEntryActivity, which posts the code back
        // as a WeChatRegisterEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        ProjectApplication.mWxApi.sendReq(req);
    }

    /**
     * 微博认证授权回调类。
     * SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Running on the UI thread keeps the token field update and the presenter call on the
            // main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    // An invalid session ends silently: no token is saved and no login is
                    // attempted.
                    if (mAccessToken.isSessionValid()) {
                        // 保存 Token
                        AccessTokenKeeper.writeAccessToken(WelcomeActivity.this, mAccessToken);
                        // The Weibo path passes 2 with the uid and access token; the WeChat path
                        // in onEvent passes 1 with an empty uid and the auth code.
                        presenter.login(2, mAccessToken.getUid(), mAccessToken.getToken());
                    }
                }
            });
        }

        @Override
        public void cancel() {
            ToastUtil.shortToast(WelcomeActivity.this, "取消授权");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtil.shortToast(WelcomeActivity.this, errorMessage.getErrorMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (mSsoHandler != null) {
            // The SSO handler is given every activity result, whatever its request code.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    @Subscribe
    public void onEvent(WeChatRegisterEvent event) {
        // An empty or null code is ignored, so such a response starts no login.
        if(!TextUtils.isEmpty(event.getCode())) {
            presenter.login(1, "", event.getCode());
        }
    }
}
