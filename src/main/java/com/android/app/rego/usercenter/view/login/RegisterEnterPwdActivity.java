/*
 * Shows the second sign-up step, where the user picks a password. It reads the "phone" and "code"
 * extras from the launching intent and shows the phone number. On confirm it checks only that the
 * password is non-empty and then passes all three values to RegisterPresenter. The result comes
 * back through registerSuccess, which opens the main screen and finishes, or through registerFail,
 * which re-enables the confirm button.
 */
package com.android.app.rego.usercenter.view.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.BaseActivity;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.usercenter.presenter.RegisterPresenter;

public class RegisterEnterPwdActivity extends BaseActivity {
    @Bind(R.id.et_login_code)
    EditText etPassword;
    @Bind(R.id.top_text)
    TextView topText;
    @Bind(R.id.tv_code_text)
    TextView tvCodeText;
    @Bind(R.id.tv_phone_text)
    TextView tvPhoneText;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    /**
     * Built with this activity at construction time and released in onDestroy.
     */
    private final RegisterPresenter mPresenter = new RegisterPresenter(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the password field regains focus after the user returns from
        // another screen.
        etPassword.requestFocus();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hideTitleBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_enter_pwd);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        topText.setText("手机注册");
        tvPhoneText.setText(getIntent().getStringExtra("phone"));
        // Combining the text class with the password variation makes the field show masked
        // characters.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({R.id.ll_pwd, R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pwd:
                etPassword.requestFocus();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                clickSure();
                break;
            default:
                break;
        }
    }

    private void clickSure() {
        // Reads the extras again on each tap. getExtras() is called with no null check, so the
        // activity has to be started with extras.
        String phone = getIntent().getExtras().getString("phone");
        String verificationCode = getIntent().getExtras().getString("code");
        // The password is trimmed, so leading and trailing spaces never reach the presenter.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.shortToast(this, "请输入密码");
            return;
        }

        mPresenter.register(this, phone, password, verificationCode);
    }

    /**
     * Opens the main screen and then finishes, so Back from the main screen does not return here.
     */
    public void registerSuccess() {
        IntentHelper.toMain(this);
        finish();
    }

    public void registerFail() {
        // Turns tvSure back on so the user can try again.
        tvSure.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
