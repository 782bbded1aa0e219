/*
 * Runs the splash screen, which asks for runtime permissions and then decides where the app goes
 * next. initData starts an asynchronous token refresh when the user is logged in; it stores a new
 * token or removes the old one. The permission flow runs at the same time. When it finishes, the
 * screen waits 2 s and then routes by the stored token: the welcome page if there is no token, the
 * main screen otherwise. Closing the permission dialog, or pressing Back, exits the whole app
 * through ActivityStackManager.
 */
package com.android.app.rego.usercenter.view.login;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.BaseActivity;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.manager.ActivityStackManager;
import com.android.app.rego.common.util.AuthorizationUtil;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.index.model.MainModel;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class SplashActivity extends BaseActivity {


    /**
     * Used as the log tag and also passed to MainModel.
     */
    private static final String TAG = "SplashActivity";
    @Bind(R.id.iv_background)
    ImageView ivBackground;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hideSystemUI();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slpash);
        ButterKnife.bind(this);
        // Starts the token refresh before permissions are requested, so the request can finish
        // during the permission dialog or the 2 s wait. toAppPage reads whatever token is stored
        // at the moment it runs.
        initData();

        // 申请权限
        requirePermissions();
    }

    /**
     * 申请权限
     */
    protected void requirePermissions() {
        // Asks for phone state and external storage access; both items use the same icon.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态权限", R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_location));
        HiPermission.create(this)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        // Closing the permission dialog shows a toast and then calls
                        // onBackPressed, which here also exits the app.
                        ToastUtil.longToast(SplashActivity.this, "缺少必要的权限，运行失败！");
                        onBackPressed();
                    }

                    @Override
                    public void onFinish() {
                        // Posting on ivBackground delays routing by 2000 ms on the main thread.
                        ivBackground.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toAppPage();
                                finish();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // A denied permission is only logged here. The outcome for the whole
                        // request is left to onClose and onFinish.
                        LoggerUtil.d(TAG, "以下权限被拒绝" + permission);
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        LoggerUtil.d(TAG, "以下权限申请成功" + permission);
                    }
                });
    }

    protected void initData() {
        // The refresh runs only for a logged-in user; otherwise the stored token stays as it is.
        if (AuthorizationUtil.isLoggedIn()) {
            MainModel model = new MainModel(TAG);
            model.updateToken(new JsonCallback<BaseEntity<String>>() {
                @Override
                public void onSuccess(Response<BaseEntity<String>> response) {
                    // Status 0 stores the new token. Any other status removes it, which sends the
                    // user to toWelcomePage on routing.
                    if (response.body().getStatus() == 0) {
                        SharedPrefsUtil.putStringValue("token", response.body().getData());
                    } else {
                        SharedPrefsUtil.remove("token");
                        ToastUtil.shortToast(SplashActivity.this, "登录授权已过期，请重新登录");
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Goes beyond the normal Back behaviour and exits the whole app, not just this screen.
        killProcess();
    }

    private void toAppPage() {
        // A missing or empty token leads to toWelcomePage, and any other value leads to the main
        // screen.
        if (TextUtils.isEmpty(SharedPrefsUtil.getStringValue("token", ""))) {
            IntentHelper.toWelcomePage(this);
        } else {
            IntentHelper.toMain(this);
        }
        finish();
    }

    private void killProcess() {
        // Hands this activity to ActivityStackManager.exitApp to shut the app down.
        ActivityStackManager.getManager().exitApp(this);
    }

}
