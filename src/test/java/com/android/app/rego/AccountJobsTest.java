/*
 * Drives the account screens end to end under Robolectric against the shop server, logging in
 * either through the login screen or by storing a token, then clicking and typing through the app
 * and checking shown text, toasts, Glide requests and the intents that screens start. The helpers
 * chain together: mine opens the Mine tab, profile and accountManager start from it, controller
 * and next follow the screen that was started last, and back pauses and resumes a kept screen so
 * its resume work runs again. The all, rows and tap helpers lay a view tree out at a fixed, very
 * tall size before they walk its visible views, so list rows that would be off screen are still
 * found.
 */
package com.android.app.rego;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.rego.common.event.WeChatRegisterEvent;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.goods.model.entity.address.ShipAddressBean;
import com.android.app.rego.goods.view.CommodityListActivity;
import com.android.app.rego.goods.view.address.AddressEditActivity;
import com.android.app.rego.goods.view.address.ShipAddressesActivity;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.index.view.fragment.MainIndexFragment;
import com.android.app.rego.index.view.fragment.MainPageFragment;
import com.android.app.rego.usercenter.view.info.AccountManagerActivity;
import com.android.app.rego.usercenter.view.info.AvatarActivity;
import com.android.app.rego.usercenter.view.info.BindMobileActivity;
import com.android.app.rego.usercenter.view.info.CouponsActivity;
import com.android.app.rego.usercenter.view.info.ModifyNicknameActivity;
import com.android.app.rego.usercenter.view.info.ModifyPwdActivity;
import com.android.app.rego.usercenter.view.info.UserInfoActivity;
import com.android.app.rego.usercenter.view.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import shopserver.ShopServer;

/** The account screens: profile, avatar, nickname, password, addresses, bindings, coupons. */
public class AccountJobsTest extends AppTestCase {

    /**
     * The seeded user's avatar address as the server stores it; the upload test expects a new
     * upload's address to start with this name followed by a dash.
     */
    static final String AVATAR = "http://www.shop.example/files/avatar-1.png";

    @Test
    public void profileShowsAvatarNicknameAndPhone() throws Exception {
        // profile goes through the real login screen first, so every value shown here comes from
        // the server's seeded account.
        UserInfoActivity info = profile(mine());
        assertEquals("rego用户", text(info, R.id.tv_nickname));
        assertEquals("rego用户", text(info, R.id.tv_info_nickname));
        assertEquals(PHONE, text(info, R.id.tv_info_account));
        // shown reads the model that Glide was last given for the view, so this checks the
        // requested address, not any loaded pixels.
        assertEquals(AVATAR, shown(info, R.id.civ_avatar));
    }

    @Test
    public void mineAvatarOpensFullScreenAndTapCloses() throws Exception {
        // Only the activity is needed here; the controller is dropped because this screen is never
        // resumed again.
        MainActivity main = mine().get();
        assertEquals(AVATAR, shown(main, R.id.civ_mine_avatar));
        click(main, R.id.civ_mine_avatar);
        AvatarActivity avatar = next(main, AvatarActivity.class);
        assertEquals(AVATAR, shown(avatar, R.id.iv_avatar));
        // A tap on the full-screen image itself is what closes the screen.
        click(avatar, R.id.iv_avatar);
        assertTrue(avatar.isFinishing());
    }

    @Test
    public void pickedPictureIsUploadedAndShowsOnProfileAndMineTab() throws Exception {
        ActivityController<MainActivity> main = mine();
        UserInfoActivity info = profile(main);
        click(info, R.id.civ_avatar);
        // Tapping the avatar starts the picker for a result instead of showing it, and the shadow
        // hands back that request so the test can answer it itself.
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // the picker's answer for one picked picture, compressed as the screen asked
        File png = new File(info.getCacheDir(), "picked.png");
        // A real 4 by 3 PNG on disk, so the bytes the server later serves can be compared with the
        // bytes written here.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setRealPath(png.getPath());
        media.setMimeType("image/png");
        // The compress path names the same file as the real path, so whichever of the two the
        // screen uploads, it sends these exact bytes.
        media.setCompressed(true);
        media.setCompressPath(png.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult packs the list into the picker's result data; the shadow delivers it to
        // the profile screen with RESULT_OK.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Waits for the upload and profile calls and their answers on the main thread before
        // anything is read.
        settle();

        String url = (String) shown(info, R.id.civ_avatar);
        // The url doubles as the failure message, so a wrong address is printed when the prefix
        // check fails.
        assertTrue(url, url.startsWith("http://www.shop.example/files/avatar-1-"));
        // Fetching the new address from the server must give back exactly the file's bytes, so the
        // picked file itself was uploaded.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
        // Pausing and resuming the kept main screen replays a return to it, after which the Mine
        // tab must show the new address.
        back(main);
        assertEquals(url, shown(main.get(), R.id.civ_mine_avatar));
    }

    @Test
    public void nicknameChangeShowsOnProfileAndMineTabAndEmptyIsRefused() {
        ActivityController<MainActivity> main = mine();
        UserInfoActivity info = profile(main);
        click(info, R.id.v_info_modify_nick);
        ModifyNicknameActivity modify = next(info, ModifyNicknameActivity.class);
        assertEquals("rego用户", text(modify, R.id.et_nickname));
        // Three spaces count as empty: the screen must refuse them with a toast and stay open.
        type(modify, R.id.et_nickname, "   ");
        click(modify, R.id.tv_modify_nickname_sure);
        assertEquals("请输入昵称", toast());
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_nickname, "小红");
        click(modify, R.id.tv_modify_nickname_sure);
        assertEquals("修改成功", toast());
        assertTrue(modify.isFinishing());
        // info is the profile instance opened earlier, so its nickname changed in place without
        // the screen being reopened.
        assertEquals("小红", text(info, R.id.tv_info_nickname));
        back(main);
        assertEquals("小红", text(main.get(), R.id.tv_mine_nickname));
        // The exit link has the nickname built into its text.
        assertEquals("不是小红?退出", text(main.get(), R.id.tv_exit));
        // A freshly opened profile loads from the server, so this proves the change was saved
        // there and not only shown.
        assertEquals("小红", text(open(UserInfoActivity.class), R.id.tv_nickname));
    }

    @Test
    public void passwordChangeLogsOutAndOnlyTheNewPasswordLogsIn() {
        // Storing a token skips the login screen; the profile then loads with it.
        loggedIn();
        UserInfoActivity info = open(UserInfoActivity.class);
        click(info, R.id.v_info_modify_pwd);
        ModifyPwdActivity modify = next(info, ModifyPwdActivity.class);
        type(modify, R.id.et_old_pwd, PASSWORD);
        type(modify, R.id.et_new_pwd, "654321");
        // The confirmation swaps the last two digits, and the mismatch is refused before the old
        // password is checked.
        type(modify, R.id.et_confirm_new_pwd, "654312");
        click(modify, R.id.tv_modify);
        assertEquals("两次输入的新密码不一致", toast());
        // Now the confirmation matches but the old password is wrong, and the refusal must reach a
        // toast.
        type(modify, R.id.et_old_pwd, "000000");
        type(modify, R.id.et_confirm_new_pwd, "654321");
        click(modify, R.id.tv_modify);
        assertEquals("原密码错误", toast());
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_old_pwd, PASSWORD);
        click(modify, R.id.tv_modify);
        assertEquals("修改成功", toast());
        // A successful change clears the stored token, which logs the user out.
        assertEquals("", SharedPrefsUtil.getStringValue("token", ""));
        LoginActivity login = next(modify, LoginActivity.class);
        assertTrue(modify.isFinishing());
        // After the change the server refuses the old password.
        logIn(login, PASSWORD);
        assertEquals("手机号或密码错误", toast());
        // logIn returns the same login screen, so next can follow it on to the main screen it
        // starts.
        next(logIn(login, "654321"), MainActivity.class);
        assertFalse(SharedPrefsUtil.getStringValue("token", "").isEmpty());
    }

    @Test
    public void addressesChangeInTheListAtOnceAndAPickReturnsTheAddress() {
        loggedIn();
        UserInfoActivity info = open(UserInfoActivity.class);
        click(info, R.id.v_info_modify_address);
        // The list's controller is kept so that back(list) can resume this same instance later.
        ActivityController<ShipAddressesActivity> list = controller(info, ShipAddressesActivity.class);
        // rows returns the direct children of any RecyclerView on screen, in child order, which
        // here are the address rows.
        List<View> rows = rows(list.get());
        assertEquals(2, rows.size());
        // screenText puts each visible non-empty text on its own line, so a row reads name, phone,
        // area with street, the default label, then both actions.
        assertEquals("张三\n13800000000\n北京市 北京市 朝阳区 建国路88号SOHO现代城1号楼101\n默认地址\n修改\n删除\n",
                screenText(rows.get(0)));
        assertTrue(screenText(rows.get(1)).contains("上海市 上海市 浦东新区 世纪大道100号20楼\n设为默认"));
        // Making the second address the default moves the label between rows without changing
        // their order.
        click(rows.get(1).findViewById(R.id.tv_address_default));
        rows = rows(list.get());
        assertTrue(screenText(rows.get(0)).contains("设为默认") && screenText(rows.get(1)).contains("默认地址"));
        // Deleting the first row, which is no longer the default, leaves only the Pudong address.
        click(rows.get(0).findViewById(R.id.tv_address_delete));
        assertEquals("删除成功", toast());
        rows = rows(list.get());
        assertEquals(1, rows.size());
        assertTrue(screenText(rows.get(0)).contains("浦东新区"));

        // add one; in the area picker go back a level twice to choose again, then reopen it
        click(list.get(), R.id.tv_add_address);
        // The add form is opened from the list's started intent as the system would open it.
        AddressEditActivity add = next(list.get(), AddressEditActivity.class);
        type(add, R.id.et_address_name, "李四");
        type(add, R.id.et_address_phone, "13900000002");
        type(add, R.id.et_address_address, "科技园1号");
        click(add, R.id.tv_address_area);
        // The area picker is a dialog, so its decor view is searched instead of the activity's.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picks 北京市 as province and as city, taps the first 北京市 tab to return to the province
        // level, picks 广东省 and 广州市, taps the 广州市 tab to return to the city level, then picks 深圳市.
        for (String area : new String[]{"北京市", "北京市", "tab:北京市", "广东省", "广州市", "tab:广州市", "深圳市"}) {
            tap(picker, area);
        }
        // the shown level and the one before it, no page left from the dropped choices
        assertEquals(2, ((ViewGroup) all(picker, ViewPager.class::isInstance).get(0)).getChildCount());
        // Picking a district completes the choice and closes the dialog.
        tap(picker, "南山区");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An area set by the picker starts with a space before the province.
        assertEquals(" 广东省 深圳市 南山区", text(add, R.id.tv_address_area));
        click(add, R.id.tv_address_area);
        // Tapping only a district on the first dialog's view is enough, so the province and city
        // chosen before are kept on reopening.
        tap(picker, "福田区");
        assertEquals(" 广东省 深圳市 福田区", text(add, R.id.tv_address_area));
        // tv_right saves the form and finishes it.
        click(add, R.id.tv_right);
        assertTrue(add.isFinishing());
        // Resuming the list makes it fetch again, and the new address comes second, not default.
        back(list);
        rows = rows(list.get());
        assertTrue(screenText(rows.get(1)).contains("李四\n13900000002\n广东省 深圳市 福田区 科技园1号\n设为默认"));

        // edit one: the form comes filled, the list fetches again on the answer
        click(rows.get(0).findViewById(R.id.tv_address_edit));
        // Edit starts the form for a result; the test opens it from that intent itself and hands
        // the result back later.
        ShadowActivity.IntentForResult started = shadowOf(list.get()).getNextStartedActivityForResult();
        AddressEditActivity edit = open(AddressEditActivity.class, started.intent);
        assertEquals("张三", text(edit, R.id.et_address_name));
        // An area filled in from a stored address ends with a space instead of starting with one.
        assertEquals("上海市 上海市 浦东新区 ", text(edit, R.id.tv_address_area));
        type(edit, R.id.et_address_address, "世纪大道200号");
        click(edit, R.id.tv_right);
        // Handing the form's result code and intent to the list is what makes it fetch again;
        // settle waits for that call.
        shadowOf(list.get()).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
        assertTrue(screenText(rows(list.get()).get(0)).contains("上海市 上海市 浦东新区 世纪大道200号"));

        // checkout starts the list without "address_list_from" and gets the tapped address back
        ShipAddressesActivity pick = open(ShipAddressesActivity.class);
        // Without "address_list_from" a tap on the row's info area returns that address instead of
        // opening anything.
        click(rows(pick).get(1).findViewById(R.id.v_shipaddress_info));
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("ShipAddress", result.getStringExtra("result_type"));
        // The address comes back as a ShipAddressBean parcelable under "address_data".
        assertEquals("李四", result.<ShipAddressBean>getParcelableExtra("address_data").getName());

        // every address deleted on another list: this one shows none when it comes back
        ShipAddressesActivity other = open(ShipAddressesActivity.class);
        // Rows are read again after each delete because the list rebuilds; the loop ends when no
        // row is visible.
        while (!rows(other).isEmpty()) {
            click(rows(other).get(0).findViewById(R.id.tv_address_delete));
        }
        // Resuming the first list must show the emptied server list, not the rows it still held.
        back(list);
        assertEquals(0, rows(list.get()).size());
    }

    @Test
    public void bindingsShowStateAndWeChatAndWeiboBindThroughTheirSdks() {
        loggedIn();
        // accountManager switches to the Mine tab and opens settings from it.
        AccountManagerActivity account = accountManager(open(MainActivity.class)).get();
        // The seeded phone 13800000000 is shown with its middle four digits starred: 138****0000.
        assertEquals("138****0000", text(account, R.id.tv_tel_value));
        assertEquals("如需更换请联系客服", text(account, R.id.tv_tel_right));
        assertEquals("未绑定", text(account, R.id.tv_wechat_right));
        assertEquals("未绑定", text(account, R.id.tv_weibo_right));
        click(account, R.id.v_account_tel);
        // A user who already has a phone gets nothing opened by tapping it.
        assertNull(shadowOf(account).getNextStartedActivity());

        click(account, R.id.v_account_wechat);
        // No WeChat app is installed in this environment, so the SDK finds none and the click only
        // toasts.
        assertEquals("您还未安装微信客户端", toast());
        // The screen binds on this event whoever posts it, sending the carried code to the server.
        EventBus.getDefault().post(new WeChatRegisterEvent("wx-auth-code-1")); // as WXEntryActivity does
        settle();
        assertEquals("绑定成功", toast());
        assertEquals("微信已绑定", text(account, R.id.tv_wechat_value));
        assertEquals("已绑定", text(account, R.id.tv_wechat_right));
        // sent records each request URL that goes out during the click, so the Weibo bind call can
        // be seen.
        List<String> sent = sent(() -> click(account, R.id.v_account_weibo));
        // The recorded URLs are the failure message, so a miss shows what was sent instead.
        assertTrue(sent.toString(), sent.contains("https://www.shop.example/api/user/bind"));
        assertEquals("绑定成功", toast());
        assertEquals("微博已绑定", text(account, R.id.tv_weibo_value));
        assertEquals("已绑定", text(account, R.id.tv_weibo_right));
    }

    @Test
    public void weiboUserBindsAMobileWithACode() {
        LoginActivity login = open(LoginActivity.class);
        // A Weibo login gives an account with no phone, which leads straight to the main screen.
        click(login, R.id.iv_weibo_login);
        ActivityController<AccountManagerActivity> account = accountManager(next(login, MainActivity.class));
        // With no phone bound, the tel row offers binding instead of the contact hint.
        assertEquals("未绑定", text(account.get(), R.id.tv_tel_right));
        click(account.get(), R.id.v_account_tel);
        BindMobileActivity bind = next(account.get(), BindMobileActivity.class);
        // with the network gone both buttons come back for another try
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // An interceptor that throws makes every call fail like a lost network, so both buttons
        // must be enabled again afterwards.
        OkGo.getInstance().setOkHttpClient(online.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        type(bind, R.id.et_telephone, "13900000001");
        type(bind, R.id.et_login_pwd, "000000");
        click(bind, R.id.tv_get_message);
        click(bind, R.id.tv_sure);
        assertTrue(bind.findViewById(R.id.tv_get_message).isEnabled() && bind.findViewById(R.id.tv_sure).isEnabled());
        // Restores the client captured before the interceptor was added.
        OkGo.getInstance().setOkHttpClient(online);
        type(bind, R.id.et_telephone, PHONE);
        // The seeded user's phone is already bound to another account, so no code is sent.
        click(bind, R.id.tv_get_message);
        assertEquals("该手机号已被其他账号绑定", toast());
        type(bind, R.id.et_telephone, "13900000001");
        click(bind, R.id.tv_get_message);
        // Once a code is sent the get-code button stays disabled.
        assertFalse(bind.findViewById(R.id.tv_get_message).isEnabled());
        // lastCode reads the code the store issued for this phone and the "bind" purpose.
        String code = ShopServer.store().lastCode("13900000001", "bind");
        // Any other six digits are wrong: 111111 when the issued code is 000000, else 000000.
        type(bind, R.id.et_login_pwd, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.tv_sure);
        assertEquals("验证码错误或已过期", toast());
        type(bind, R.id.et_login_pwd, code);
        click(bind, R.id.tv_sure);
        assertEquals("绑定成功", toast());
        assertTrue(bind.isFinishing());
        back(account);
        // The new phone 13900000001 is shown masked as 139****0001, and the row now offers only
        // the contact hint.
        assertEquals("139****0001", text(account.get(), R.id.tv_tel_value));
        assertEquals("如需更换请联系客服", text(account.get(), R.id.tv_tel_right));
    }

    @Test
    public void couponsShowTermsUseOpensGoodsAndMoreReturnsHome() {
        ActivityController<MainActivity> main = mine();
        click(main.get(), R.id.v_mine_coupons);
        CouponsActivity coupons = next(main.get(), CouponsActivity.class);
        List<View> rows = rows(coupons);
        // Three rows: two coupons, then the row that carries the more-coupons link.
        assertEquals(3, rows.size());
        String valid = screenText(rows.get(0));
        // A fixed-amount coupon shows ￥ and its amount first; the percentage one below shows a
        // dash and its rate.
        assertTrue(valid, valid.startsWith("￥\n10\n满100可用\n满减券\n满100减10\n") && valid.contains("到期\n去使用\n全场通用"));
        String expired = screenText(rows.get(1));
        assertTrue(expired, expired.startsWith("—\n20%\n满200可用\n折扣券\n") && expired.contains("到期\n已过期\n全场通用"));
        // The toggle expands the restriction details of that coupon.
        click(rows.get(0).findViewById(R.id.v_restriction_toggle));
        // Rows are read again because the toggle rebinds the list.
        assertTrue(screenText(rows(coupons).get(0)).contains("品牌：无\n商品：无"));

        click(rows(coupons).get(0).findViewById(R.id.v_use_btn));
        CommodityListActivity goods = next(coupons, CommodityListActivity.class);
        assertEquals("可用商品", text(goods, R.id.tv_title));
        // The goods list is queried for the goods the coupon with id 4 can be used on.
        assertEquals(Long.valueOf(4),
                goods.getIntent().<CommodityQueryBean>getParcelableExtra("commodity_query").availableForCouponId);

        // The screen must believe it sits above another one, so the more link finishes it and
        // leaves the main screen.
        shadowOf(coupons).setIsTaskRoot(false); // it sits on the main screen
        click(rows(coupons).get(2).findViewById(R.id.tv_more_coupons));
        assertTrue(coupons.isFinishing());
        // Afterwards the home tab is the one shown: every MainPageFragment but MainIndexFragment
        // is hidden.
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainPageFragment) {
                assertEquals(!(tab instanceof MainIndexFragment), tab.isHidden());
            }
        }
    }

    // ------------------------------------------------------------------------------------ helpers

    /** Logs the seeded user in on the login screen, then opens the Mine tab of the main screen. */
    static ActivityController<MainActivity> mine() {
        // logIn returns the login screen, and controller follows it to the main screen that it
        // started.
        ActivityController<MainActivity> main = controller(logIn(open(LoginActivity.class), PASSWORD), MainActivity.class);
        // MINE is the dock index of the Mine tab; clicking that child switches tabs.
        click(((ViewGroup) main.get().findViewById(R.id.main_dock)).getChildAt(MainActivity.MINE));
        return main;
    }

    /**
     * Expects the Mine tab to be showing, as mine leaves it.
     */
    static UserInfoActivity profile(ActivityController<MainActivity> main) {
        click(main.get(), R.id.v_mine_account);
        return next(main.get(), UserInfoActivity.class);
    }

    static ActivityController<AccountManagerActivity> accountManager(MainActivity main) {
        // The Mine tab holds the settings entry, so it is selected first.
        click(((ViewGroup) main.findViewById(R.id.main_dock)).getChildAt(MainActivity.MINE));
        click(main, R.id.v_mine_settings);
        return controller(main, AccountManagerActivity.class);
    }

    /** Like next, but keeps the controller, so that the test can bring the screen back (back). */
    static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
        // Only from's own started intents are read, unlike next, which falls back to the
        // application's.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume to visible before the calls it
        // made are awaited.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    static void back(ActivityController<?> screen) {
        // Pausing then resuming replays what returning to the screen does, so work it does on
        // resume runs again; settle waits for its calls.
        screen.pause().resume();
        settle();
    }

    /** The visible views under root that match, root laid out tall enough for every list row to show. */
    static List<View> all(View root, Predicate<View> match) {
        // A 1080 by 8000 pixel layout makes lists bind rows that would be off screen at a normal
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        List<View> found = new ArrayList<>();
        collect(root, match, found);
        return found;
    }

    /**
     * An invisible or gone view hides its whole subtree, while a matching view still has its
     * children searched.
     */
    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (match.test(view)) {
                found.add(view);
            }
            // The loop runs only for view groups, so plain views end the recursion.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    static List<View> rows(Activity activity) {
        // Matches direct children of any RecyclerView on the screen, so two lists on one screen
        // would mix their rows.
        return all(activity.getWindow().getDecorView(), v -> v.getParent() instanceof RecyclerView);
    }

    /** Taps an area in the picker (on the newest page that lists it), or with "tab:" a level's tab. */
    static void tap(View picker, String area) {
        // The "tab:" prefix picks a level's tab instead of an entry on a page.
        boolean tab = area.startsWith("tab:");
        String name = area.substring(tab ? 4 : 0);
        View pane = all(picker, tab ? TabLayout.class::isInstance : ViewPager.class::isInstance).get(0);
        List<View> found = new ArrayList<>();
        collect(pane, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()), found);
        // A tab takes the first match; an entry takes the last, which lies on the newest page of
        // the pager.
        View view = found.get(tab ? 0 : found.size() - 1);
        // The matching text view may not be clickable itself, so the climb goes up to the row or
        // tab that is.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
