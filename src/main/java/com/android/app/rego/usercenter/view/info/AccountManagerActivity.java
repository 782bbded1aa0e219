/*
 * Shows which of phone, WeChat and Weibo are bound to the account and lets the user bind the ones
 * that are not. Each onResume fetches the bindings into mInfo, and initViewData switches every
 * bound row to its bound look. A click on an unbound row starts its flow. Phone opens the
 * bind-mobile screen. WeChat sends an auth request, and its code later arrives as a
 * WeChatRegisterEvent. Weibo goes through SsoHandler, whose result onActivityResult forwards to
 * SelfWbAuthListener. A successful bind refetches the bindings, and onDestroy cancels tagged
 * requests and unregisters from EventBus.
 */
package com.android.app.rego.usercenter.view.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.event.WeChatRegisterEvent;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.usercenter.model.entity.BindingsResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号管理
 */
public class AccountManagerActivity extends NavigationActivity{

    private static final String TAG = AccountManagerActivity.class.getSimpleName();
    /**
     * Created in the constructor with TAG, so onDestroy can cancel every request this screen
     * started.
     */
    private final UserModel userModel;
    @Bind(R.id.icon_tel)
    ImageView iconTel;
    @Bind(R.id.tv_tel_value)
    TextView tvTelValue;
    @Bind(R.id.tv_tel_right)
    TextView tvTelRight;
    @Bind(R.id.v_account_tel)
    RelativeLayout vAccountTel;

    @Bind(R.id.icon_wechat)
    ImageView iconWechat;
    @Bind(R.id.tv_wechat_value)
    TextView tvWechatValue;
    @Bind(R.id.tv_wechat_right)
    TextView tvWechatRight;
    @Bind(R.id.v_account_wechat)
    RelativeLayout vAccountWechat;

    @Bind(R.id.tv_weibo_value)
    TextView tvWeiboValue;
    @Bind(R.id.icon_weibo)
    ImageView iconWeibo;
    @Bind(R.id.tv_weibo_right)
    TextView tvWeiboRight;
    @Bind(R.id.v_account_weibo)
    RelativeLayout vAccountWeibo;
    /**
     * Stays null until the first successful getBindings; until then clicks are ignored and
     * initViewData does nothing.
     */
    private BindingsResponse mInfo;
    /**
     * Created in initView; onActivityResult checks it for null before forwarding results.
     */
    private SsoHandler mSsoHandler;
    /** 当前 Token 信息 */
    private Oauth2AccessToken mAccessToken;


    public AccountManagerActivity() {
        userModel = new UserModel(TAG);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the container provided by the base activity instead of being
        // set as the whole content view.
        getLayoutInflater().inflate(R.layout.activity_account_manager, container);
        // Registered here and unregistered in onDestroy, so the WeChat result event reaches only a
        // live screen.
        EventBus.getDefault().register(this);
        // Binding must come after the inflate, because the required-view lookups search the layout
        // just added.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the rows show the new state after the user returns from
        // the bind-mobile screen or an auth flow.
        initData();
    }

    private void initData() {
        // On status 0 the data replaces mInfo and the views are redrawn. Any other status only
        // shows a toast and keeps the previous mInfo.
        userModel.getBindings(new JsonCallback<BaseEntity<BindingsResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<BindingsResponse>> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    mInfo = response.body().getData();
                    initViewData();
                } else {
                    ToastUtil.shortToast(context, messageOf(response));
                }
            }
        });
    }

    /**
     * 赋值
     */
    private void initViewData() {
        if (mInfo == null) {
            return;
        }
        // Each block only moves a row to its bound look when the value is non-empty; nothing here
        // moves a row back.
        if (!TextUtils.isEmpty(mInfo.getTel())) {
            tvTelValue.setVisibility(View.VISIBLE);
            tvTelValue.setText(mInfo.getTel());
            // Clears every compound drawable of the right-hand text, and 12 is read as sp by
            // setTextSize.
            tvTelRight.setCompoundDrawables(null, null, null, null);
            tvTelRight.setTextSize(12);
            tvTelRight.setText("如需更换请联系客服");
        }
        if (!TextUtils.isEmpty(mInfo.getWechat())) {
            tvWechatValue.setVisibility(View.VISIBLE);
            tvWechatValue.setText(mInfo.getWechat());
            tvWechatRight.setCompoundDrawables(null, null, null, null);
            tvWechatRight.setTextColor(ContextCompat.getColor(context, R.color.base_text_color));
            tvWechatRight.setText("已绑定");
        }
        if (!TextUtils.isEmpty(mInfo.getWeibo())) {
            tvWeiboValue.setVisibility(View.VISIBLE);
            tvWeiboValue.setText(mInfo.getWeibo());
            tvWeiboRight.setCompoundDrawables(null, null, null, null);
            tvWeiboRight.setTextColor(ContextCompat.getColor(context, R.color.base_text_color));
            tvWeiboRight.setText("已绑定");
        }

        // Icon selection is set on every call, so an icon's selected state always follows whether
        // its value is empty.
        iconTel.setSelected(!TextUtils.isEmpty(mInfo.getTel()));
        iconWechat.setSelected(!TextUtils.isEmpty(mInfo.getWechat()));
        iconWeibo.setSelected(!TextUtils.isEmpty(mInfo.getWeibo()));

    }

    /**
     * 初始化View
     */
    private void initView() {

        setTitleText("账号管理");
        showBack();
        mSsoHandler = new SsoHandler(this);
    }


    /**
     * Rows that are already bound fall through without action, since each case acts only when its
     * value is empty.
     */
    @OnClick({R.id.v_account_tel, R.id.v_account_wechat, R.id.v_account_weibo})
    public void onViewClicked(View view) {
        // 绑定信息尚未加载完成
        if (mInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.v_account_tel:
                if (TextUtils.isEmpty(mInfo.getTel())) {
                    // Only opens the bind-mobile screen; onResume picks up the result when the
                    // user comes back.
                    IntentHelper.toBindMobile(context);
                }
                break;
            case R.id.v_account_wechat:
                if (TextUtils.isEmpty(mInfo.getWechat())) bindWechat();
                break;
            case R.id.v_account_weibo:
                if (TextUtils.isEmpty(mInfo.getWeibo())){
                    bindWeibo();
                }
                break;
            default:
                break;
        }
    }

    private void bindWeibo() {
        // The outcome arrives in SelfWbAuthListener, either directly or through authorizeCallBack
        // in onActivityResult.
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    private void bindWechat() {
        // Without the WeChat client installed, the user is told so and no request is sent.
        if (!ProjectApplication.mWxApi.isWXAppInstalled()) {
            ToastUtil.shortToast(context, "您还未安装微信客户端");
            return;
        }
        // The scope and state strings are passed to the WeChat request unchanged; nothing in this
        // class checks the returned state.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        ProjectApplication.mWxApi.sendReq(req);
    }

    @Subscribe
    public void onEvent(WeChatRegisterEvent event) {
        // An empty code is ignored, so no bind request is sent.
        if (!TextUtils.isEmpty(event.getCode())) {
            // The bind string is "wechat:" plus the code, with an empty second argument. Status 0
            // shows success and refetches bindings so the row turns bound.
            userModel.bindAccount("wechat:" + event.getCode(), "", new JsonCallback<BaseEntity<String>>() {
                @Override
                public void onSuccess(Response<BaseEntity<String>> response) {
                    if (response.body() != null && response.body().getStatus() == 0) {
                        ToastUtil.shortToast(context, "绑定成功");
                        initData();
                    } else {
                        ToastUtil.shortToast(context, messageOf(response));
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before unregistering, so late responses do not touch
        // views of a finished screen.
        OkGo.getInstance().cancelTag(TAG);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 微博认证授权回调类。
     * 1. SSO 授权时，需要在 onActivityResult 中调用 {@link SsoHandler
     * #authorizeCallBack} 后，该回调才会被执行。
     * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
     * 当授权成功后，请保存该 access_token、expires_in、uid 等信息到 SharedPreferences 中。
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The work is moved onto the UI thread, so the token field, the token store and the
            // bind request all start from there.
            AccountManagerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    // An invalid session ends here with no message and no request.
                    if (mAccessToken.isSessionValid()) {
                        // 保存 Token 到 SharedPreferences
                        AccessTokenKeeper.writeAccessToken(context, mAccessToken);
                        // The bind string has the form "weibo:" + uid + "||" + token; uid "42" and
                        // token "abc" give "weibo:42||abc", the same form the login presenter
                        // uses.
                        userModel.bindAccount("weibo:"+ mAccessToken.getUid()+"||"+mAccessToken.getToken(), "", new JsonCallback<BaseEntity<String>>() {
                            @Override
                            public void onSuccess(Response<BaseEntity<String>> response) {
                                if (response.body() != null && response.body().getStatus() == 0) {
                                    ToastUtil.shortToast(context, "绑定成功");
                                    initData();
                                } else {
                                    ToastUtil.shortToast(context, messageOf(response));
                                }
                            }
                        });
                    }
                }
            });

        }

        @Override
        public void cancel() {
            ToastUtil.shortToast(context, "取消授权");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // Shows the SDK's error message as is.
            ToastUtil.shortToast(context, errorMessage.getErrorMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        // 重要：发起 SSO 登录的 Activity 必须重写 onActivityResult
        if (mSsoHandler != null) {
            // Without this forwarding, the SSO flow would never reach SelfWbAuthListener.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
