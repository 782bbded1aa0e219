/*
 * Shows the signed-in user's profile and opens the screens that edit it. On create it registers
 * with the EventBus and loads the user info through UserModel, filling the avatar, nickname and
 * phone on a status 0 reply. Taps on the bound rows open the password, nickname or address
 * screens, or start an image picker for the avatar. A picked image is uploaded in onActivityResult
 * and, on a non-null result, shown and saved under user_avatar. NicknameChangedEvent updates the
 * nickname row as it arrives, and onDestroy cancels tagged requests and unregisters from the bus,
 * matching the register in onCreate.
 */
package com.android.app.rego.usercenter.view.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.GlideEngine;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.CircleImageView;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.usercenter.model.entity.UserInfo;
import com.android.app.rego.usercenter.view.eventbus.AvatarChangedEvent;
import com.android.app.rego.usercenter.view.eventbus.NicknameChangedEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  个人信息
 */

public class UserInfoActivity extends NavigationActivity {

    private static final String TAG = "UserInfoActivity";
    @Bind(R.id.civ_avatar)
    CircleImageView civAvatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_info_account)
    TextView tvInfoAccount;
    @Bind(R.id.v_info_modify_pwd)
    LinearLayout vInfoModifyPwd;
    @Bind(R.id.tv_info_nickname)
    TextView tvInfoNickname;
    @Bind(R.id.v_info_modify_nick)
    LinearLayout vInfoModifyNick;
    @Bind(R.id.tv_info_address)
    TextView tvInfoAddress;
    @Bind(R.id.v_info_modify_address)
    LinearLayout vInfoModifyAddress;
    @Bind(R.id.tv_info_cache)
    TextView tvInfoCache;
    @Bind(R.id.v_info_cache)
    LinearLayout vInfoCache;
    @Bind(R.id.v_info_rego)
    LinearLayout vInfoRego;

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
        getLayoutInflater().inflate(R.layout.activity_user_info, container);
        ButterKnife.bind(this);

        // Must be paired with the unregister in onDestroy; the bus delivers events to the
        // @Subscribe method below.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        userModel.getUserInfo(new JsonCallback<BaseEntity<UserInfo>>(){
            @Override
            public void onSuccess(Response<BaseEntity<UserInfo>> response) {
                // A non-zero status or an empty body leaves the views as laid out, and no message
                // is shown.
                if (response.body() != null && response.body().getStatus() == 0) {
                    setViewData(response.body().getData());
                }

            }
        });
    }

    private void initView() {
        setTitleText("个人资料");
        showBack();
    }

    private void setViewData(UserInfo userInfo) {
        // A null or empty avatar URL skips the image load, the event and the stored value, so the
        // current image stays.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoadUtil.loadImage(this, userInfo.getAvatar(), civAvatar);
            // Passes the server avatar on to any listener for AvatarChangedEvent, and the next
            // line saves it under user_avatar.
            EventBus.getDefault().post(new AvatarChangedEvent(userInfo.getAvatar()));
            SharedPrefsUtil.putStringValue("user_avatar",userInfo.getAvatar());
        }
        // The same nickname fills both the header and the nickname row; the row's text is what the
        // nickname screen later opens with.
        tvNickname.setText(userInfo.getNickname());
        tvInfoAccount.setText(userInfo.getTelephone());
        tvInfoNickname.setText(userInfo.getNickname());
    }

    @OnClick({R.id.civ_avatar, R.id.v_info_modify_pwd, R.id.v_info_modify_nick, R.id.v_info_modify_address, R.id.v_info_cache, R.id.v_info_rego})
    public void onViewClicked(View view) {
        // The binder passes in the tapped view, so the switch picks the action by its id; any id
        // outside the list falls to default and does nothing.
        switch (view.getId()) {
            case R.id.civ_avatar://头像
                // Picks one image, with the camera allowed. The image is compressed and cropped at
                // 600 by 600. The result comes back in onActivityResult
                // under CHOOSE_REQUEST.
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .theme(R.style.picture_style)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .synOrAsy(true)
                        .cropWH(600, 600)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.v_info_modify_pwd://修改密码
                IntentHelper.toModifyPwd(context);
                break;
            case R.id.v_info_modify_nick://昵称
                // Passes the row's current text, which may already show a nickname from
                // NicknameChangedEvent, as the starting nickname for the edit screen.
                IntentHelper.toModifyNickname(context,tvInfoNickname.getText().toString());
                break;
            case R.id.v_info_modify_address://地址
                IntentHelper.toAddressList(context,0);
                break;
            case R.id.v_info_cache://清除缓存
                ToastUtil.shortToast(context,"清除缓存");
                break;
            case R.id.v_info_rego://评分
                ToastUtil.shortToast(context,"评分");
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(TAG);
        // Unregistering is needed because EventBus keeps a reference to each registered
        // subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the event that ModifyNicknameActivity posts after a successful change; only the
     * nickname row is updated, not the header tvNickname.
     */
    @Subscribe
    public void event(NicknameChangedEvent event) {
        tvInfoNickname.setText(event.getNickName());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns before the request code is checked.
        if (resultCode != RESULT_OK) return;
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single selection mode means only the first item is used; a null or empty list ends
            // here.
            if (selectList == null || selectList.isEmpty()) return;
            LocalMedia cMedia = selectList.get(0);
            String imgPath = ImageLoadUtil.pickedPath(cMedia);
            if (imgPath != null) {
                userModel.uploadAvatar(new File(imgPath),new ToastNotifiedCallback<String>(){
                    @Override
                    public void handle(String result) {
                        if (result != null) {
                            //上传成功，修改头像
                            ImageLoadUtil.loadImage(UserInfoActivity.this, result, civAvatar);
                            // No AvatarChangedEvent is posted after an upload; only this view and
                            // the user_avatar value change.
                            SharedPrefsUtil.putStringValue("user_avatar",result);
                        }
                    }
                });
            }
        }
    }

}
