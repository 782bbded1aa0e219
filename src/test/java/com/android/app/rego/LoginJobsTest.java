/*
 * Robolectric tests for the welcome screen, phone, WeChat and Weibo login, registration, password
 * reset, and the main screen's dock and back-to-exit behaviour. Results are checked through
 * intents queued on shadow activities, toasts, and the session values pref() reads from shared
 * preferences. Some tests cross-check with the shop by logging in directly over HTTP through
 * shopNickname(), or read verification codes from ShopServer.store(). fromWeChat() builds the
 * intent the WeChat SDK's channel delivers, so WXEntryActivity can be opened as WeChat would open
 * it.
 */
package com.android.app.rego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.index.view.fragment.MainPageFragment;
import com.android.app.rego.usercenter.view.login.FindPwdActivity;
import com.android.app.rego.usercenter.view.login.LoginActivity;
import com.android.app.rego.usercenter.view.login.RegisterActivity;
import com.android.app.rego.usercenter.view.login.RegisterEnterPwdActivity;
import com.android.app.rego.usercenter.view.login.ResetPwdActivity;
import com.android.app.rego.usercenter.view.login.WelcomeActivity;
import com.android.app.rego.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.ShopServer;

/** Welcome, log in (phone, WeChat, Weibo), register, reset password, log out, tabs. */
public class LoginJobsTest extends AppTestCase {

    /**
     * A phone number the registration tests treat as not yet registered, unlike PHONE.
     */
    private static final String NEW_PHONE = "13900000001";

    @Test
    public void welcomeOpensLoginRegisterAndGuestMain() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Each welcome button starts a screen; only the guest entry also finishes the welcome
        // screen.
        click(welcome, R.id.tv_login);
        next(welcome, LoginActivity.class);
        click(welcome, R.id.tv_register);
        next(welcome, RegisterActivity.class);
        click(welcome, R.id.tv_yk_login);
        next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void seededUserLogsInByPhoneAndLandsOnMain() {
        LoginActivity login = logIn(open(LoginActivity.class), PASSWORD);
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // A successful login saves the token, nickname and avatar to shared preferences.
        assertFalse(pref("token").isEmpty());
        assertEquals("rego用户", pref("user_nickname"));
        assertTrue(pref("user_avatar").startsWith("http://www.shop.example/files/"));
    }

    @Test
    public void loginRefusesEmptyFieldsItselfAndShowsTheServersMessage() {
        LoginActivity login = open(LoginActivity.class);
        // the screen's own checks answer at once, before any call could come back
        login.findViewById(R.id.tv_login_btn).performClick();
        assertEquals("请输入手机号", toast());
        // Runs the posted work left by the first refused tap before the next field is tried.
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_telephone, PHONE);
        login.findViewById(R.id.tv_login_btn).performClick();
        assertEquals("请输入密码", toast());
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_login_pwd, "wrong");
        click(login, R.id.tv_login_btn);
        assertEquals("手机号或密码错误", toast());
        // After the server refuses the login, the button is enabled again so the user can retry.
        assertTrue(login.findViewById(R.id.tv_login_btn).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("token"));
        // Finding a password with an empty phone field is refused on the screen with its own
        // toast.
        type(login, R.id.et_telephone, "");
        click(login, R.id.tv_find_pwd);
        assertEquals("请输入手机号码", toast());
    }

    @Test
    public void weChatLoginGoesThroughTheSdkAndItsEntryScreen() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        click(welcome, R.id.iv_wechat_login);
        // With no WeChat app installed, the tap only shows a toast.
        assertEquals("您还未安装微信客户端", toast());
        installWeChat();
        click(welcome, R.id.iv_wechat_login);
        // The SDK asks for authorisation by starting an activity in the WeChat package.
        Intent request = shadowOf(welcome).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request is rebuilt from the intent extras to read the scope and the state it sent.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // Echoing the request's state, as WeChat does in its answer.
        resp.state = req.state;
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat(resp));
        // The entry screen handles the answer and finishes itself.
        assertTrue(entry.isFinishing());
        // The login completes on the welcome screen, which then starts the main screen.
        next(welcome, MainActivity.class);
        assertTrue(pref("user_nickname").startsWith("微信用户"));
        // A direct shop login with "wechat:" plus the code and an empty password returns the same
        // nickname, so the app sent the code in that identity.
        assertEquals(pref("user_nickname"), shopNickname("wechat:wx-code-1", ""));
    }

    @Test
    public void weChatAnswersWithoutALoginCodeLogNobodyIn() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // A share answer carries no login code and only closes the entry screen.
        assertTrue(open(WXEntryActivity.class, fromWeChat(shared)).isFinishing());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(open(WXEntryActivity.class, fromWeChat(cancelled)).isFinishing());
        assertEquals("发送取消", toast());
        // Neither answer starts a screen from welcome or saves a token.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals("", pref("token"));
    }

    @Test
    public void weiboLoginSendsTheStandInsUidAndToken() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        click(welcome, R.id.iv_weibo_login);
        next(welcome, MainActivity.class);
        assertTrue(pref("user_nickname").startsWith("微博用户"));
        // The uid is read from the Weibo SDK's own preferences file.
        String uid = welcome.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).getString("uid", null);
        // The app logs in with the identity "weibo:" + uid + "||" + token; the same identity at
        // the shop returns the same account.
        assertEquals(pref("user_nickname"), shopNickname("weibo:" + uid + "||another-token", ""));
    }

    @Test
    public void newPhoneRegistersWithTheServersCodeAndEndsOnMain() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        click(welcome, R.id.tv_register);
        RegisterActivity register = next(welcome, RegisterActivity.class);
        type(register, R.id.et_telephone, NEW_PHONE);
        click(register, R.id.tv_get_message);
        // Asking for a code starts a countdown on the button and disables it.
        assertEquals("已获取60s", text(register, R.id.tv_get_message));
        assertFalse(register.findViewById(R.id.tv_get_message).isEnabled());
        // The code is read from the server store for the "register" purpose and typed into the
        // second field.
        type(register, R.id.et_login_pwd, ShopServer.store().lastCode(NEW_PHONE, "register"));
        click(register, R.id.tv_sure);
        // The first screen moves on without checking the code; the server checks it together with
        // the password on the next screen.
        RegisterEnterPwdActivity enterPwd = next(register, RegisterEnterPwdActivity.class);
        assertEquals(NEW_PHONE, text(enterPwd, R.id.tv_phone_text));
        type(enterPwd, R.id.et_login_code, "secret1");
        click(enterPwd, R.id.tv_sure);
        next(enterPwd, MainActivity.class);
        assertTrue(enterPwd.isFinishing());
        // The new account's nickname is saved, and logging in with "tel:" plus the phone and the
        // chosen password returns the same account.
        assertEquals("用户0001", pref("user_nickname"));
        assertEquals("用户0001", shopNickname("tel:" + NEW_PHONE, "secret1"));
    }

    @Test
    public void registerChecksThePhoneAndShowsTheServersMessages() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_telephone, "12345");
        click(register, R.id.tv_get_message);
        // A malformed number is refused on the screen before any request is sent.
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.et_telephone, PHONE);
        click(register, R.id.tv_get_message);
        assertEquals("该手机号已注册", toast());
        // After the server refuses an already registered phone, the code button is usable again.
        assertTrue(register.findViewById(R.id.tv_get_message).isEnabled());
        // no code was asked for this phone, so whatever is typed is wrong
        type(register, R.id.et_telephone, NEW_PHONE);
        type(register, R.id.et_login_pwd, "123456");
        click(register, R.id.tv_sure);
        RegisterEnterPwdActivity enterPwd = next(register, RegisterEnterPwdActivity.class);
        assertTrue(register.findViewById(R.id.tv_sure).isEnabled()); // for coming back to it
        type(enterPwd, R.id.et_login_code, "secret1");
        click(enterPwd, R.id.tv_sure);
        // The wrong code is only rejected at this final step, by the server.
        assertEquals("验证码错误或已过期", toast());
        assertNull(shadowOf(enterPwd).getNextStartedActivity());
        assertEquals("", pref("token"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_telephone, PHONE);
        // The typed phone is carried to the find-password screen, which shows it.
        click(login, R.id.tv_find_pwd);
        FindPwdActivity find = next(login, FindPwdActivity.class);
        assertEquals(PHONE, text(find, R.id.tv_phone_text));
        // The code is read from the server store for the "resetpwd" purpose.
        type(find, R.id.et_login_code, ShopServer.store().lastCode(PHONE, "resetpwd"));
        click(find, R.id.tv_sure);
        ResetPwdActivity reset = next(find, ResetPwdActivity.class);
        assertEquals("设置新密码", text(reset, R.id.tv_title));
        type(reset, R.id.et_login_code, "654321");
        click(reset, R.id.tv_sure);
        // Resetting closes the reset and find screens and keeps the login screen open, so it is
        // reused for the new password.
        assertTrue(reset.isFinishing() && find.isFinishing() && !login.isFinishing());
        next(logIn(login, "654321"), MainActivity.class);
        assertEquals("rego用户", pref("user_nickname"));
    }

    @Test
    public void dockSwitchesTheFiveTabsAndTheSecondBackLeaves() {
        MainActivity main = open(MainActivity.class);
        ViewGroup dock = main.findViewById(R.id.main_dock);
        String[] labels = {"首页", "类别", "品牌", "收藏", "个人"};
        String[] titles = {"REGO", "商品类别", "品牌", "我的收藏", ""};
        String[] pages = {"MainIndexFragment", "MainCategoryFragment", "MainBrandFragment",
                "MainCollectionFragment", "MainMineFragment"};
        // The order 1, 2, 3, 4, 0 makes every tap a change of tab; home comes last because it is
        // already shown at start.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            assertEquals(labels[tab], ((TextView) dock.getChildAt(tab)).getText().toString());
            click(dock.getChildAt(tab));
            assertEquals(titles[tab], text(main, R.id.tv_title));
            assertEquals(pages[tab], shownPage(main));
            // The title image shows only on the home tab, and the message icon only on the mine
            // tab.
            assertEquals(tab == MainActivity.INDEX, main.findViewById(R.id.iv_title).getVisibility() == View.VISIBLE);
            assertEquals(tab == MainActivity.MINE, main.findViewById(R.id.iv_message).getVisibility() == View.VISIBLE);
        }
        // the volume key is left to the system
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        back(main);
        // The first back only warns with a toast.
        assertEquals("再按一次退出Rego", toast());
        // 1600 ms is longer than the exit window, as the next back shows: it only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        back(main);
        assertFalse(main.isFinishing());
        // A back within the window finishes the screen.
        back(main);
        // The finish and the process kill run after a short delay, so the looper is idled before
        // checking them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static String pref(String key) {
        return SharedPrefsUtil.getStringValue(key, "");
    }

    private static String shownPage(MainActivity main) {
        // Returns the simple class name of the first page that is not hidden, or null if every
        // page is hidden.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MainPageFragment && !page.isHidden()) {
                return page.getClass().getSimpleName();
            }
        }
        return null;
    }

    /** WeChat's answer to the app, sent from the WeChat package through the SDK's own channel. */
    private static Intent fromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response's fields go into the bundle the SDK delivers to the app.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 1;
        // The wrapper reports the WeChat package as the sender; send returns true once it has
        // started the app's entry activity.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // That started intent is taken from the application's shadow queue, so the test can open
        // WXEntryActivity with it.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Logs in at the shop directly; the nickname it answers tells which account the identity is. */
    private static String shopNickname(String identity, String password) throws Exception {
        // Posts the identity and password as a form to the shop's login endpoint with a new
        // OkHttpClient, separate from the app's OkGo client.
        Request request = new Request.Builder().url("https://www.shop.example/api/user/login").post(
                new FormBody.Builder().add("identity", identity).add("password", password).build()).build();
        // try-with-resources closes the response once the body has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // Reads data.userInfo.nickname from the JSON reply; a refused login without that path
            // throws, which fails the test.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("userInfo").get("nickname").getAsString();
        }
    }
}
