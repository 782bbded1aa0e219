/*
 * Changes the account password. The submit tap trims all three fields, checks that the new
 * password and its confirmation are non-empty and equal, then sends the old and new passwords
 * through UserModel. On a status 0 reply it clears the app's stored data through
 * ProjectApplication, opens the login screen and closes itself; any other reply shows the server's
 * message. Requests carry the class tag so onDestroy can cancel any still pending.
 */
package com.android.app.rego.usercenter.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.PasswordDeleteEditText;
import com.android.app.rego.goods.model.UserModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ModifyPwdActivity extends NavigationActivity {

    private static final String TAG = "ModifyPwdActivity";
    @Bind(R.id.et_old_pwd)
    PasswordDeleteEditText etOldPwd;
    @Bind(R.id.et_new_pwd)
    PasswordDeleteEditText etNewPwd;
    @Bind(R.id.et_confirm_new_pwd)
    PasswordDeleteEditText etConfirmPwd;
    @Bind(R.id.tv_modify)
    TextView tvModify;

    private final UserModel userModel = new UserModel(TAG);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_modify_pwd, container);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {
        
    }

    private void initView() {
        showBack();
        setTitleText("修改密码");
        etOldPwd.setHint("您现在所使用的密码");
        etNewPwd.setHint("新密码");
        etConfirmPwd.setHint("再次输入新密码");
        // Every field starts blank, and the hints set above describe what each one expects.
        etOldPwd.setText("");
        etNewPwd.setText("");
        etConfirmPwd.setText("");
    }

    @OnClick(R.id.tv_modify)
    public void onViewClicked() {
        // The old password is not checked here, so an empty one still passes through to modifyPwd.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.shortToast(context,"新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.shortToast(context,"确认新密码不能为空");
            return;
        }
        // The comparison uses the trimmed values, so "abc " and "abc" count as equal, and "abc" is
        // what gets sent.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.shortToast(context,"两次输入的新密码不一致");
            return;
        }

        userModel.modifyPwd(oldPwd,newPwd,new JsonCallback<BaseEntity<String>>(){
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    ToastUtil.shortToast(context,"修改成功");
                    // Local data is cleared before the login screen opens, so the user has to sign
                    // in again with the new password.
                    ProjectApplication.instance().clearData();
                    IntentHelper.toLogin(context);
                    finish();
                }else {
                    ToastUtil.shortToast(messageOf(response));
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling by TAG keeps a late reply from calling back into an activity that has already
        // finished.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
