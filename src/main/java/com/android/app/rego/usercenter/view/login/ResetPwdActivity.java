/*
 * Shows the screen for setting a new password after a phone check. It builds its content inside
 * NavigationActivity's container and reuses the find-password layout, hiding and relabelling parts
 * of it. The phone number and code come from the "phone" and "code" extras and are kept in fields.
 * On confirm, a non-empty trimmed password is sent with them to ResetPwdPresenter. The login link
 * hands the activity stack to ActivityStackManager.finishToActivity instead of opening a new
 * screen.
 */
package com.android.app.rego.usercenter.view.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.manager.ActivityStackManager;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.usercenter.presenter.ResetPwdPresenter;

/**
 * 重置密码
 */
public class ResetPwdActivity extends NavigationActivity {
    @Bind(R.id.top_text)
    TextView topText;
    @Bind(R.id.tv_phone_text)
    TextView tvPhoneText;
    @Bind(R.id.tv_code_text)
    TextView tvCodeText;
    @Bind(R.id.et_login_code)
    EditText etPassword;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_to_login)
    TextView tvLogin;

    /**
     * Set in the initPresenter override instead of at declaration, and used by clickSure and
     * onDestroy.
     */
    ResetPwdPresenter mPresenter;
    String telephone;
    String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into container, which comes from NavigationActivity, and binding happens only
        // after that so the lookups can find the views.
        LayoutInflater.from(context).inflate(R.layout.activity_find_pwd, container);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        // The code is not shown on screen; it is only kept so it can be sent with the reset
        // request.
        telephone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        tvPhoneText.setText(telephone);
    }

    private void initView() {
        setTitleText("设置新密码");
        // Hides the heading and retitles the shared layout for the new-password case.
        topText.setVisibility(View.GONE);
        tvCodeText.setText("输入新密码");
        etPassword.setHint("请输入密码");
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        showBack();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ResetPwdPresenter(this);
    }

    @OnClick({R.id.tv_sure, R.id.tv_to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                clickSure();
                break;
            case R.id.tv_to_login:
                // Passes 2 to ActivityStackManager.finishToActivity.
                ActivityStackManager.getManager().finishToActivity(2);
                break;
            default:
                break;
        }
    }

    private void clickSure() {
        // The password is checked after trimming and then read and trimmed again for the request,
        // so spaces around it are never sent.
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastUtil.shortToast(context, "请输入密码");
            return;
        }
        String pwd = etPassword.getText().toString().trim();
        mPresenter.resetPwd(telephone, pwd, code);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
