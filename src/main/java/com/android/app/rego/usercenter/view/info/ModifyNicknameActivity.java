/*
 * Lets the user edit their nickname. The screen opens filled with the nickname passed in the
 * intent, and the confirm tap trims the text, rejects an empty value with a toast, and sends it
 * through UserModel. On a status 0 reply it posts a NicknameChangedEvent on the EventBus, stores
 * the value under user_nickname in shared preferences and closes; any other reply shows the
 * server's message. Requests carry the class tag so onDestroy can cancel any still pending.
 */
package com.android.app.rego.usercenter.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.DeleteEditText;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.usercenter.view.eventbus.NicknameChangedEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 *  昵称修改
 */

public class ModifyNicknameActivity extends NavigationActivity {

    private static final String TAG = "ModifyNicknameActivity";

    @Bind(R.id.et_nickname)
    DeleteEditText etNickname;
    @Bind(R.id.tv_modify_nickname_sure)
    TextView tvModifyNickSure;

    /**
     * Created with TAG, the same tag onDestroy passes to OkGo.cancelTag.
     */
    private final UserModel userModel = new UserModel(TAG);


    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_modify_nick, container);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setTitleText("修改昵称");
        showBack();
    }

    private void initData() {
        etNickname.setText(getIntent().getStringExtra("nickname"));
        // Puts the cursor at the end of the prefilled text, so typing adds to it instead of
        // starting at the front.
        etNickname.setSelection(etNickname.length());
    }

    @OnClick(R.id.tv_modify_nickname_sure)
    public void onViewClicked() {
        final String nickname = etNickname.getText().toString().trim();
        // Input of only whitespace also counts as empty, because the text was trimmed first; for
        // example "  " becomes "" and stops here.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.shortToast(context,"请输入昵称");
            return;
        }
        userModel.modifyNickname(nickname,new JsonCallback<BaseEntity<String>>(){
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() != null && response.body().getStatus() == 0) {
                    // UserInfoActivity subscribes to this event and updates its nickname row
                    // without reloading the profile.
                    EventBus.getDefault().post(new NicknameChangedEvent(nickname));
                    SharedPrefsUtil.putStringValue("user_nickname",nickname);
                    ToastUtil.shortToast(context,"修改成功");
                    finish();
                }else {
                    ToastUtil.shortToast(messageOf(response));
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

}
