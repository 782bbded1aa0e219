/*
 * Wraps the order endpoints as asynchronous OkGo requests: promotion codes and coupons, discount
 * and checkout, order list and state, and the refund flow. Each method builds one request, tags it
 * with the tag from the constructor, and passes the parsed BaseEntity to the caller's Callback. No
 * state is shared beyond that tag. A CartCheckoutRequest can be reused across coupon lookup,
 * discount and checkout, and the refund calls share one URL, so the HTTP method and the set of
 * fields sent decide which action a call makes.
 */
package com.android.app.rego.goods.model;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.goods.model.entity.order.OrderDetailData;
import com.android.app.rego.goods.model.entity.order.OrderLogisticData;
import com.android.app.rego.goods.model.entity.order.OrderRefundData;
import com.android.app.rego.goods.model.entity.order.OrderRefundViewBean;
import com.android.app.rego.goods.model.entity.order.OrdersResponse;
import com.android.app.rego.goods.model.entity.order.ShipperListData;
import com.android.app.rego.goods.model.request.CartCheckoutRequest;
import com.android.app.rego.goods.model.response.CheckoutResponse;
import com.android.app.rego.goods.model.response.CouponsResponse;
import com.android.app.rego.goods.model.response.DiscountData;
import com.android.app.rego.goods.model.response.PromotionCodeResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 订单相关
 */
public class OrderModel {

    /**
     * Tag attached to every request from this instance, so OkGo can cancel them as a group.
     */
    private String mTag;

    public OrderModel(String tag) {
        this.mTag = tag;
    }


    /**
     * 校验促销码
     */
    public void checkPromotionCode(String code,
                                   Callback<BaseEntity<PromotionCodeResponse>> callback) {
        // The code travels in the URL query of a GET and is not checked locally, so an empty
        // string is sent as it is.
        OkGo.<BaseEntity<PromotionCodeResponse>>get("http://www.shop.example/api/promotioncode")
                .tag(mTag)
                .params("code", code)
                .execute(callback);
    }

    /**
     * 优惠券，促销码选取
     */
    public void getAvailableCoupons(CartCheckoutRequest param,
                                    Callback<BaseEntity<CouponsResponse>> callback) {
        // Takes the same CartCheckoutRequest type as getDiscount and checkout. One object built
        // from the cart can therefore be sent through coupon selection, discount calculation and
        // checkout in turn.
        OkGo.<BaseEntity<CouponsResponse>>post("http://www.shop.example/api/availablecoupons")
                .tag(mTag)
                .upJson(new Gson().toJson(param))
                .execute(callback);
    }

    /**
     * 获取折扣（优惠券或促销码）
     */
    public void getDiscount(CartCheckoutRequest param,
                            Callback<BaseEntity<DiscountData>> callback) {
        OkGo.<BaseEntity<DiscountData>>post("http://www.shop.example/api/discount")
                .tag(mTag)
                .upJson(new Gson().toJson(param))
                .execute(callback);
    }

    /**
     * 购物车结算
     */
    public void checkout(CartCheckoutRequest param,
                         Callback<BaseEntity<CheckoutResponse>> callback) {
        // The whole request is serialized to a JSON body.
        OkGo.<BaseEntity<CheckoutResponse>>post("https://www.shop.example/api/checkout")
                .tag(mTag)
                .upJson(new Gson().toJson(param))
                .execute(callback);
    }

    /**
     * 未支付订单的支付请求
     *
     * @param orderId
     * @param channelId 支付渠道
     * @param callback
     */
    public void pay(long orderId,
                    int channelId,
                    Callback<BaseEntity<CheckoutResponse>> callback) {
        // Posts to the same URL as checkout, but sends only the form fields orderid and channelid
        // and no JSON body. Which fields arrive is what separates paying an existing order from
        // checking out a cart.
        OkGo.<BaseEntity<CheckoutResponse>>post("https://www.shop.example/api/checkout")
                .tag(mTag)
                .params("orderid", orderId)
                .params("channelid", channelId)
                .execute(callback);
    }

    /**
     * 获取不同状态的订单数量
     *
     * @param callback
     */
    public void getOrderNum(Callback<BaseEntity<Map<Integer, Long>>> callback) {
        // Gson turns the JSON object keys into Integer order states, each mapped to the Long count
        // of orders in that state.
        OkGo.<BaseEntity<Map<Integer, Long>>>get("http://www.shop.example/api/order/nums")
                .tag(mTag)
                .execute(callback);
    }

    /**
     * 获取订单列表
     *
     * @param state    订单状态
     * @param start    开始行
     * @param size     行数
     * @param callback
     */
    public void getOrderList(int state, int start, int size,
                             Callback<BaseEntity<OrdersResponse>> callback) {
        // start is a row offset and size a row count. For example, the third page of 10 rows is
        // start 20 and size 10.
        OkGo.<BaseEntity<OrdersResponse>>get("http://www.shop.example/api/orders")
                .tag(mTag)
                .params("state", state)
                .params("start", start)
                .params("size", size)
                .execute(callback);
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     * @param callback
     */
    public void getOrderDetail(long orderId,
                               Callback<BaseEntity<OrderDetailData>> callback) {
        OkGo.<BaseEntity<OrderDetailData>>get("http://www.shop.example/api/order")
                .tag(mTag)
                .params("orderid", orderId)
                .execute(callback);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param callback
     */
    public void cancelOrder(long orderId,
                            Callback<BaseEntity<String>> callback) {
        // A DELETE would otherwise carry params in its body; isSpliceUrl(true) puts orderid in the
        // URL query. deleteOrder uses the same URL and adds action=delete, which is the only
        // difference between the two requests.
        OkGo.<BaseEntity<String>>delete("http://www.shop.example/api/order")
                .tag(mTag)
                .params("orderid", orderId)
                .isSpliceUrl(true)
                .execute(callback);
    }

    /**
     * 获取物流进度
     *
     * @param orderId
     * @param callback
     */
    public void getLogisticInfo(long orderId,
                                Callback<BaseEntity<OrderLogisticData>> callback) {
        // reversed is always sent as true; callers cannot choose the order of the logistic
        // entries.
        OkGo.<BaseEntity<OrderLogisticData>>get("http://www.shop.example/api/order/logistic")
                .tag(mTag)
                .params("orderid", orderId)
                .params("reversed", true)
                .execute(callback);
    }

    /**
     * 催 单
     *
     * @param orderId
     * @param callback
     */
    public void remindOrder(long orderId,
                            Callback<BaseEntity<String>> callback) {
        // A form POST that carries only orderid.
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/order/remind")
                .tag(mTag)
                .params("orderid", orderId)
                .execute(callback);
    }

    /**
     * 确认收货
     *
     * @param orderId
     * @param callback
     */
    public void receivedOrder(long orderId,
                              Callback<BaseEntity<String>> callback) {
        // Same shape as remindOrder, posted to the delivered path.
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/order/delivered")
                .tag(mTag)
                .params("orderid", orderId)
                .execute(callback);
    }

    /**
     * 删除订单
     *
     * @param orderId
     * @param callback
     */
    public void deleteOrder(long orderId,
                            Callback<BaseEntity<String>> callback) {
        OkGo.<BaseEntity<String>>delete("http://www.shop.example/api/order")
                .tag(mTag)
                .isSpliceUrl(true)
                .params("orderid", orderId)
                .params("action", "delete")
                .execute(callback);
    }

    /**
     * 创建退货单
     *
     * @param orderItemId
     * @param callback
     */
    public void refundCommit(String orderItemId,
                             int quantity,
                             long amount,
                             String reason,
                             String desc,
                             Callback<BaseEntity<OrderRefundData>> callback) {
        // Unlike the other ids in this class, orderItemId is a String. All five values go out as
        // form fields in one POST to the refund URL.
        OkGo.<BaseEntity<OrderRefundData>>post("http://www.shop.example/api/refund")
                .tag(mTag)
                .params("orderitemid", orderItemId)
                .params("quantity", quantity)
                .params("amount", amount)
                .params("reason", reason)
                .params("desc", desc)
                .execute(callback);
    }

    /**
     * 上传退货单图片
     */
    public void refundCommitImages(long refundId,
                                   List<File> images,
                                   Callback<BaseEntity<String>> callback) {
        // The request is held in a variable because the number of image fields depends on the list
        // size, so it cannot be built as a single chain.
        PostRequest<BaseEntity<String>> request = OkGo.<BaseEntity<String>>post("http://www.shop.example/api/refund");

        request.tag(mTag);

        // Each file is added under the same "image" key, and a File parameter makes OkGo send a
        // multipart body. An empty list sends only refundid. A null list throws
        // NullPointerException here, before anything is sent.
        for (File file : images) {
            request.params("image", file);
        }
        request.params("refundid", refundId)
                .execute(callback);
    }


    /**
     * 获取退货单详细信息
     *
     * @param refundId
     * @param callback
     */
    public void getRefundDetail(long refundId,
                               Callback<BaseEntity<OrderRefundViewBean>> callback) {
        // GET on the same refund URL that refundCommit, refundCommitImages and modifyOrderExpress
        // post to and cancelRefund deletes; the method picks the action.
        OkGo.<BaseEntity<OrderRefundViewBean>>get("http://www.shop.example/api/refund")
                .tag(mTag)
                .params("refundid", refundId)
                .execute(callback);
    }


    /**
     * 取消退货申请
     *
     * @param refundId
     * @param callback
     */
    public void cancelRefund(long refundId,
                               Callback<BaseEntity<String>> callback) {
        // As in cancelOrder, isSpliceUrl(true) moves refundid from the DELETE body into the URL
        // query.
        OkGo.<BaseEntity<String>>delete("http://www.shop.example/api/refund")
                .tag(mTag)
                .isSpliceUrl(true)
                .params("refundid", refundId)
                .execute(callback);
    }

    /**
     * 提供退货物流信息
     *
     * @param refundId
     * @param shipperId
     * @param number
     * @param callback
     */
    public void modifyOrderExpress(long refundId,
                                     int shipperId,
                                     String number,
                                     Callback<BaseEntity<String>> callback) {
        // Shares the POST refund URL with refundCommit and refundCommitImages and differs from
        // them only in its fields: shipperid, plus the tracking number sent under the name "code".
        OkGo.<BaseEntity<String>>post("http://www.shop.example/api/refund")
                .tag(mTag)
                .params("refundid", refundId)
                .params("shipperid", shipperId)
                .params("code", number)
                .execute(callback);
    }

    /**
     * 获取退货物流的承运商列表
     *
     * @param callback
     */
    public void getRefundShippers(
            Callback<BaseEntity<ShipperListData>> callback) {
        // Only the tag is set; no parameters are sent.
        OkGo.<BaseEntity<ShipperListData>>get("http://www.shop.example/api/refundshippers")
                .tag(mTag)
                .execute(callback);
    }

}
