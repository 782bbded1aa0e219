package com.android.app.rego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.OrderDetailData;
import com.android.app.rego.goods.model.request.CartCheckoutRequest;
import com.android.app.rego.goods.model.response.CartResponse;
import com.android.app.rego.goods.model.response.CheckoutResponse;
import com.android.app.rego.goods.model.response.DiscountData;
import com.android.app.rego.goods.model.response.PromotionCodeResponse;
import com.android.app.rego.index.model.MainModel;
import com.lzy.okgo.model.Response;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** The shop replacement's own rules that the bag and order jobs rest on, through the app's models. */
public class ShopRulesTest extends AppTestCase {

    private final OrderModel orders = new OrderModel("test");

    /** What a model call answered: the data on status 0, else the status and message. */
    abstract static class Answer<T> extends ToastNotifiedCallback<T> {
        T data;
        Integer status;
        String message;

        @Override
        public void handle(T data) {
            this.data = data;
            status = 0;
        }

        @Override
        public void failed(Response<BaseEntity<T>> response, String message) {
            status = response.body() == null ? -1 : response.body().getStatus();
            this.message = message;
        }

        T await() {
            AppTestCase.await(() -> status != null);
            return data;
        }
    }

    @Test
    public void discountFollowsCouponCodeFreeShippingBarrierAndChosenShipper() {
        loggedIn();
        // 渔夫帽 199 (Maison Lune, no barrier; 中通 10 / 顺丰 20), coupon 4: 满100减10
        DiscountData d = discount(request(18, "均码", 1, null), 4L, null);
        assertEquals(18900L, (long) d.itemAmount);
        assertEquals(1000L, (long) d.discountedAmount);
        assertEquals(1000L, (long) d.shippingFee);
        // the chosen shipper's fee counts, even where the brand's barrier is met (T恤 299 = Aurora's 299)
        assertEquals(2000L, (long) discount(request(18, "均码", 1, 1), 4L, null).shippingFee);
        assertEquals(0L, (long) discount(request(4, "XS", 1, null), 4L, null).shippingFee);
        assertEquals(2000L, (long) discount(request(4, "XS", 1, 1), 4L, null).shippingFee);
        // REGO100: 满200减20, so one hat is refused with the shop's words and two get it
        Answer<DiscountData> refused = new Answer<DiscountData>() {};
        orders.getDiscount(withPref(request(18, "均码", 1, null), null, "REGO100"), refused);
        refused.await();
        assertEquals("购买的商品不符合促销码使用的条件", refused.message);
        d = discount(request(18, "均码", 2, null), null, "REGO100");
        assertEquals(37800L, (long) d.itemAmount);
        assertEquals(2000L, (long) d.discountedAmount);
        // an expired coupon (5) is refused; the codes' states: valid, unknown or expired, used
        Answer<DiscountData> expired = new Answer<DiscountData>() {};
        orders.getDiscount(withPref(request(4, "XS", 1, null), 5L, null), expired);
        expired.await();
        assertEquals("优惠券不可用", expired.message);
        assertEquals(0, (int) codeState("REGO100"));
        assertEquals(1, (int) codeState("OLDCODE"));
        assertEquals(2, (int) codeState("WELCOME"));
    }

    @Test
    public void ordersMoveOnlyAlongTheirStates() {
        loggedIn();
        assertEquals(0, ok(1001L, orders::cancelOrder));
        assertEquals(9, state(1001));
        assertEquals("该订单不能取消", refused(1001L, orders::cancelOrder));
        assertEquals(0, ok(1003L, orders::remindOrder));
        assertEquals(1, state(1003));
        assertEquals("该订单不能提醒发货", refused(1005L, orders::remindOrder));
        assertEquals("该订单不能确认收货", refused(1003L, orders::receivedOrder));
        assertEquals(0, ok(1005L, orders::receivedOrder));
        assertEquals(3, state(1005));
        assertEquals("该订单不能删除", refused(1003L, orders::deleteOrder));
        assertEquals(0, ok(1010L, orders::deleteOrder));
        Answer<OrderDetailData> gone = new Answer<OrderDetailData>() {};
        orders.getOrderDetail(1010, gone);
        gone.await();
        assertEquals("订单不存在", gone.message);
    }

    @Test
    public void paymentNotificationMovesTheChargedOrderToPaidAndTheHttpsCheckSaysSo() {
        loggedIn();
        Answer<CheckoutResponse> charge = new Answer<CheckoutResponse>() {};
        orders.pay(1002, 0, charge);
        long chargeId = charge.await().getChargeId();
        assertFalse(paid(chargeId));
        assertEquals(0, state(1002));
        ShopServer.store().notifyPaid(chargeId);
        assertTrue(paid(chargeId));
        assertEquals(1, state(1002));
    }

    @Test
    public void withoutTokenTheShopAsksForLogin() {
        SharedPrefsUtil.remove("token");
        Answer<CartResponse> cart = new Answer<CartResponse>() {};
        new CommodityModel("test").getCarts(cart);
        cart.await();
        assertEquals(3, (int) cart.status);
        assertEquals("需要先登录", cart.message);
        Answer<DiscountData> discount = new Answer<DiscountData>() {};
        orders.getDiscount(request(18, "均码", 1, null), discount);
        discount.await();
        assertEquals(3, (int) discount.status);
    }

    interface OrderCall {
        void run(long orderId, Answer<String> answer);
    }

    private static int ok(long orderId, OrderCall call) {
        Answer<String> a = new Answer<String>() {};
        call.run(orderId, a);
        a.await();
        return a.status;
    }

    private static String refused(long orderId, OrderCall call) {
        Answer<String> a = new Answer<String>() {};
        call.run(orderId, a);
        a.await();
        assertEquals(1, (int) a.status);
        return a.message;
    }

    private int state(long orderId) {
        Answer<OrderDetailData> a = new Answer<OrderDetailData>() {};
        orders.getOrderDetail(orderId, a);
        return a.await().getOrder().getState();
    }

    /** Over https: POST /charge/check. */
    private static boolean paid(long chargeId) {
        Answer<Boolean> a = new Answer<Boolean>() {};
        new MainModel("test").payCallback(chargeId, a);
        return a.await();
    }

    private Integer codeState(String code) {
        Answer<PromotionCodeResponse> a = new Answer<PromotionCodeResponse>() {};
        orders.checkPromotionCode(code, a);
        return a.await().state;
    }

    private DiscountData discount(CartCheckoutRequest request, Long couponId, String code) {
        Answer<DiscountData> a = new Answer<DiscountData>() {};
        orders.getDiscount(withPref(request, couponId, code), a);
        DiscountData d = a.await();
        assertEquals(a.message, 0, (int) a.status);
        return d;
    }

    private static CartCheckoutRequest withPref(CartCheckoutRequest request, Long couponId, String code) {
        request.setCouponId(couponId);
        request.setPromotionCode(code);
        return request;
    }

    private static CartCheckoutRequest request(long commodityId, String sku, long quantity, Integer shipper) {
        CartCheckoutRequest.Item item = new CartCheckoutRequest.Item();
        item.commodityId = commodityId;
        item.sku = sku;
        item.quantity = quantity;
        item.shippingProviderGroupId = shipper;
        List<CartCheckoutRequest.Item> items = new ArrayList<>();
        items.add(item);
        CartCheckoutRequest request = new CartCheckoutRequest();
        request.setItems(items);
        return request;
    }
}
