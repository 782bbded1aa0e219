/*
 * Login screen with phone-and-password login plus WeChat and Weibo routes, all ending in
 * LoginPresenter.login. Its callback either opens the main screen and finishes, or re-enables the
 * login button. The button is disabled on tap and re-enabled after a failed check or a failed
 * login. onCreate registers with the EventBus so onEvent can receive WeChatRegisterEvent, and
 * onDestroy unregisters. Weibo authorization returns through onActivityResult to the SsoHandler,
 * which calls SelfWbAuthListener.
 */
package com.android.app.rego.usercenter.view.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.base.BaseActivity;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.event.LoginResultEvent;
import com.android.app.rego.common.event.WeChatRegisterEvent;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.DeleteEditText;
import com.android.app.rego.common.widget.PasswordDeleteEditText;
import com.android.app.rego.index.view.eventbus.WishlistChangedEvent;
import com.android.app.rego.usercenter.presenter.LoginPresenter;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_telephone)
    DeleteEditText etTelephone;

    @Bind(R.id.et_login_pwd)
    PasswordDeleteEditText etLoginPwd;

    @Bind(R.id.tv_login_btn)
    TextView tvLoginBtn;

    @Bind(R.id.tv_to_register)
    TextView tvRegister;

    /**
     * Built as a field initializer, before onCreate runs. Its callback forwards straight to
     * loginSuccess and loginFail.
     */
    private LoginPresenter presenter = new LoginPresenter(new LoginPresenter.Callback() {
        @Override
        public void success() {
            loginSuccess();
        }

        @Override
        public void failed() {
            loginFail();
        }
    });

    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hideTitleBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        mSsoHandler = new SsoHandler(this);
        String registRego = "还没有账号？注册rego账号";
        // indexOf finds "rego" after the eight leading characters, at index 8, so the span covers
        // 8 to 12, the four letters of "rego".
        int startIndex = registRego.indexOf("rego");
        SpannableString registerStr = new SpannableString(registRego);
        registerStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        }, startIndex, startIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the span react to touches; the transparent highlight hides the
        // color a press would otherwise paint behind it.
        tvRegister.setHighlightColor(Color.TRANSPARENT);
        tvRegister.setText(registerStr);
        tvRegister.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.toRegister(LoginActivity.this);
            }
        });
        etTelephone.setText("");
        etLoginPwd.setText("");
    }

    /**
     * Runs after onViewClicked has disabled the button. Each early return re-enables it, while the
     * network path leaves re-enabling to loginFail.
     */
    private void loginCheck() {
        String telephone = etTelephone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.shortToast(this, "请输入手机号");
            tvLoginBtn.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.shortToast(this, "请输入密码");
            tvLoginBtn.setEnabled(true);
            return;
        }
        presenter.login(telephone, pwd);
    }

    @OnClick({R.id.iv_back, R.id.tv_find_pwd, R.id.iv_wechat_login,R.id.iv_weibo_login,
            R.id.tv_login_btn, R.id.ll_pwd, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_wechat_login:
                wxLogin();
                break;
            case R.id.iv_weibo_login:
                wbLogin();
                break;
            case R.id.tv_login_btn:
                // Disabled before validation, so a second tap cannot start another login while one
                // is pending.
                tvLoginBtn.setEnabled(false);
                loginCheck();
                break;
            case R.id.ll_phone:
                etTelephone.requestFocus();
                break;
            case R.id.ll_pwd:
                etLoginPwd.requestFocusForEditText();
                break;
            case R.id.tv_find_pwd:
                if (TextUtils.isEmpty(etTelephone.getText())) {
                    ToastUtil.shortToast(this, "请输入手机号码");
                } else {
                    IntentHelper.toFindPwd(this, etTelephone.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Opens the main screen, notifies WishlistChangedEvent subscribers, then finishes so back does
     * not return to login.
     */
    public void loginSuccess() {
        IntentHelper.toMain(this);
        EventBus.getDefault().post(new WishlistChangedEvent());
        finish();
    }

    public void loginFail() {
        tvLoginBtn.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and iv_back come through here, so either one posts
        // LoginResultEvent(-1) before leaving.
        EventBus.getDefault().post(new LoginResultEvent(-1));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void wbLogin() {
        // The result comes back through onActivityResult, which forwards it to
        // mSsoHandler.authorizeCallBack and from there to SelfWbAuthListener.
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    private void wxLogin() {
        // Without the WeChat app, only a toast is shown. Nothing returns to this method; a code
        // reaches this screen only through onEvent.
        if (ProjectApplication.mWxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            ProjectApplication.mWxApi.sendReq(req);
        } else {
            ToastUtil.shortToast(this, "您还未安装微信客户端");
        }
    }

    @Subscribe
    public void onEvent(WeChatRegisterEvent event) {
        // An event with an empty code is ignored. Otherwise the code is passed as the third
        // argument, with an empty second argument.
        if (!TextUtils.isEmpty(event.getCode())) {
            presenter.login(1, "", event.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博认证授权回调类。授权成功后保存 access_token 并登录。
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Moves to the UI thread before touching mAccessToken and the presenter. An invalid
            // session is dropped without saving the token or logging in.
            LoginActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        AccessTokenKeeper.writeAccessToken(LoginActivity.this, mAccessToken);
                        presenter.login(2, mAccessToken.getUid(), mAccessToken.getToken());
                    }
                }
            });
        }

        @Override
        public void cancel() {
            ToastUtil.shortToast(LoginActivity.this, "取消授权");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtil.shortToast(LoginActivity.this, errorMessage.getErrorMessage());
        }
    }
}
