/*
 * Lets the user attach a phone number to their account. The user enters a number and taps the
 * get-code label, and VerificationCodePresenter requests a "bind" code. The presenter answers
 * through onCodeRequested, which either starts a 60-second countdown on that label or re-enables
 * it. Tapping the confirm label sends the phone, prefixed with "tel:", and the entered code
 * through UserModel.bindAccount; a status of 0 closes the screen. The presenter and the countdown
 * are held in fields and released in onDestroy.
 */
package com.android.app.rego.usercenter.view.info;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.StringUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.usercenter.presenter.VerificationCodePresenter;
import com.lzy.okgo.model.Response;

public class BindMobileActivity extends NavigationActivity implements VerificationCodePresenter.Callback {

    private static final String TAG = "BindMobileActivity";

    @Bind(R.id.tv_get_message)
    TextView tvGetMessage;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_login_pwd)
    EditText etVerificationCode;
    @Bind(R.id.ll_login_bottom)
    LinearLayout llLoginBottom;
    @Bind(R.id.et_telephone)
    EditText etLoginPhone;//手机号
    /**
     * Assigned only in initPresenter; requestCodeMessage and onDestroy both use it, so
     * initPresenter must run before either of them.
     */
    VerificationCodePresenter mPresenter;
    /** The running code countdown, cancelled with the screen. */
    CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(context).inflate(R.layout.activity_account_bind_mobile, container);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
       setTitleText("绑定手机号");
        showBack();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VerificationCodePresenter(this);
    }

    /**
     * Both labels route here, and the switch picks the action by view id; any other id does
     * nothing.
     */
    @OnClick({R.id.tv_get_message, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_message:
                requestCodeMessage();
                break;
            case R.id.tv_sure:
                bindMobile();
                break;
        }
    }

    private void bindMobile() {
        // The phone is trimmed but the code is sent as typed. Only emptiness is checked here; the
        // phone number's format is checked only in requestCodeMessage.
        final String phone = etLoginPhone.getText().toString().trim();
        final String code = etVerificationCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.shortToast(context, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.shortToast(context, "请输入验证码");
            return;
        }
        // Disabled so repeated taps cannot send duplicate requests. It is re-enabled in the
        // non-success branch and when the request fails.
        tvSure.setEnabled(false);

        UserModel model = new UserModel(TAG);
        model.bindAccount("tel:"+phone, code, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                // Success means a non-null body with status 0. Any other status re-enables the
                // button and shows the message taken from the response.
                if (response.body() != null && response.body().getStatus() == 0) {
                    ToastUtil.shortToast(context, "绑定成功");
                    finish();
                }else {
                    tvSure.setEnabled(true);
                    ToastUtil.shortToast(context, messageOf(response));
                }
            }

            @Override
            public void onError(Response<BaseEntity<String>> response) {
                tvSure.setEnabled(true);
            }
        });
    }

    //获取验证码
    private void requestCodeMessage() {
        // Checks run in order: empty input, then a malformed number, and each only shows a toast.
        // The label is disabled only when a request is actually sent, and it stays disabled until
        // onCodeRequested answers.
        String phone = etLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.shortToast(context, "请输入手机号");
        } else if (!StringUtil.isMobileNum(phone)) {
            ToastUtil.shortToast(context, "请输入正确的手机号");
        } else {
            tvGetMessage.setEnabled(false);
            mPresenter.getCode(phone , "bind");
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCodeRequested(boolean requested) {
        if (requested) {
            // The timer runs 60000 ms and ticks every 1000 ms. A tick with 45300 ms left shows 45,
            // by integer division. The label stays disabled for the whole run and is re-enabled in
            // onFinish.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetMessage.setTextColor(ContextCompat.getColor(context, R.color.text_hint_color));
                    tvGetMessage.setText("已获取" + millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    tvGetMessage.setTextColor(ContextCompat.getColor(context, R.color.base_text_color));
                    tvGetMessage.setText("获取验证码");
                    tvGetMessage.setEnabled(true);
                }
            };
            timer.start();
        } else {
            // When the request fails, the label is re-enabled at once so the user can retry
            // without waiting.
            tvGetMessage.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown and the presenter are released before the base class tears down.
        if (timer != null) {
            // timer is null when no code was ever requested successfully, hence the check.
            timer.cancel();
        }
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
