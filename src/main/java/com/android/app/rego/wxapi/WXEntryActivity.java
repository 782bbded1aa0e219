/*
 * Receives WeChat SDK callbacks: handleIntent hands the launching intent's request or response to
 * this handler. A successful auth answer is posted as a WeChatRegisterEvent for WelcomeActivity to
 * turn into a login. Failures show a toast, and the activity closes after any response.
 */
package com.android.app.rego.wxapi;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.common.event.WeChatRegisterEvent;
import com.android.app.rego.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProjectApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Stays empty for success and unknown codes, so no toast appears for them.
        String result = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A successful share answers too; only a SendAuth answer carries a login code.
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp)resp).code;
                    // The subscriber starts a login only when this code is non-empty.
                    EventBus.getDefault().post(new WeChatRegisterEvent(code));
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                finish();
                break;
            // These two cases only set the message; the finish at the end closes the activity for
            // them.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "不支持";
                break;
            default:
                break;
        }
        if(!TextUtils.isEmpty(result)) {
            ToastUtil.shortToast(this, result);
        }
        finish();
    }

}
