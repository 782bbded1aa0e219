/*
 * Robolectric tests over the goods screens: search, commodity-list paging and sorting, the filter
 * sheet and its pickers, brand following, wishlist hearts, the detail screen, shared links,
 * sharing to WeChat and Weibo, and adding a size to the bag. The helpers open screens with the
 * intents the app uses: a CommodityQueryBean extra for the list, commodity_id for the detail.
 * names() reads list contents from the adapter's data rather than from the views, so rows not yet
 * laid out still count. Pickers opened for a result are closed by the test, and answer() delivers
 * their result to the caller. WbShareHandler.lastMessage is static and is cleared before it is
 * checked.
 */
package com.android.app.rego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.goods.view.CartActivity;
import com.android.app.rego.goods.view.CommodityBigPictureActivity;
import com.android.app.rego.goods.view.CommodityDetailActivity;
import com.android.app.rego.goods.view.CommodityListActivity;
import com.android.app.rego.goods.view.search.GoodsBrandActivity;
import com.android.app.rego.goods.view.search.GoodsCategoryActivity;
import com.android.app.rego.goods.view.search.GoodsGenderActivity;
import com.android.app.rego.goods.view.search.GoodsPriceActivity;
import com.android.app.rego.goods.view.search.GoodsSelectItemActivity;
import com.android.app.rego.goods.view.search.SearchActivity;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.model.entity.FavoriteBrandBean;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.index.view.fragment.embedded.FavoriteBrandsSubView;
import com.android.app.rego.usercenter.view.login.LoginActivity;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The goods screens: search, list, sort, filter, follow, wishlist, detail, share, bag. */
public class GoodsJobsTest extends AppTestCase {

    /**
     * Only brandId is set on the query, so null lists every brand. The title is passed as its own
     * extra.
     */
    static CommodityListActivity list(Long brandId, String title) {
        CommodityQueryBean query = new CommodityQueryBean();
        query.brandId = brandId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityListActivity.class);
        return open(CommodityListActivity.class, intent.putExtra("commodity_query", query).putExtra("title", title));
    }

    static CommodityDetailActivity detail(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class);
        return open(CommodityDetailActivity.class, intent.putExtra("commodity_id", id));
    }

    /**
     * Reads the adapter's data, so the result covers loaded rows even when they are off screen.
     * Items that are neither commodities nor brands are skipped.
     */
    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object item : ((CommonRecyclerAdapter<Object>) rv.getAdapter()).getData()) {
            if (item instanceof CommodityBean) {
                out.add(((CommodityBean) item).commodityName);
            } else if (item instanceof FavoriteBrandBean) {
                out.add(((FavoriteBrandBean) item).name);
            }
        }
        return out;
    }

    static List<String> names(CommodityListActivity list) {
        return names((RecyclerView) list.findViewById(R.id.rv_commodities));
    }

    /** The brands page of the collection tab, opened again so that it shows the latest. */
    static RecyclerView followedBrands(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tb_collection);
        // Selecting tab 0 and then tab 1 makes the brands page selected again even if it already
        // was, so it reloads.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        settle();
        ViewPager pages = main.findViewById(R.id.vp_collection);
        // ViewPager children are not in tab order, so the brands page is found by its type.
        for (int i = 0; ; i++) {
            if (pages.getChildAt(i) instanceof FavoriteBrandsSubView) {
                return pages.getChildAt(i).findViewById(R.id.rv_listview);
            }
        }
    }

    /** Scrolls the list to its end, or back to its top, and pulls on from there. */
    static void pull(CommodityListActivity list, boolean more) {
        ((RecyclerView) list.findViewById(R.id.rv_commodities)).scrollBy(0, more ? 100000 : -100000);
        // The large scroll leaves the list at its end or its top. Then a -400 drag on the refresh
        // layout asks for the next page, and +400 reloads from the first.
        settle();
        pull(list.findViewById(R.id.v_commodities_refresh), more ? -400 : 400);
    }

    /** Opens the filter sheet over the list. */
    static GoodsSelectItemActivity sheet(CommodityListActivity list) {
        // The fourth selector tab opens the filter sheet.
        click(list, R.id.goods_select_4);
        return next(list, GoodsSelectItemActivity.class);
    }

    /** The brand, category, gender and price labels of the sheet. */
    static String labels(GoodsSelectItemActivity sheet) {
        // The four labels are joined with spaces so one assertion covers them all; each reads 全部
        // when that filter is unset.
        return text(sheet, R.id.tv_select_pinp) + " " + text(sheet, R.id.tv_select_fenl) + " "
                + text(sheet, R.id.tv_select_people) + " " + text(sheet, R.id.tv_select_price);
    }

    /** Opens a picker from its row of the sheet. */
    static <T extends Activity> T picker(GoodsSelectItemActivity sheet, int rowId, Class<T> type) {
        click(sheet, rowId);
        return next(sheet, type);
    }

    /** Opens a picker, taps the rows reading texts in turn, and brings the choice back. */
    static void choose(GoodsSelectItemActivity sheet, int rowId, Class<? extends Activity> type, String... texts) {
        // The rows are tapped in order, so a category and then a sub-category can be given.
        Activity picker = picker(sheet, rowId, type);
        for (String text : texts) {
            click(row(picker, text));
        }
        answer(sheet, picker);
    }

    static GoodsPriceActivity price(GoodsSelectItemActivity sheet, String min, String max) {
        GoodsPriceActivity price = picker(sheet, R.id.v_select_price, GoodsPriceActivity.class);
        ((TextView) price.findViewById(R.id.et_select_min_price)).setText(min);
        ((TextView) price.findViewById(R.id.et_select_max_price)).setText(max);
        // Returns the price picker still open or closed, so the caller can check a refusal toast
        // or hand back the result.
        click(price, R.id.tv_select_sure);
        return price;
    }

    /** The picker has closed; its result reaches the screen that opened it for a result. */
    static void answer(Activity caller, Activity picker) {
        // Fails here if the picker did not close, before its result is delivered.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    static int heart(View row) {
        // Compares the drawable's source resource id, because the heart is told apart only by
        // which icon it shows.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_collected)).getDrawable()).getCreatedFromResId();
    }

    static View size(String text) {
        // Looks up the size row in the latest dialog's window.
        return row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static String stock(String size) {
        // Reads the stock note shown on that size's row.
        return ((TextView) size(size).findViewById(R.id.tv_count)).getText().toString();
    }

    @Test
    public void searchOpensMatchingGoodsAndJoinsHistory() {
        SearchActivity search = open(SearchActivity.class);
        // With no searches yet, the history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.v_near_data).getVisibility());
        click(search, R.id.v_select_search);
        TextView field = search.findViewById(R.id.et_select_search);
        // The surrounding spaces are trimmed: the list's search field shows just 衬衫.
        field.setText(" 衬衫 ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        CommodityListActivity list = next(search, CommodityListActivity.class);
        assertEquals("衬衫", text(list, R.id.et_select_search));
        assertEquals(Arrays.asList("牛津纺衬衫", "亚麻休闲衬衫"), names(list));

        SearchActivity again = open(SearchActivity.class);
        // The first search is now a history row, and tapping it runs the same search.
        click(row(again, "衬衫"));
        assertEquals(Arrays.asList("牛津纺衬衫", "亚麻休闲衬衫"), names(next(again, CommodityListActivity.class)));
    }

    @Test
    public void commodityListPagesAndRefreshes() {
        // opened with no query at all, it lists every commodity
        CommodityListActivity list = open(CommodityListActivity.class);
        assertEquals("商品列表", text(list, R.id.tv_title));
        // Pages hold 10 items. The first pull loads 20, the second adds the last 3 for 23, and a
        // further pull loads nothing more. Pulling at the top reloads only the first 10.
        assertEquals(10, names(list).size());
        pull(list, true);
        assertEquals(20, names(list).size());
        assertEquals("防风冲锋衣", names(list).get(18));
        pull(list, true);
        assertEquals(23, names(list).size());
        pull(list, true);
        assertEquals(23, names(list).size());
        pull(list, false);
        assertEquals(10, names(list).size());
    }

    @Test
    public void sortTabsReorderTheList() {
        CommodityListActivity list = list(null, "");
        // A second tap on the same sort tab gives a different order.
        click(list, R.id.goods_select_2);
        assertEquals(Arrays.asList("针织毛线帽", "条纹棉质T恤", "渔夫帽"), names(list).subList(0, 3));
        click(list, R.id.goods_select_2);
        assertEquals(Arrays.asList("皮革手提包", "羊绒混纺夹克", "羊毛双排扣大衣"), names(list).subList(0, 3));
        click(list, R.id.goods_select_3);
        assertEquals(Arrays.asList("轻量羽绒背心", "皮革手提包", "纯棉圆领T恤"), names(list).subList(0, 3));
        // A loaded page keeps the current sort, as positions 9 and 10 show.
        pull(list, true);
        assertEquals(Arrays.asList("户外双肩包", "法式碎花连衣裙"), names(list).subList(9, 11));
        click(list, R.id.goods_select_1);
        assertEquals("羊毛双排扣大衣", names(list).get(0));
    }

    @Test
    public void filterSheetNarrowsTheListAndResetClearsIt() {
        CommodityListActivity list = list(null, "");
        GoodsSelectItemActivity sheet = sheet(list);
        choose(sheet, R.id.v_select_brand, GoodsBrandActivity.class, "Cielo");
        choose(sheet, R.id.v_select_category, GoodsCategoryActivity.class, "鞋履", "靴子");
        choose(sheet, R.id.v_select_gender, GoodsGenderActivity.class, "男士款式");
        answer(sheet, price(sheet, "1000", "1450"));
        // Each picker's choice appears in the sheet. The price range is shown as ￥min-￥max.
        assertEquals("Cielo 靴子 男士款式 ￥1000-￥1450", labels(sheet));
        click(sheet, R.id.tv_select_sure);
        // Confirming the sheet reloads the list, and only one commodity matches all four filters.
        assertEquals(Collections.singletonList("马丁靴"), names(list));

        sheet = sheet(list);
        assertEquals("Cielo 靴子 男士款式 ￥1000-￥1450", labels(sheet));
        click(sheet, R.id.tv_clear_data);
        assertEquals("全部 全部 全部 全部", labels(sheet));
        click(sheet, R.id.tv_select_sure);
        // After a reset the list is back to an unfiltered first page of 10.
        assertEquals(10, names(list).size());
    }

    @Test
    public void filterPickersConfirmAndCloseWithBack() {
        CommodityListActivity list = list(null, "");
        GoodsSelectItemActivity sheet = sheet(list);
        // back leaves the sub-categories first, then closes the picker; so does its back icon
        GoodsCategoryActivity categories = picker(sheet, R.id.v_select_category, GoodsCategoryActivity.class);
        click(row(categories, "服装"));
        back(categories);
        // One back leaves the sub-categories and shows the top-level list again, with the picker
        // still open.
        assertEquals(View.VISIBLE, categories.findViewById(R.id.lv_data).getVisibility());
        assertFalse(categories.isFinishing());
        back(categories);
        answer(sheet, categories);
        categories = picker(sheet, R.id.v_select_category, GoodsCategoryActivity.class);
        click(row(categories, "服装"));
        click(categories, R.id.iv_select_back);
        assertFalse(categories.isFinishing());
        click(categories, R.id.iv_select_back);
        answer(sheet, categories);
        // 确定 closes the category and brand pickers, back the gender picker
        categories = picker(sheet, R.id.v_select_category, GoodsCategoryActivity.class);
        click(categories, R.id.tv_select_sure);
        answer(sheet, categories);
        GoodsBrandActivity brands = picker(sheet, R.id.v_select_brand, GoodsBrandActivity.class);
        click(brands, R.id.tv_select_sure);
        answer(sheet, brands);
        GoodsGenderActivity genders = picker(sheet, R.id.v_select_gender, GoodsGenderActivity.class);
        back(genders);
        answer(sheet, genders);
        // a price range upside down is refused
        GoodsPriceActivity price = price(sheet, "500", "100");
        // A minimum above the maximum keeps the picker open with a toast.
        assertEquals("价格区间输入有误", toast());
        back(price);
        answer(sheet, price);
        // Nothing was chosen in any picker, so every label is still 全部.
        assertEquals("全部 全部 全部 全部", labels(sheet));
        // back closes the sheet without reloading the list
        back(sheet);
        assertTrue(sheet.isFinishing());
        // The list still holds its first unfiltered page of 10.
        assertEquals(10, names(list).size());
    }

    @Test
    public void followBrandFromListAndDetailReachesFavouriteBrandsTab() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        // The dock child at MainActivity.COLLECTION opens the collection tab.
        click(((ViewGroup) main.findViewById(R.id.main_dock)).getChildAt(MainActivity.COLLECTION));
        RecyclerView brands = followedBrands(main);
        assertEquals(Collections.singletonList("Birch & Co"), names(brands));

        click(row(brands, "Birch & Co"));
        CommodityListActivity list = next(main, CommodityListActivity.class);
        View star = list.findViewById(R.id.iv_right_heart);
        // The followed brand's list shows the follow star already selected.
        assertTrue(star.isSelected());
        click(star);
        assertEquals("已取消关注该品牌", toast());
        assertFalse(star.isSelected());
        // Unfollowing from the list removes the brand from the collection tab.
        assertEquals(Collections.emptyList(), names(followedBrands(main)));

        click(row(list, "牛津纺衬衫"));
        CommodityDetailActivity detail = next(list, CommodityDetailActivity.class);
        assertEquals("关注", text(detail, R.id.tv_detail_brand_favorite_btn));
        click(detail, R.id.tv_detail_brand_favorite_btn);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(detail, R.id.tv_detail_brand_favorite_btn));
        // Following from the detail screen puts the brand back on the tab.
        assertEquals(Collections.singletonList("Birch & Co"), names(followedBrands(main)));
    }

    @Test
    public void wishlistHeartsOnListAndDetail() {
        CommodityListActivity list = list(1L, "Aurora");
        click(row(list, "羊毛双排扣大衣").findViewById(R.id.iv_collected));
        // Logged out, the list's heart only shows a toast.
        assertEquals("需要先登录", toast());
        click(row(list, "羊毛双排扣大衣"));
        CommodityDetailActivity detail = next(list, CommodityDetailActivity.class);
        View heart = detail.findViewById(R.id.iv_right_heart);
        assertFalse(heart.isSelected());
        click(heart);
        // On the detail screen, the heart opens login instead. After logging in, the pending add
        // goes through without a second tap.
        logIn(next(detail, LoginActivity.class), PASSWORD);
        assertEquals("添加成功", toast());
        assertTrue(heart.isSelected());

        list = list(1L, "Aurora");
        // The cardigan is already on the wishlist, and the coat was just added, so both show the
        // orange heart.
        assertEquals(R.drawable.icon_heart_orange, heart(row(list, "针织开衫")));
        assertEquals(R.drawable.icon_heart_orange, heart(row(list, "羊毛双排扣大衣")));
        click(row(list, "羊毛双排扣大衣").findViewById(R.id.iv_collected));
        assertEquals("移除成功", toast());
        assertEquals(R.drawable.icon_heart_gray, heart(row(list, "羊毛双排扣大衣")));
        // The coat, commodity 1, is off the wishlist on a freshly opened detail screen too.
        assertFalse(detail(1).findViewById(R.id.iv_right_heart).isSelected());
    }

    @Test
    public void detailShowsTheCommodityAndOpensFullScreenPictures() {
        CommodityListActivity list = list(1L, "Aurora");
        click(row(list, "羊毛双排扣大衣"));
        CommodityDetailActivity detail = next(list, CommodityDetailActivity.class);
        assertEquals("Aurora 羊毛双排扣大衣 ￥2599 ￥1999", text(detail, R.id.tv_commodity_brand_name) + " "
                + text(detail, R.id.tv_commodity_name) + " " + text(detail, R.id.tv_original_price) + " "
                + text(detail, R.id.tv_discounted_price));
        TextView original = detail.findViewById(R.id.tv_original_price);
        // The original price is drawn struck through.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("双排扣设计，羊毛混纺面料，保暖挺括。", text(detail, R.id.tv_commodity_description));
        assertEquals("-材质\r\n\t羊毛70% 聚酯纤维30%\r\n\n-版型\r\n\t宽松\r\n\n-产地\r\n\t中国\r\n\n",
                text(detail, R.id.tv_commodity_properties));
        assertTrue(text(detail, R.id.tv_brand_story).startsWith("Aurora 专注于"));

        ViewPager pictures = detail.findViewById(R.id.iv_commodity_images);
        // The coat has two pictures. The second is brought into view before it is tapped.
        assertEquals(2, pictures.getAdapter().getCount());
        pictures.setCurrentItem(1);
        settle();
        click(pictures.getChildAt(1));
        CommodityBigPictureActivity big = next(detail, CommodityBigPictureActivity.class);
        ViewPager full = big.findViewById(R.id.iv_commodity_images);
        // The full-screen viewer opens at the picture that was tapped, and tapping there closes
        // it.
        assertEquals(1, full.getCurrentItem());
        click(full.getChildAt(1));
        assertTrue(big.isFinishing());
    }

    @Test
    public void sharedLinkOpensItsCommodityAndABadOneNone() {
        // The id is taken from the link's path, so /commodity/1 opens the coat.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.storefront.example/commodity/1"))
                .setClass(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class);
        assertEquals("羊毛双排扣大衣", text(open(CommodityDetailActivity.class, link), R.id.tv_commodity_name));
        link.setData(Uri.parse("http://www.storefront.example/commodity/"));
        // A link with no id leaves the name blank and shows a toast.
        assertEquals("", text(open(CommodityDetailActivity.class, link), R.id.tv_commodity_name));
        assertEquals("商品不存在", toast());
    }

    static SendMessageToWX.Req shareToWeChat(Activity detail, int target) {
        click(detail, R.id.v_commodity_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(target));
        // Choosing a target closes the share dialog.
        assertFalse(dialog.isShowing());
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from the extras of the intent sent to WeChat, so the test can
        // read what was shared.
        req.fromBundle(sent.getExtras());
        return req;
    }

    @Test
    public void shareSendsToWeChatFriendAndTimelineAndToWeibo() throws Exception {
        // WeChat is installed, signed as the SDK expects
        installWeChat();

        CommodityDetailActivity detail = detail(1);
        SendMessageToWX.Req friend = shareToWeChat(detail, R.id.v_share_wechat);
        // The friend target sends to a chat session, and the timeline target sends to the
        // timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals("Storefront | 热销商品羊毛双排扣大衣", friend.message.title);
        assertEquals("http://www.storefront.example/commodity/1", ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, shareToWeChat(detail, R.id.v_share_timeline).scene);

        // Cleared first, so that only this share can fill it.
        WbShareHandler.lastMessage = null;
        click(detail, R.id.v_commodity_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_share_weibo));
        assertEquals("http://www.storefront.example/commodity/1", WbShareHandler.lastMessage.mediaObject.actionUrl);
        assertEquals("Storefront | 热销商品羊毛双排扣大衣", WbShareHandler.lastMessage.textObject.text);
    }

    @Test
    public void pickedSizeGoesToTheBagAfterLogin() {
        CommodityDetailActivity detail = detail(2);
        click(detail, R.id.tv_add_cart);
        click(size("M"));
        // Logged out, picking a size leads to login, and the add completes afterwards.
        logIn(next(detail, LoginActivity.class), PASSWORD);
        assertEquals("添加购物袋成功", toast());
        click(detail, R.id.iv_right_bag);
        ListView bag = next(detail, CartActivity.class).findViewById(R.id.lv_cart);
        // Scrolling to the top lays out the first rows, which screenText reads.
        bag.setSelection(0);
        settle();
        // The failure message shows the whole bag text.
        assertTrue(screenText(bag), screenText(bag).contains("真丝印花连衣裙\n尺码：M\n￥1599\n2\n"));
    }

    @Test
    public void sizesWithoutStockAreRefused() {
        loggedIn();
        CommodityDetailActivity cardigan = detail(3);
        click(cardigan, R.id.tv_add_cart);
        // Size M has no stock; tapping it gives a toast and the size dialog stays open.
        assertEquals("暂无库存", stock("M"));
        click(size("M"));
        assertEquals("库存不足", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // commodity 4 has two left in size L and the bag holds one: a second fits, a third not
        CommodityDetailActivity tee = detail(4);
        click(tee, R.id.tv_add_cart);
        assertEquals("最后2件", stock("L"));
        click(size("L"));
        // With one L in the bag and two in stock, a second L fits.
        assertEquals("添加购物袋成功", toast());
        click(tee, R.id.tv_add_cart);
        click(size("L"));
        // A third L would exceed the two in stock, so it is refused.
        assertEquals("库存不足，仅剩2件", toast());
    }
}
