/*
 * Shows the first step of phone sign-up: the user enters a phone number, asks for an SMS code and
 * then moves on to the password screen. getMessage checks the number and disables the code button
 * before it calls VerificationCodePresenter. The presenter answers through onCodeRequested, which
 * either re-enables the button or runs a 60-second countdown kept in timer. register only checks
 * that both fields are non-empty and then passes the phone number and code on. onDestroy cancels
 * the countdown and releases the presenter.
 */
package com.android.app.rego.usercenter.view.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.android.app.rego.common.base.BaseActivity;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.StringUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.usercenter.presenter.VerificationCodePresenter;

public class RegisterActivity extends BaseActivity implements VerificationCodePresenter.Callback {
    @Bind(R.id.et_telephone)
    EditText etTelephone;
    @Bind(R.id.tv_get_message)
    TextView tvGetMessage;
    @Bind(R.id.et_login_pwd)
    EditText etVerificationCode;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.ll_login_bottom)
    LinearLayout llLoginBottom;
    @Bind(R.id.tv_to_login)
    TextView tvToLogin;

    /**
     * Receives this activity as its Callback, so request results come back through
     * onCodeRequested.
     */
    final VerificationCodePresenter presenter = new VerificationCodePresenter(this);
    /** The running code countdown, cancelled with the screen. */
    CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hideTitleBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String content = "已注册账号？登入rego账号";
        // For this content, 'r' sits at index 8, so start is 8 and end is 12, and the span covers
        // exactly "rego". If the text changes and no longer contains "rego", start becomes -1 and
        // setSpan would throw.
        int start = content.indexOf("rego");
        int end = start + 4;
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link part in white with an underline instead of the default link
                // colour.
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                IntentHelper.toLogin(RegisterActivity.this);
            }
        };
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the TextView from painting a coloured background behind
        // the span while it is pressed.
        tvToLogin.setHighlightColor(Color.TRANSPARENT);
        tvToLogin.setText(spannableString);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the span is
        // drawn but never receives a click.
        tvToLogin.setMovementMethod(LinkMovementMethod.getInstance());
        // A tap anywhere on the TextView also opens login, not only a tap on the underlined span.
        tvToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.toLogin(RegisterActivity.this);
            }
        });
    }

    @OnClick({R.id.ll_phone, R.id.tv_get_message, R.id.ll_pwd, R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                etTelephone.requestFocus();
                break;
            case R.id.ll_pwd:
                etVerificationCode.requestFocus();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                register();
                break;
            case R.id.tv_get_message:
                getMessage();
                // Focus moves to the code field even when getMessage returned early after a failed
                // check.
                etVerificationCode.requestFocus();
                break;
            default:
                break;
        }
    }

    private void register() {
        // The button is disabled while checking input, and it is turned back on after every check.
        tvSure.setEnabled(false);
        // The phone number is trimmed but the code is not, so a code made only of spaces passes
        // the empty check.
        final String telephone = etTelephone.getText().toString().trim();
        final String code = etVerificationCode.getText().toString();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.shortToast(this, "请输入手机号");
            tvSure.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.shortToast(this, "请输入验证码");
            tvSure.setEnabled(true);
            return;
        }
        // The code is not checked against the server here; it travels with the phone number to the
        // password screen.
        IntentHelper.toRegisterEnterPwd(this, telephone, code);
        tvSure.setEnabled(true);
    }

    private void getMessage() {
        final String telephone = etTelephone.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.shortToast(this, "请输入手机号");
            return;
        }
        // 验证手机号是否正确
        if (!StringUtil.isMobileNum(telephone)) {
            ToastUtil.shortToast(this, "请输入正确的手机号");
            return;
        }
        // Disabled before the request, so repeated taps cannot send a second request. Only
        // onCodeRequested turns it back on.
        tvGetMessage.setEnabled(false);
        // The second argument tells the presenter which kind of code to request.
        presenter.getCode(telephone, "register");
    }

    @Override
    public void onCodeRequested(boolean success) {
        if (!success) {
            tvGetMessage.setEnabled(true);
            return;
        }
        // The field is replaced on each successful request, and the disabled button keeps only one
        // countdown running at a time.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessage.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_hint_color));
                // The division truncates, so 59,400 ms left is shown as "已获取59s".
                tvGetMessage.setText("已获取" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetMessage.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.base_text_color));
                tvGetMessage.setText("获取验证码");
                tvGetMessage.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever requested successfully. Cancelling stops later ticks
        // from writing to the views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        presenter.onDestroy();
        super.onDestroy();
    }
}
