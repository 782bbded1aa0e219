/*
 * Robolectric tests that drive the bag, checkout, pay-result and coupon screens by clicking real
 * views, then check both what the screens show and what the shop's models report afterwards. Each
 * test logs in first and moves between screens with the base class's open, next and click helpers.
 * The local helpers chain together: checkout() selects bag lines and reaches checkout, pay() picks
 * a channel in the latest dialog, and buy() runs both through to the pay result. result() hands a
 * finished picker's result back to the screen that started it. Answer objects collect the models'
 * asynchronous replies, and await() blocks until the data arrives. The class runs on a
 * w400dp-h3000dp screen, so long lists lay out more rows at once.
 */
package com.android.app.rego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.OrderDetailData;
import com.android.app.rego.goods.model.entity.order.OrderListBean;
import com.android.app.rego.goods.model.entity.order.OrdersResponse;
import com.android.app.rego.goods.view.CartActivity;
import com.android.app.rego.goods.view.CartCheckoutActivity;
import com.android.app.rego.goods.view.CommodityDetailActivity;
import com.android.app.rego.goods.view.CommodityListActivity;
import com.android.app.rego.goods.view.address.ShipAddressesActivity;
import com.android.app.rego.goods.view.order.PayResultActivity;
import com.android.app.rego.goods.view.order.list.OrderListActivity;
import com.android.app.rego.goods.view.order.list.OrderStatus;
import com.android.app.rego.index.model.MainModel;
import com.android.app.rego.index.model.response.WishlistResponse;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.usercenter.view.info.CouponsActivity;
import com.example.pay.PayService;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The bag itself, checkout, payment and its result, a coupon at checkout. */
@Config(qualifiers = "w400dp-h3000dp")
public class BagJobsTest extends AppTestCase {

    @Test
    public void bagListsBrandsAndChangesLines() {
        loggedIn();
        // Seeds the bag through the model rather than through the screens. The Birch & Co
        // assertions below rely on this line: one item at ￥199.
        new CommodityModel("test").addCart(8, "M", 1, ToastNotifiedCallback.NOOP); // 条纹棉质T恤 of Birch & Co
        MainActivity main = open(MainActivity.class);
        click(main, R.id.iv_right_bag);
        CartActivity cart = next(main, CartActivity.class);
        ViewGroup list = cart.findViewById(R.id.lv_cart);
        assertTrue(screenText(row(list, "纯棉圆领T恤")).contains("仅剩2件"));
        assertTrue(screenText(row(list, "配送自Birch & Co")).contains("该品牌商品满399包邮"));

        // Ticking the group header selects only that brand's line. The total is therefore ￥199
        // with a ￥10 fee, and the shortfall to free shipping is 399 − 199 = 200.
        click(row(list, "配送自Birch & Co"), R.id.cb_cart_group_header);
        assertTrue(screenText(row(list, "配送自Birch & Co")).contains("1项商品配送自Birch & Co\n预计配送费：￥10\n该品牌商品满399包邮，再买200包邮"));
        assertEquals("￥199", text(cart, R.id.tv_total_price));
        // Two taps raise the quantity from 1 to 3, so the line costs 3 × 199 = 597. Since 597 ≥
        // 399, the group ships free and the fee drops to ￥0.
        click(row(list, "条纹棉质T恤"), R.id.num_add);
        click(row(list, "条纹棉质T恤"), R.id.num_add);
        assertTrue(screenText(row(list, "配送自Birch & Co")).contains("3项商品配送自Birch & Co\n包邮\n该品牌商品满399包邮，已包邮"));
        assertEquals("￥597", text(cart, R.id.tv_total_price));
        assertEquals("￥0", text(cart, R.id.tv_shipping_fee));

        click(row(list, "渔夫帽"), R.id.tv_delete);
        assertTrue(!screenText(list).contains("渔夫帽"));
        // Moving a line to the wishlist leaves it in the bag, which is why the next check still
        // finds the row.
        click(row(list, "真丝印花连衣裙"), R.id.tv_collection);
        assertTrue(screenText(list).contains("真丝印花连衣裙"));
        click(cart, R.id.cb_select_all);
        assertEquals("￥4293", text(cart, R.id.tv_total_price));

        // The brand logo opens that brand's commodity list, and the picture opens the detail
        // screen with the commodity id as an extra.
        click(row(list, "配送自Cielo"), R.id.iv_brand_logo);
        assertEquals("Cielo", text(next(cart, CommodityListActivity.class), R.id.tv_title));
        click(row(list, "经典白色运动鞋"), R.id.iv_cart_item_picture);
        assertEquals(10L, next(cart, CommodityDetailActivity.class).getIntent().getLongExtra("commodity_id", 0));

        // what the bag sent: quantities, the deletion, the wishlist
        String again = screenText(open(CartActivity.class).findViewById(R.id.lv_cart));
        assertTrue(again.contains("条纹棉质T恤\n尺码：M\n￥199\n3"));
        assertTrue(!again.contains("渔夫帽"));
        Answer<WishlistResponse> wishlist = new Answer<WishlistResponse>() {};
        // The wishlist must now hold commodity 2, the dress moved there from the bag above.
        new MainModel("test").getWishlist(wishlist);
        assertTrue(wishlist.await().getWishlistItems().stream().anyMatch(c -> c.commodityId == 2L));
    }

    @Test
    public void checkoutTakesAddressShipperCodeAndChannelThenCreatesTheOrders() {
        loggedIn();
        // Passing null selects all lines, so every brand in the bag reaches checkout.
        CartCheckoutActivity checkout = checkout(null);
        assertTrue(screenText(checkout.findViewById(R.id.v_location)).matches("张三\n13800000000\n.*建国路88号SOHO现代城1号楼101\n"));
        ViewGroup bill = checkout.findViewById(R.id.lv_bill);
        // the shipper shown for a brand without free shipping is the one the total counts
        assertTrue(screenText(row(bill, "配送自Maison Lune")).contains("运费：￥10"));
        assertEquals("￥3905", text(checkout, R.id.tv_total_price));

        click(checkout, R.id.v_location);
        ShipAddressesActivity picker = next(checkout, ShipAddressesActivity.class);
        click(row(picker.findViewById(R.id.rv_addresses), "世纪大道"), R.id.v_shipaddress_info);
        // The address picker has finished; its result reaches checkout only through this hand-off.
        result(checkout, picker);
        assertTrue(text(checkout, R.id.tv_location_address).endsWith("世纪大道100号20楼"));

        // Choosing a shipper for Maison Lune raises the total by ￥10, from 3905 to 3915.
        click(row(bill, "配送自Maison Lune"), R.id.tv_select_shipper);
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_shippers), "顺丰速运"));
        assertTrue(screenText(row(bill, "配送自Maison Lune")).contains("顺丰速运"));
        assertEquals("￥20", text(checkout, R.id.tv_shipping_fee));
        assertEquals("￥3915", text(checkout, R.id.tv_total_price));

        EditText code = checkout.findViewById(R.id.et_promotion_code);
        // An unknown code is refused with a toast. A valid one turns the button into 放弃 and takes
        // ￥50 off: 3915 − 50 = 3865.
        code.setText("OLDCODE");
        click(checkout, R.id.tv_promotion_code_action_btn);
        assertEquals("无效优惠码", toast());
        code.setText("VIP15");
        click(checkout, R.id.tv_promotion_code_action_btn);
        assertEquals("放弃", text(checkout, R.id.tv_promotion_code_action_btn));
        assertEquals("￥50", text(checkout, R.id.tv_discounted));
        assertEquals("￥3865", text(checkout, R.id.tv_total_price));

        pay(checkout, R.id.v_pay_wechat);
        assertEquals("微信支付", text(checkout, R.id.tv_cart_checkout_pay_channel));
        // sent() records the URLs requested while the block runs. The wait ends once checkout
        // starts its next screen, because the order is created asynchronously.
        List<String> sent = sent(() -> {
            click(checkout, R.id.tv_checkout_btn);
            await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        });
        // On failure, the assertion message lists every URL that was sent.
        assertTrue(sent.toString(), sent.contains("https://www.shop.example/api/checkout"));
        next(checkout, PayResultActivity.class);

        // one unpaid order per brand, priced as shown, to the picked address; the bag is empty
        Answer<OrdersResponse> unpaid = new Answer<OrdersResponse>() {};
        new OrderModel("test").getOrderList(0, 0, 10, unpaid);
        List<OrderListBean> orders = unpaid.await().getOrders().subList(0, 3);
        // Order costs are held in hundredths, so the three orders summing to 386500 match the
        // ￥3865 shown at checkout.
        assertEquals(386500L, orders.stream().mapToLong(o -> o.getCosts().total).sum());
        Answer<OrderDetailData> detail = new Answer<OrderDetailData>() {};
        new OrderModel("test").getOrderDetail(orders.get(0).getOrderId(), detail);
        assertTrue(detail.await().getOrder().getShipAddress().getFullAddress().endsWith("世纪大道100号20楼"));
        // A successful checkout empties the bag, so the bag shows its empty view.
        assertEquals(View.VISIBLE, open(CartActivity.class).findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void payResultShowsTheOutcomeAndOpensTheOrdersOnTheRightTab() {
        loggedIn();
        // PayService.paid is false here, so the payment fails and the result button opens the
        // orders on the unpaid tab.
        PayResultActivity unpaid = buy("渔夫帽");
        assertEquals("支付失败", text(unpaid, R.id.tv_pay_result));
        click(unpaid, R.id.tv_pay_result_btn);
        ViewPager tabs = next(unpaid, OrderListActivity.class).findViewById(R.id.order_manager_pager);
        assertEquals(OrderStatus.UNPAID.ordinal(), tabs.getCurrentItem());

        // PayService.paid is a static flag read by the payment step. It is reset in finally so
        // that later tests start from a failed payment again.
        PayService.paid = true;
        try {
            PayResultActivity paid = buy("纯棉圆领T恤");
            assertEquals("支付成功", text(paid, R.id.tv_pay_result));
            click(paid, R.id.tv_pay_result_btn);
            tabs = next(paid, OrderListActivity.class).findViewById(R.id.order_manager_pager);
            assertEquals(OrderStatus.UNSHIPPED.ordinal(), tabs.getCurrentItem());
        } finally {
            PayService.paid = false;
        }
        // seeded: 2 unpaid, 2 unshipped; the unpaid purchase added one to 0, the paid one to 1
        Answer<Map<Integer, Long>> counts = new Answer<Map<Integer, Long>>() {};
        new OrderModel("test").getOrderNum(counts);
        // Counts are keyed by tab index. After await() has filled counts.data, the next line reads
        // that field directly.
        assertEquals(3L, (long) counts.await().get(0));
        assertEquals(3L, (long) counts.data.get(1));
    }

    @Test
    public void couponPickedAtCheckoutChangesTheTotalAndNoneRemovesIt() {
        loggedIn();
        CartCheckoutActivity checkout = checkout(null);
        click(checkout, R.id.v_cart_checkout_coupon_selector);
        CouponsActivity coupons = next(checkout, CouponsActivity.class);
        ViewGroup list = coupons.findViewById(R.id.rv_coupons);
        // Only two coupons are offered. The 20% coupon is listed but marked ineligible for these
        // goods.
        assertEquals(2, list.getChildCount());
        assertTrue(screenText(row(list, "满200折扣-20%上限50")).contains("购买的商品不符合优惠券使用的条件"));
        click(row(list, "满100减10"));
        result(checkout, coupons);
        assertEquals("满100减10", text(checkout, R.id.tv_cart_checkout_coupon_desc));
        assertEquals("￥10", text(checkout, R.id.tv_discounted));
        // The ￥10 coupon brings the total down from 3905 to 3895.
        assertEquals("￥3895", text(checkout, R.id.tv_total_price));

        click(checkout, R.id.v_cart_checkout_coupon_selector);
        coupons = next(checkout, CouponsActivity.class);
        // On reopening, the chosen coupon is marked as selected.
        assertEquals(View.VISIBLE, row(coupons.findViewById(R.id.rv_coupons), "满100减10").findViewById(R.id.iv_selected).getVisibility());
        // The title bar's right button returns with no coupon, so the description is cleared, the
        // discount row hides and the total goes back to ￥3905.
        click(coupons, R.id.tv_right);
        result(checkout, coupons);
        assertEquals("", text(checkout, R.id.tv_cart_checkout_coupon_desc));
        assertEquals(View.GONE, checkout.findViewById(R.id.v_cart_checkout_discount).getVisibility());
        assertEquals("￥3905", text(checkout, R.id.tv_total_price));
    }

    @Test
    public void bagAndCheckoutRefuseWhatTheyCannotDo() {
        loggedIn();
        CartActivity cart = open(CartActivity.class);
        ViewGroup list = cart.findViewById(R.id.lv_cart);
        // With nothing selected, checkout is refused before any screen opens.
        click(cart, R.id.tv_sure);
        assertEquals("亲，请先选择商品！", toast());
        // A quantity of 1 cannot go lower.
        click(row(list, "渔夫帽"), R.id.num_sub);
        assertEquals("数量不能少于1", toast());
        // This line has only two left, so the first tap reaches 2 and the second is refused.
        click(row(list, "纯棉圆领T恤"), R.id.num_add);
        click(row(list, "纯棉圆领T恤"), R.id.num_add);
        assertEquals("库存不足无法继续添加", toast());

        CartCheckoutActivity checkout = checkout("渔夫帽");
        EditText code = checkout.findViewById(R.id.et_promotion_code);
        // WELCOME is refused as a code that was already used.
        code.setText("WELCOME");
        click(checkout, R.id.tv_promotion_code_action_btn);
        assertEquals("优惠码不可重复使用", toast());
        // REGO100 is valid but needs ￥200: the shop's words come back, at the price and at submit
        code.setText("REGO100");
        click(checkout, R.id.tv_promotion_code_action_btn);
        assertEquals("购买的商品不符合促销码使用的条件", toast());
        // The missing pay channel is reported before the promotion code is checked at submit.
        click(checkout, R.id.tv_checkout_btn);
        assertEquals("请选择支付方式", toast());
        pay(checkout, R.id.v_pay_ali);
        click(checkout, R.id.tv_checkout_btn);
        assertEquals("购买的商品不符合促销码使用的条件", toast());
        // After a refused submit the button is enabled again, so the user can retry.
        assertTrue(checkout.findViewById(R.id.tv_checkout_btn).isEnabled());
    }

    /** Buys the bag line named item with Alipay, from the bag through checkout; the pay result that opens. */
    static PayResultActivity buy(String item) {
        CartCheckoutActivity checkout = checkout(item);
        pay(checkout, R.id.v_pay_ali);
        click(checkout, R.id.tv_checkout_btn);
        // Submitting is asynchronous; next() needs the pay-result screen already started.
        await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        return next(checkout, PayResultActivity.class);
    }

    /** Opens the bag, selects the line named item (all when null) and goes to checkout. */
    static CartCheckoutActivity checkout(String item) {
        CartActivity cart = open(CartActivity.class);
        // When an item name is given, only that line's own checkbox is ticked.
        click(item == null ? cart.findViewById(R.id.cb_select_all) : row(cart.findViewById(R.id.lv_cart), item).findViewById(R.id.cb_cart_item_selector));
        click(cart, R.id.tv_sure);
        return next(cart, CartCheckoutActivity.class);
    }

    /** Picks the pay channel whose row in the channel dialog is channel. */
    static void pay(CartCheckoutActivity checkout, int channel) {
        click(checkout, R.id.v_cart_checkout_pay_channel_selector);
        click(ShadowDialog.getLatestDialog().findViewById(channel));
    }

    /** Hands the result that done set to from, which started it for a result. */
    static void result(Activity from, Activity done) {
        // Robolectric does not deliver the result on its own. The picker's starting intent
        // identifies which request it answers, and settle() lets the caller process the result.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /**
     * Clicks the child with the given id inside a list row or dialog view.
     */
    static void click(View row, int id) {
        click(row.findViewById(id));
    }
}
