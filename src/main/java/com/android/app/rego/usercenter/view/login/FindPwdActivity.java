/*
 * Shows the phone number passed in the "phone" extra, requests a "resetpwd" verification code for
 * it as soon as the screen is created, and on confirm hands phone and typed code to the
 * reset-password screen. The layout is inflated into the base class's container before
 * ButterKnife.bind, because binding needs the views to exist. mPresenter is assigned only in
 * initPresenter, which this class never calls itself. So getPhoneMessage and onDestroy rely on the
 * base class having called it first.
 */
package com.android.app.rego.usercenter.view.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.manager.ActivityStackManager;
import com.android.app.rego.common.util.StringUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.usercenter.presenter.VerificationCodePresenter;

public class FindPwdActivity extends NavigationActivity {

    @Bind(R.id.tv_phone_text)
    TextView tvPhoneText;

    @Bind(R.id.et_login_code)
    EditText etLoginCode;

    @Bind(R.id.tv_sure)
    TextView tvSure;

    @Bind(R.id.tv_code_text)
    TextView tvCodeText;

    @Bind(R.id.tv_to_login)
    TextView tvLogin;

    VerificationCodePresenter mPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_find_pwd, container);
        ButterKnife.bind(this);
        initView();
        getPhoneMessage();
    }

    private void initView() {
        showBack();
        setTitleText("登入");
        tvPhoneText.setText(getIntent().getStringExtra("phone"));
        tvCodeText.setText("验证码");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VerificationCodePresenter();
    }


    @OnClick({R.id.tv_sure, R.id.tv_to_login})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            clickSure();
        } else if (view.getId() == R.id.tv_to_login) {
            ActivityStackManager.getManager().finishToActivity(1);
        }
    }

    private void clickSure() {
        // The phone is read from the launching intent again, not from tvPhoneText. The intent must
        // carry extras, or getExtras() returns null and the lookup throws.
        String phone = getIntent().getExtras().getString("phone");
        String code = etLoginCode.getText().toString().trim();
        // The code is trimmed first, so input of only spaces counts as empty: it stops here with a
        // toast.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.shortToast(this.context, "请输入验证码");
            return;
        }
        IntentHelper.toResetPwd(this.context, phone, code);
    }


    //发送验证码
    private void getPhoneMessage() {
        String phone = getIntent().getExtras().getString("phone");
        // An empty or malformed number only shows a toast. No code is requested, and the screen
        // stays open.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.shortToast(this.context, "请输入手机号");
            return;
        }
        if (!StringUtil.isMobileNum(phone)) {
            ToastUtil.shortToast(this.context, "请输入正确的手机号");
            return;
        }
        mPresenter.getCode(phone, "resetpwd");
    }


    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
