/*
 * Robolectric tests that drive the main screen's five tabs, the message list and the web screen
 * against the shop server, checking list contents, visibilities, toasts and the intents that taps
 * start. The static helpers at the top serve every test. main() opens the main activity and runs
 * the looper past the delayed home load. tab() taps a dock item and returns the shown page's view.
 * started(), detail() and list() read queued started intents from the shadow activity and check
 * their target class and extras. Each started() call consumes one intent, so a test must read
 * intents in the order its taps fired them.
 */
package com.android.app.rego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.widget.BannerView;
import com.android.app.rego.goods.view.BrandListActivity;
import com.android.app.rego.goods.view.CommodityDetailActivity;
import com.android.app.rego.goods.view.CommodityListActivity;
import com.android.app.rego.goods.view.order.list.OrderListActivity;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.model.entity.TopicBean;
import com.android.app.rego.index.view.HomeDock;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.index.view.fragment.MainBrandFragment;
import com.android.app.rego.index.view.fragment.MainCategoryFragment;
import com.android.app.rego.index.view.fragment.MainCollectionFragment;
import com.android.app.rego.index.view.fragment.MainIndexFragment;
import com.android.app.rego.index.view.fragment.MainMineFragment;
import com.android.app.rego.index.view.fragment.embedded.TopicPicItemView;
import com.android.app.rego.usercenter.view.info.MessageListActivity;
import com.android.app.rego.usercenter.view.info.MyJavaScriptInterface;
import com.android.app.rego.usercenter.view.info.WebActivity;
import com.android.app.rego.usercenter.view.login.LoginActivity;
import com.bumptech.glide.request.Request;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;

import org.junit.Test;

import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import shopserver.ShopServer;

/** The five tabs of the main screen, the message list and the web pages. */
public class IndexJobsTest extends AppTestCase {

    /**
     * Base of the https pages the web screen is expected to load; tests append a file name such as
     * "about.html".
     */
    private static final String PAGES = "https://www.shop.example/pages/";

    /** Opens the main screen and lets the home tab load (guess-you-like follows 500 ms later). */
    static MainActivity main() {
        MainActivity main = open(MainActivity.class);
        // Idling 600 ms moves the looper's clock past the 500 ms delay, so the delayed request is
        // already posted when settle() runs; without it the guess-you-like grid would not have its
        // 10 rows yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        return main;
    }

    /** Taps dock item index and returns that tab's page. */
    static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        // Dock children are in tab order, so index is one of MainActivity's tab constants such as
        // MINE or COLLECTION.
        click(((HomeDock) main.findViewById(R.id.main_dock)).getChildAt(index));
        // Pages stay added to the fragment manager and are only hidden when another tab is shown,
        // so "not hidden" is the check that the tap switched to this page.
        assertFalse(fragment(main, type).isHidden());
        return fragment(main, type).getView();
    }

    /**
     * Returns the first added fragment that is an instance of type, so subclasses match too. It
     * throws instead of returning null, so a missing page fails with its type named.
     */
    static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type + " not added");
    }

    static int count(View list) {
        // Covers both AdapterView lists, such as the guess-you-like grid, and RecyclerView lists;
        // any other view fails the cast.
        return list instanceof AdapterView ? ((AdapterView<?>) list).getAdapter().getCount()
                : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The texts of all rows of a list. */
    static String rows(View list) {
        // Row texts are appended with no separator, so the line breaks in the expected strings,
        // such as "A\nAurora\n", come from screenText itself.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            out.append(screenText(row(list, i)));
        }
        return out.toString();
    }

    /** Page i of a pager of views (ViewBasedPagerAdapter). */
    @SuppressWarnings("unchecked")
    static View page(View root, int pagerId, int i) {
        // Only a pager whose adapter is also an Iterable of its page views passes this cast. Pages
        // are reached in iteration order and not through the pager's current item, so a page that
        // is not on screen can still be read.
        Iterator<View> pages = ((Iterable<View>) ((ViewPager) root.findViewById(pagerId)).getAdapter()).iterator();
        // Skips i pages; the next call then yields page i, so i = 0 returns the first page.
        for (int k = 0; k < i; k++) {
            pages.next();
        }
        return pages.next();
    }

    static String text(View root, int id) {
        // id must name a TextView inside root; any other view type fails the cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int visibility(View root, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE, which the tests compare against directly.
        return root.findViewById(id).getVisibility();
    }

    /** The screen from started last (not opened), checked to be of type. */
    static Intent started(Activity from, Class<?> type) {
        // Takes the oldest started intent not yet read from the shadow's queue. If nothing was
        // started, it is null and the next line throws, which also fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The comparison is by class name, so only explicit intents with a component pass.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static long detail(Activity from) {
        // Falls back to 0 when the extra is missing, so a wrong screen shows up as a failed
        // comparison such as 23 against 0.
        return started(from, CommodityDetailActivity.class).getLongExtra(IntentHelper.COMMODITY_ID, 0);
    }

    /** The query of the commodity list from started, whose title must be title. */
    static CommodityQueryBean list(Activity from, String title) {
        Intent list = started(from, CommodityListActivity.class);
        // Titles are compared exactly; banner slides and bridge links start lists with an empty
        // title.
        assertEquals(title, list.getStringExtra(IntentHelper.TITLE));
        // The query's ids are boxed values, which is why the tests compare them with Long.valueOf
        // or Integer.valueOf.
        return list.getParcelableExtra(IntentHelper.COMMODITY_QUERY);
    }

    @Test
    public void homeShowsItsSectionsAndOpensDetailOrList() {
        MainActivity main = main();
        // The home page is the tab shown after main() without any tap, so it is already resumed.
        assertTrue(fragment(main, MainIndexFragment.class).isResumed());
        View home = fragment(main, MainIndexFragment.class).getView();
        BannerView banner = home.findViewById(R.id.main_banner);
        View coupons = home.findViewById(R.id.rv_coupons);
        View topics = home.findViewById(R.id.rv_topics);
        View guess = home.findViewById(R.id.gv_guess_you_like_items);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(100, ((ViewPager) home.findViewById(R.id.vp_hot_selling_items)).getAdapter().getCount());
        assertEquals(4, count(coupons));
        assertEquals(3, count(topics));
        assertEquals(10, count(guess));
        assertTrue(screenText(row(coupons, 0)).contains("满300可用"));
        assertTrue(screenText(row(guess, 0)).contains("针织毛线帽"));
        // The first guess-you-like item opens the detail screen for commodity 23.
        click(row(guess, 0));
        assertEquals(23, detail(main));
        // The third topic's see-all button opens a list filtered by that topic's id, 3, titled
        // with the topic's name.
        click(row(topics, 2).findViewById(R.id.tv_topic_see_all_btn));
        assertEquals(Long.valueOf(3), list(main, "编辑精选").topicId);
        // instantiateItem is how the test reaches a slide's view. Slide 0 opens a topic list with
        // an empty title, while slide 2 opens a commodity detail, so a slide can lead to either
        // kind of screen.
        click((View) banner.getAdapter().instantiateItem(banner, 0));
        assertEquals(Long.valueOf(1), list(main, "").topicId);
        click((View) banner.getAdapter().instantiateItem(banner, 2));
        assertEquals(15, detail(main));
        // pulling down reloads: signed in now, the user's own coupon 4 shows as owned
        loggedIn();
        // A positive distance pulls downward; the messages test uses -300 for a pull up at the end
        // of a list.
        pull(home.findViewById(R.id.v_home_page_refreshable_container), 300);
        assertEquals(View.VISIBLE, visibility(row(coupons, 3), R.id.iv_coupon_owned));
        // The first coupon stays unowned after the reload, so ownership is set per coupon and not
        // for the whole list.
        assertEquals(View.GONE, visibility(row(coupons, 0), R.id.iv_coupon_owned));
    }

    @Test
    public void afterAFailedLoadAPullLoadsTheHomePage() {
        // The working client is kept so it can be put back after the failed load.
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // A DNS lookup that always throws makes every OkGo request fail before any connection is
        // made, without changing the server.
        OkGo.getInstance().setOkHttpClient(online.newBuilder().dns(host -> {
            throw new UnknownHostException(host); // no network
        }).build());
        MainActivity main = main();
        assertEquals("未知错误", toast());
        // Restoring the client before the pull is required; otherwise the reload would fail the
        // same way and the topics would stay empty.
        OkGo.getInstance().setOkHttpClient(online);
        View home = fragment(main, MainIndexFragment.class).getView();
        pull(home.findViewById(R.id.v_home_page_refreshable_container), 300);
        assertEquals(3, count(home.findViewById(R.id.rv_topics)));
    }

    @Test
    public void aTopicCardReusedForATopicWithoutPictureKeepsItsColour() {
        MainActivity main = main();
        RecyclerView topics = fragment(main, MainIndexFragment.class).getView().findViewById(R.id.rv_topics);
        View card = topics.getChildAt(1); // 限时折扣, a picture card
        ImageView picture = card.findViewById(R.id.iv_topic_picture);
        // A bean with a picture URL makes the card start an image load into iv_topic_picture.
        TopicBean pictured = new TopicBean();
        pictured.picUrl = ShopServer.HOST + "/files/topic-next.png";
        new TopicPicItemView(main, card).setData(pictured); // its picture starts loading
        // Rebinding the same card view with a bean that has no picture, as happens when a recycled
        // row is reused.
        new TopicPicItemView(main, card).setData(new TopicBean());
        // Glide keeps the view's current Request under this tag; after the rebind it is either
        // null or a request still attached to the view.
        Request loading = (Request) picture.getTag(R.id.glide_custom_view_target_tag);
        // Waiting until that request is gone or complete means a late first load has had its
        // chance to overwrite the view before the drawable is checked.
        await(() -> loading == null || loading.isComplete());
        assertTrue(picture.getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void claimingAHomeCouponAsksForLoginAndCountsOnMine() {
        MainActivity main = main();
        View coupons = fragment(main, MainIndexFragment.class).getView().findViewById(R.id.rv_coupons);
        // While signed out, tapping an unowned coupon leads to the login screen; after login the
        // claim goes through and shows its success toast.
        click(row(coupons, 0));
        logIn(next(main, LoginActivity.class), PASSWORD);
        assertEquals("领取成功", toast());
        // The claimed row is marked owned in place, without a pull to reload.
        assertEquals(View.VISIBLE, visibility(row(coupons, 0), R.id.iv_coupon_owned));
        // coupon 4 was the user's already (the page was loaded signed out): the server says so
        click(row(coupons, 3));
        assertEquals("您已领取过该优惠券", toast());
        View mine = tab(main, MainActivity.MINE, MainMineFragment.class);
        // The mine tab's coupon count reflects the claim made on the home tab.
        assertEquals("2张", text(mine, R.id.tv_mine_coupon_count));
        assertEquals(View.VISIBLE, visibility(mine, R.id.iv_mine_coupons_new));
    }

    @Test
    public void categoriesOpenTheirLists() {
        MainActivity main = main();
        View page = tab(main, MainActivity.CATEGORY, MainCategoryFragment.class);
        // The women's category list is page 0 of the category pager and the men's is page 1.
        View women = page(page, R.id.vp_main_category, 0).findViewById(R.id.rv_category_list);
        View men = page(page, R.id.vp_main_category, 1).findViewById(R.id.rv_category_list);
        assertEquals("服装\n鞋履\n包袋\n配饰\nSALE\n", rows(women));
        assertEquals("服装\n鞋履\n包袋\n配饰\nSALE\n", rows(men));
        // Tapping a top-level category opens the overlay with its children instead of starting a
        // list.
        click(row(women, 0));
        assertEquals(View.VISIBLE, visibility(page, R.id.main_category_total_view));
        assertEquals("全部女士", text(page, R.id.tv_back));
        View children = page.findViewById(R.id.rv_children);
        // The first child row is a "show all" entry, so row 3 is the third subcategory, whose list
        // uses category id 13.
        assertEquals("显示全部服装\n外套\nT恤\n连衣裙\n", rows(children));
        click(row(children, 3));
        assertEquals(Long.valueOf(13), list(main, "连衣裙").categoryId);
        // The back text closes the overlay and leaves the main screen in place.
        click(page.findViewById(R.id.tv_back));
        assertEquals(View.GONE, visibility(page, R.id.main_category_total_view));
        click(row(men, 4));
        // The SALE row sets gender and onSale on the query rather than a category id.
        CommodityQueryBean sale = list(main, "SALE");
        assertEquals(Integer.valueOf(1), sale.gender);
        assertEquals(Boolean.TRUE, sale.onSale);
    }

    @Test
    public void brandsOpenTheirLists() {
        MainActivity main = main();
        View brands = tab(main, MainActivity.BRAND, MainBrandFragment.class).findViewById(R.id.rv_listview);
        assertEquals(5, count(brands)); // the logos, then one showcase per highlighted brand
        View logos = row(brands, 0);
        // The logo container's first child is a row of logos; index 1 within it is the second
        // logo, brand 2.
        click(((ViewGroup) ((ViewGroup) logos.findViewById(R.id.v_highlighted_brands_container)).getChildAt(0)).getChildAt(1));
        assertEquals(Long.valueOf(2), list(main, "Birch & Co").brandId);
        View showcase = row(brands, 1);
        assertEquals("Aurora特别推荐", text(showcase, R.id.tv_special_recommendation_brand_name));
        click(showcase.findViewById(R.id.tv_special_recommendation_see_all_btn));
        assertEquals(Long.valueOf(1), list(main, "Aurora").brandId);
        // The brand search entry in the logo row opens the full A to Z brand screen.
        click(logos.findViewById(R.id.v_brand_search));
        BrandListActivity az = next(main, BrandListActivity.class);
        View all = az.findViewById(R.id.rv_brands_select);
        // A letter header precedes each brand, so headers sit at even rows and row 9 is the fifth
        // brand, Nordvik (id 5).
        assertEquals("A\nAurora\nB\nBirch & Co\nC\nCielo\nM\nMaison Lune\nN\nNordvik\n", rows(all));
        click(row(all, 9));
        // This list is started from the brand screen, so its intent is read from az and not from
        // main.
        assertEquals(Long.valueOf(5), list(az, "Nordvik").brandId);
    }

    @Test
    public void wishlistListsRemovesOpensAndExplores() {
        // Signing in before the main screen opens lets the collection page load its items when its
        // tab is shown.
        loggedIn();
        MainActivity main = main();
        View page = tab(main, MainActivity.COLLECTION, MainCollectionFragment.class);
        View wishlist = page(page, R.id.vp_collection, 0).findViewById(R.id.rv_listview);
        assertEquals(2, count(wishlist));
        assertTrue(screenText(row(wishlist, 0)).contains("亚麻休闲衬衫"));
        // The second wishlist row opens commodity 3.
        click(row(wishlist, 1));
        assertEquals(3, detail(main));
        // Tapping the heart removes the item; the remaining item moves up to row 0 and the count
        // drops to 1.
        click(row(wishlist, 0).findViewById(R.id.iv_collected));
        assertEquals(1, count(wishlist));
        assertTrue(screenText(row(wishlist, 0)).contains("针织开衫"));
        click(row(wishlist, 0).findViewById(R.id.iv_collected));
        // Removing the last item leaves a single row whose explore button sends the user back to
        // the home tab.
        click(row(wishlist, 0).findViewById(R.id.tv_explore)); // nothing saved: explore goes home
        // The switch happens within the same activity, so it is checked through the pages' hidden
        // flags, not through a started intent.
        assertFalse(fragment(main, MainIndexFragment.class).isHidden());
        assertTrue(fragment(main, MainCollectionFragment.class).isHidden());
    }

    @Test
    public void favouriteBrandsOpenTheirLists() {
        loggedIn();
        MainActivity main = main();
        View page = tab(main, MainActivity.COLLECTION, MainCollectionFragment.class);
        ((TabLayout) page.findViewById(R.id.tb_collection)).getTabAt(1).select();
        // Selecting the second collection tab starts the favourite-brands load; settle lets it
        // finish before the page is read.
        settle();
        View brands = page(page, R.id.vp_collection, 1).findViewById(R.id.rv_listview);
        assertEquals("Birch & Co\n", rows(brands));
        click(row(brands, 0));
        assertEquals(Long.valueOf(2), list(main, "Birch & Co").brandId);
    }

    @Test
    public void mineShowsTheUserAndOpensOrders() {
        MainActivity main = main();
        click(tab(main, MainActivity.MINE, MainMineFragment.class).findViewById(R.id.signin_or_signup));
        // A successful login starts a new main screen, and the rest of the test works on that
        // instance.
        main = next(logIn(next(main, LoginActivity.class), PASSWORD), MainActivity.class);
        View mine = tab(main, MainActivity.MINE, MainMineFragment.class);
        assertEquals("rego用户", text(mine, R.id.tv_mine_nickname));
        assertEquals("不是rego用户?退出", text(mine, R.id.tv_exit));
        // The three order counts are joined with spaces so one comparison checks all of them.
        assertEquals("2 2 2", text(mine, R.id.tv_order_num1) + " " + text(mine, R.id.tv_order_num2) + " "
                + text(mine, R.id.tv_order_num3));
        assertEquals("1张", text(mine, R.id.tv_mine_coupon_count));
        assertEquals("1.0.0", text(mine, R.id.tv_version_name));
        // The order shortcut's number matches the pager page the order list opens on: v_order_2
        // opens page 2 and v_order_4 opens page 4.
        click(mine.findViewById(R.id.v_order_2));
        OrderListActivity orders = next(main, OrderListActivity.class);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.order_manager_pager)).getCurrentItem());
        click(mine.findViewById(R.id.v_order_4));
        orders = next(main, OrderListActivity.class);
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.order_manager_pager)).getCurrentItem());
    }

    @Test
    public void mineWorksAgainWhenItsViewIsMadeAgain() {
        loggedIn();
        MainActivity main = main();
        tab(main, MainActivity.MINE, MainMineFragment.class);
        Fragment mine = fragment(main, MainMineFragment.class);
        // Detaching and then attaching destroys and rebuilds the fragment's view while keeping the
        // same instance; commitNow applies each step at once.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        // Lets the posted counts reach the rebuilt view before it is read.
        settle();
        assertEquals("2", text(mine.getView(), R.id.tv_order_num1)); // the counts come by the bus
    }

    @Test
    public void messagesAskForLoginAndLoadTenAtATime() {
        MainActivity main = main();
        tab(main, MainActivity.MINE, MainMineFragment.class);
        // The message icon is reached from the mine tab; signed out, it leads to the login screen
        // first.
        click(main, R.id.iv_message);
        logIn(next(main, LoginActivity.class), PASSWORD);
        started(main, MainActivity.class); // the login screen also goes back to the main screen
        MessageListActivity messages = next(main, MessageListActivity.class);
        assertEquals("消息中心", text(messages.findViewById(android.R.id.content), R.id.tv_title));
        RecyclerView list = messages.findViewById(R.id.rv_listview);
        // The first page holds 10 messages.
        assertEquals(10, count(list));
        assertTrue(screenText(row(list, 0)).startsWith("春季新品上市"));
        list.scrollBy(0, 10000); // at the end of the list a pull up loads more
        pull(messages.findViewById(R.id.v_refresh), -300);
        // 10 + 3 = 13: the second page has three messages, and they are appended to the first
        // page.
        assertEquals(13, count(list));
        list.scrollBy(0, -10000); // at the top a pull down starts again from the first page
        pull(messages.findViewById(R.id.v_refresh), 300);
        // Back to 10 means a pull down replaces the list instead of adding to it.
        assertEquals(10, count(list));
    }

    @Test
    public void messagesPulledUpWithNoFirstPageYetLoadItLater() {
        MessageListActivity messages = open(MessageListActivity.class); // logged out: the first page is refused
        // This pull up happens while no first page has been loaded.
        pull(messages.findViewById(R.id.v_refresh), -300);
        loggedIn();
        pull(messages.findViewById(R.id.v_refresh), 300);
        // Ten rows after the later pull down show the list starts again from the first page.
        assertEquals(10, count(messages.findViewById(R.id.rv_listview)));
    }

    @Test
    public void webPagesCarryTheLoginAndOpenGoods() {
        loggedIn();
        MainActivity main = main();
        click(tab(main, MainActivity.MINE, MainMineFragment.class).findViewById(R.id.v_mine_about_us));
        // The about page opens in the app's web screen with the title the mine row gives it.
        WebActivity about = next(main, WebActivity.class);
        assertEquals("关于我们", text(about.findViewById(android.R.id.content), R.id.tv_title));
        assertEquals(PAGES + "about.html", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        // The login token is set as the _auth_key_ cookie for the shop's https origin.
        assertEquals("_auth_key_=" + SharedPrefsUtil.getStringValue("token", ""),
                CookieManager.getInstance().getCookie("https://www.shop.example/"));
        assertNull(CookieManager.getInstance().getCookie("http://www.shop.example/")); // never sent in the clear
        // the page reads no files and keeps to the shop's https pages; a page elsewhere gets no bridge
        WebView page = about.findViewById(R.id.webview);
        assertFalse(page.getSettings().getAllowFileAccess());
        // True means the WebView does not load this http URL from elsewhere itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.storefront.example/"));
        // Opening the shop's own page over plain http.
        IntentHelper.toWebPage(main, "", "http://www.shop.example/pages/about.html");
        // That page gets no JavaScript interface named rego either.
        assertNull(shadowOf((WebView) next(main, WebActivity.class).findViewById(R.id.webview)).getJavascriptInterface("rego"));
        // the after-sale page, from a commodity's help link: its links go through the bridge
        click(row(fragment(main, MainIndexFragment.class).getView().findViewById(R.id.gv_guess_you_like_items), 0));
        CommodityDetailActivity detail = next(main, CommodityDetailActivity.class);
        // The first child of the help view is the after-sale link.
        click(((ViewGroup) detail.findViewById(R.id.v_detail_help_view)).getChildAt(0));
        WebActivity afterSale = next(detail, WebActivity.class);
        WebView web = afterSale.findViewById(R.id.webview);
        assertEquals(PAGES + "aftersale.html", shadowOf(web).getLastLoadedUrl());
        MyJavaScriptInterface bridge = (MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("rego");
        // The bridge's first argument picks the target: 0 opens commodity detail 3, and 1 opens
        // topic list 2 with an empty title.
        bridge.open(0, 3);
        assertEquals(3, detail(afterSale));
        bridge.open(1, 2);
        assertEquals(Long.valueOf(2), list(afterSale, "").topicId);
    }

    @Test
    public void afterLogoutMineOffersLoginACancelledLoginOpensNothingAndPagesGoWithoutCookie() {
        // Starts from the login screen and continues on the main screen it opens.
        MainActivity main = next(logIn(open(LoginActivity.class), PASSWORD), MainActivity.class);
        View mine = tab(main, MainActivity.MINE, MainMineFragment.class);
        // Exiting starts the login screen and clears the saved session.
        click(mine.findViewById(R.id.tv_exit));
        started(main, LoginActivity.class);
        // The three values are concatenated, so an empty result means each of token, nickname and
        // avatar is empty.
        assertEquals("", SharedPrefsUtil.getStringValue("token", "") + SharedPrefsUtil.getStringValue("user_nickname", "")
                + SharedPrefsUtil.getStringValue("user_avatar", ""));
        // Switching away and back refreshes the mine page; the view captured before logout is
        // still the one shown, so it is checked directly.
        tab(main, MainActivity.INDEX, MainIndexFragment.class);
        tab(main, MainActivity.MINE, MainMineFragment.class);
        assertEquals(View.VISIBLE, visibility(mine, R.id.signin_or_signup));
        assertEquals(View.GONE, visibility(mine, R.id.tv_exit));
        assertEquals(View.GONE, visibility(mine, R.id.tv_order_num1));
        assertEquals("", text(mine, R.id.tv_mine_coupon_count));
        click(main, R.id.iv_message);
        // Leaving the login screen with back cancels the login.
        next(main, LoginActivity.class).onBackPressed();
        settle();
        // After the cancelled login, the message list is not opened.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(mine.findViewById(R.id.v_mine_about_tj));
        WebActivity terms = next(main, WebActivity.class);
        assertEquals(PAGES + "terms.html", shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        // After logout no cookie is left for the shop's https origin.
        assertNull(CookieManager.getInstance().getCookie("https://www.shop.example/"));
        // The collection tab still switches, since tab() checks it is shown, but signed out it
        // only shows the login-needed toast.
        tab(main, MainActivity.COLLECTION, MainCollectionFragment.class);
        assertEquals("需要先登录", toast());
    }
}
