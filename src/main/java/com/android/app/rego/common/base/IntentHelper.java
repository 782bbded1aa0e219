/*
 * Central navigation helper: each static method builds an explicit Intent for one screen, attaches
 * arguments under the key constants declared at the top, and starts it from the given Context.
 * Receiving screens read their arguments back with the same constants, so a key's string value is
 * a contract between sender and receiver. Several routes (cart, user info, coupons, order list,
 * account manager) do not start directly: they wrap the start in a Runnable handed to
 * ProjectApplication's ensureLogin(context).call. Routes that apply a transition animation cast
 * the context to Activity, so they need an Activity context.
 */
package com.android.app.rego.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.util.KeyBoardUtil;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.goods.model.entity.cart.CartListViewGroup;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsItemBean;
import com.android.app.rego.goods.model.response.CheckoutResponse;
import com.android.app.rego.goods.view.BrandListActivity;
import com.android.app.rego.goods.view.CartActivity;
import com.android.app.rego.goods.view.CartCheckoutActivity;
import com.android.app.rego.goods.view.CommodityBigPictureActivity;
import com.android.app.rego.goods.view.CommodityDetailActivity;
import com.android.app.rego.goods.view.CommodityListActivity;
import com.android.app.rego.goods.view.address.AddressEditActivity;
import com.android.app.rego.goods.view.address.ShipAddressesActivity;
import com.android.app.rego.goods.view.order.OrderAfterSaleActivity;
import com.android.app.rego.goods.view.order.OrderCancelActivity;
import com.android.app.rego.goods.view.order.OrderDetailActivity;
import com.android.app.rego.goods.view.order.OrderLogisticActivity;
import com.android.app.rego.goods.view.order.OrderRefundActivity;
import com.android.app.rego.goods.view.order.OrderRefundCommitActivity;
import com.android.app.rego.goods.view.order.PayResultActivity;
import com.android.app.rego.goods.view.order.list.OrderListActivity;
import com.android.app.rego.goods.view.order.list.OrderStatus;
import com.android.app.rego.goods.view.search.GoodsSelectItemActivity;
import com.android.app.rego.goods.view.search.SearchActivity;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.usercenter.view.info.AccountManagerActivity;
import com.android.app.rego.usercenter.view.info.AvatarActivity;
import com.android.app.rego.usercenter.view.info.BindMobileActivity;
import com.android.app.rego.usercenter.view.info.CouponsActivity;
import com.android.app.rego.usercenter.view.info.MessageListActivity;
import com.android.app.rego.usercenter.view.info.ModifyNicknameActivity;
import com.android.app.rego.usercenter.view.info.ModifyPwdActivity;
import com.android.app.rego.usercenter.view.info.UserInfoActivity;
import com.android.app.rego.usercenter.view.info.WebActivity;
import com.android.app.rego.usercenter.view.login.FindPwdActivity;
import com.android.app.rego.usercenter.view.login.LoginActivity;
import com.android.app.rego.usercenter.view.login.RegisterActivity;
import com.android.app.rego.usercenter.view.login.RegisterEnterPwdActivity;
import com.android.app.rego.usercenter.view.login.ResetPwdActivity;
import com.android.app.rego.usercenter.view.login.WelcomeActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.Serializable;
import java.util.List;

public class IntentHelper {

    /**
     * Shared by three routes with different value types: a List<String> of pictures in
     * toCommodityBigPicture, a List<CartListViewGroup> in toCartCheckout, and a plain String in
     * toBrandsList, so each receiver must read it with the matching getter.
     */
    public static final String LIST_DATA = "list_data";
    public static final String RESULT_TYPE = "result_type";
    /**
     * Paired with PAY_DATA by toPayResultPage: the boolean outcome goes here, the CheckoutResponse
     * goes under PAY_DATA.
     */
    public static final String PAY_RESULT = "pay_result";
    public static final String PAY_DATA = "pay_data";
    /**
     * Always carried as a long (toOrderDetail, toOrderCancel, toOrderLogistic), so receivers must
     * read it with getLongExtra.
     */
    public static final String ORDER_ID = "order_id";
    public static final String EXTRA = "extra";
    public static final String BRAND_LOGO = "brand_logo";
    public static final String ORDER_DATA = "order_data";
    public static final String ORDER_ITEM_DATA = "order_item_data";
    public static final String PHONE = "phone";
    public static final String CODE = "code";
    public static final String NICKNAME = "nickname";
    public static final String GENDER_DATA = "gender_data";
    public static final String AVATAR = "avatar";
    public static final String COUPON_ID = "coupon_id";
    public static final String COUPON_SELECTION = "coupon_selection";
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String COMMODITY_ID = "commodity_id";
    public static final String MIN_PRICE = "min_price";
    public static final String MAX_PRICE = "max_price";
    public static final String COMMODITIES_DATA = "commodities_data";
    public static final String POSITION = "position";
    public static final String ORIGINAL_QUERY = "original_query";
    public static final String EXPRESS_DATA = "express_data";
    public static final String PINP_DATA = "pinp_data";
    /**
     * The key string is "coupon_data", not the constant's name, so receivers must use this
     * constant rather than a literal built from the name; ADDRESS_BEAN below works the same way.
     */
    public static final String COUPON_BEAN = "coupon_data";
    public static final String ADDRESS_BEAN = "address_data";
    /**
     * Holds the int type passed to toAddressList, forwarded unchanged to ShipAddressesActivity.
     */
    public static final String ADDRESS_LIST_FROM = "address_list_from";
    /**
     * Carried as a long; toAddressEdit puts -1L here for a new address.
     */
    public static final String ADDRESS_ID = "address_id";
    public static final String TITLE = "title";
    public static final String ORDER_STATUS = "order_status";
    /**
     * Used by both toCommodityList and toSelectGoods for the CommodityQueryBean, so both target
     * screens read the query from the same key.
     */
    public static final String COMMODITY_QUERY = "commodity_query";

    /**
     * 前往登录
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往注册
     */
    public static void toRegister(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往忘记密码
     */
    public static void toFindPwd(Context context, String phone) {
        // The phone is attached as given, so the find-password screen can start with a number
        // entered earlier.
        Intent intent = new Intent(context, FindPwdActivity.class);
        intent.putExtra(PHONE, phone);
        context.startActivity(intent);
    }

    /**
     * 前往输入密码
     */
    public static void toResetPwd(Context context, String phone, String code) {
        // Carries both the phone and the code from the earlier step under PHONE and CODE; the
        // receiver needs both extras.
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }

    /**
     * Registration counterpart of toResetPwd: the same PHONE and CODE extras, but sent to
     * RegisterEnterPwdActivity.
     */
    public static void toRegisterEnterPwd(Context context, String phone, String code) {
        Intent intent = new Intent(context, RegisterEnterPwdActivity.class);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }

    public static void toMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void toCommodityList(Context context, CommodityQueryBean query, String title) {
        // Keyboard hiding is wrapped in try/catch, so any exception there is only logged with
        // LoggerUtil.d and the screen still opens.
        try {
            KeyBoardUtil.hideKeyboard(context);
        } catch (Exception e) {
            LoggerUtil.d("exception", e.getMessage());
        }
        Intent intent = new Intent(context, CommodityListActivity.class);
        // The query and the title travel together; the list screen reads the filter from
        // COMMODITY_QUERY and its header from TITLE.
        intent.putExtra(COMMODITY_QUERY, query);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    public static void toCommodityDetail(Context context, long id) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        // id is a long extra; reading it with getIntExtra would return the default instead of the
        // id.
        intent.putExtra(COMMODITY_ID, id);
        context.startActivity(intent);
    }

    public static void toCommodityBigPicture(Context context, List<String> commodities, int position) {
        Intent intent = new Intent(context, CommodityBigPictureActivity.class);
        // The cast lets the list go through the Serializable putExtra overload; a List
        // implementation that is not Serializable fails here with ClassCastException.
        intent.putExtra(LIST_DATA, (Serializable) commodities);
        intent.putExtra(POSITION, position);
        // After starting, the context is cast to Activity to apply the fade transition, so this
        // route needs an Activity context.
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void toWelcomePage(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转购物车
     */
    public static void toCart(Context context) {
        // The start is wrapped in a Runnable and handed to ensureLogin(context).call, so opening
        // the cart depends on that call running it; the Runnable also casts context to Activity
        // for the cart_open/cart_stay animation.
        ProjectApplication.instance().ensureLogin(context).call(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, CartActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.cart_open, R.anim.cart_stay);
            }
        });
    }

    /**
     * 跳转至购物车结算页
     */
    public static void toCartCheckout(Context context, List<CartListViewGroup> selectedCarts) {
        Intent intent = new Intent(context, CartCheckoutActivity.class);
        // The selected cart groups go under LIST_DATA with the same Serializable cast as
        // toCommodityBigPicture, so the passed List must be Serializable.
        intent.putExtra(LIST_DATA, (Serializable) selectedCarts);
        context.startActivity(intent);
    }

    /**
     * 跳转至选择地址列表
     */
    public static void toAddressList(Context context, int type) {
        Intent intent = new Intent(context, ShipAddressesActivity.class);
        // type is forwarded as an int under ADDRESS_LIST_FROM with no checks; the address list
        // screen reads it back from that key.
        intent.putExtra(ADDRESS_LIST_FROM, type);
        context.startActivity(intent);
    }

    /**
     * 跳转至地址编辑页
     * 默认为新建收货地址（address_id == -1）
     */
    public static void toAddressEdit(Context context){
        Intent intent = new Intent(context, AddressEditActivity.class);
        // The L suffix keeps this a long extra; an int -1 would be stored as an int, and
        // getLongExtra on the receiving side would then return its default value instead.
        intent.putExtra(ADDRESS_ID, -1L);
        context.startActivity(intent);
    }

    public static void toAvatar(Context context, String avatar) {
        Intent intent = new Intent(context, AvatarActivity.class);
        intent.putExtra(AVATAR, avatar);
        context.startActivity(intent);
    }

    /**
     * 跳转至账户信息页
     *
     */
    public static void toInfoPage(Context context) {
        // Login-gated like toCart: the Intent is created only inside the Runnable given to
        // ensureLogin(context).call.
        ProjectApplication.instance().ensureLogin(context).call(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, UserInfoActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 跳转至优惠券页
     */
    public static void toCoupons(Context context) {
        // Login-gated the same way; the coupons screen gets no extras.
        ProjectApplication.instance().ensureLogin(context).call(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, CouponsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 跳转至编辑昵称
     *
     */
    public static void toModifyNickname(Context context, String nickname) {
        Intent intent = new Intent(context, ModifyNicknameActivity.class);
        intent.putExtra(NICKNAME, nickname);
        context.startActivity(intent);
    }

    /**
     * 跳转至订单列表
     */
    public static void toOrderList(Context context, OrderStatus status) {
        // status is attached inside the Runnable, so the OrderStatus reaches OrderListActivity
        // only when the Runnable passed to ensureLogin(context).call is run.
        ProjectApplication.instance().ensureLogin(context).call(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, OrderListActivity.class);
                intent.putExtra(ORDER_STATUS, status);
                context.startActivity(intent);
            }
        });
    }

    public static void toOrderDetail(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * The outcome and the checkout data travel under separate keys: result as a boolean under
     * PAY_RESULT and data as a CheckoutResponse under PAY_DATA.
     */
    public static void toPayResultPage(Context context, boolean result, CheckoutResponse data) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(PAY_RESULT, result);
        intent.putExtra(PAY_DATA, data);
        context.startActivity(intent);
    }

    /**
     * 跳转至申请取消订单页
     */
    public static void toOrderCancel(Context context, long orderId) {
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * Sends the order id as a long together with the brand logo string under BRAND_LOGO.
     */
    public static void toOrderLogistic(Context context, long orderId, String brandLogo) {
        Intent intent = new Intent(context, OrderLogisticActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(BRAND_LOGO, brandLogo);
        context.startActivity(intent);
    }

    /**
     * Uses the ORDER_DATA / ORDER_ITEM_DATA pair shared with toOrderRefundCommit and
     * toViewAfterSale, plus the brand logo under BRAND_LOGO.
     */
    public static void toOrderRefund(Context context, String logo, OrderDetailGoodsBean orderDetailGoodsBean, OrderDetailGoodsItemBean orderItem) {
        Intent intent = new Intent(context, OrderRefundActivity.class);
        intent.putExtra(BRAND_LOGO, logo);
        intent.putExtra(ORDER_DATA, orderDetailGoodsBean);
        intent.putExtra(ORDER_ITEM_DATA, orderItem);
        context.startActivity(intent);
    }

    /**
     * 跳转至提交退换货信息
     *
     * @param orderDetailGoodsBean 订单详情
     * @param orderItem            订单各项
     */
    public static void toOrderRefundCommit(Context context, OrderDetailGoodsBean orderDetailGoodsBean, OrderDetailGoodsItemBean orderItem) {
        Intent intent = new Intent(context, OrderRefundCommitActivity.class);
        intent.putExtra(ORDER_DATA, orderDetailGoodsBean);
        intent.putExtra(ORDER_ITEM_DATA, orderItem);
        context.startActivity(intent);
    }

    public static void toQiYuChat(Context context, String orderId, String userInfo) {
        // No Intent here: orderId, userInfo and a fixed label are wrapped in a ConsultSource, and
        // the Unicorn SDK opens its own service screen under a fixed title.
        ConsultSource source = new ConsultSource(orderId, userInfo, "用户信息");
        Unicorn.openServiceActivity(context, "我的客服", source);
    }

    public static void toModifyPwd(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    public static void toWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The title extra is left out when null or empty, so WebActivity may find no WEB_TITLE at
        // all; the URL is attached in every case.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(WEB_TITLE, title);
        }
        intent.putExtra(WEB_URL, url);
        context.startActivity(intent);
    }

    public static void toMessageList(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    public static void toSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void toSelectGoods(Context context, CommodityQueryBean original, CommodityQueryBean bean, int addtoCartPos) {
        // Sends two queries: original under ORIGINAL_QUERY and bean under COMMODITY_QUERY, then
        // casts context to Activity for the cart_open/cart_stay animation.
        Intent intent = new Intent(context, GoodsSelectItemActivity.class);
        intent.putExtra(ORIGINAL_QUERY, original);
        intent.putExtra(COMMODITY_QUERY, bean);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.cart_open, R.anim.cart_stay);
    }

    public static void toViewAfterSale(Context context, OrderDetailGoodsBean orderDetailGoodsBean, OrderDetailGoodsItemBean orderItem) {
        // Same two extras as the refund routes, sent to the after-sale screen.
        Intent intent = new Intent(context, OrderAfterSaleActivity.class);
        intent.putExtra(ORDER_DATA, orderDetailGoodsBean);
        intent.putExtra(ORDER_ITEM_DATA, orderItem);
        context.startActivity(intent);
    }

    public static void toBrandsList(Context context, String data) {
        Intent intent = new Intent(context, BrandListActivity.class);
        // Here LIST_DATA holds a String, not a List, so BrandListActivity must read it with
        // getStringExtra.
        intent.putExtra(LIST_DATA, data);
        context.startActivity(intent);
    }

    public static void toAccountManager(Context context) {
        // Login-gated through ensureLogin(context).call like the other account routes.
        ProjectApplication.instance().ensureLogin(context).call(new Runnable() {
            @Override
            public void run() {
                context.startActivity(new Intent(context, AccountManagerActivity.class));
            }
        });
    }

    public static void toBindMobile(Context context) {
        // Unlike toAccountManager, this route starts directly without going through ensureLogin.
        context.startActivity(new Intent(context, BindMobileActivity.class));
    }
}
