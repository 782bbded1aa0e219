/*
 * Drives the checkout screen by holding the cart groups, chosen address, coupon, promotion code
 * and payment channel, and turning them into a CartCheckoutRequest for pricing and for placing the
 * order. Setting groups, applying or removing a coupon, accepting or discarding a promotion code
 * and picking a shipper all end in updateSummary. updateSummary shows a locally computed total
 * when neither coupon nor code is set, and otherwise asks the server for discounted amounts.
 * checkout stops early unless an address and a channel are chosen, then submits the order and
 * passes a response carrying a charge to PayUtil. Both models are built with TAG, the tag that
 * destroy hands to OkGo's cancelTag.
 */
package com.android.app.rego.goods.presenter;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.lang.UICallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.util.pay.PayUtil;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.goods.model.entity.address.ShipAddressBean;
import com.android.app.rego.goods.model.entity.cart.CartListViewGroup;
import com.android.app.rego.goods.model.entity.cart.CartShippingBean;
import com.android.app.rego.goods.model.entity.pref.CouponBean;
import com.android.app.rego.goods.model.entity.pref.PreferentialBean;
import com.android.app.rego.goods.model.request.CartCheckoutRequest;
import com.android.app.rego.goods.model.response.CheckoutResponse;
import com.android.app.rego.goods.model.response.DefaultAddressResponse;
import com.android.app.rego.goods.model.response.DiscountData;
import com.android.app.rego.goods.model.response.PromotionCodeResponse;
import com.android.app.rego.goods.view.CartCheckoutActivity;
import com.android.app.rego.goods.view.dialog.SelectPayChannelDialog;
import com.android.app.rego.goods.view.dialog.SelectShippingServiceDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CartCheckoutPresenter {
    public static final String TAG = "CartCheckoutPresenter";

    private final UserModel userModel = new UserModel(TAG);
    private final OrderModel orderModel = new OrderModel(TAG);

    private final CartCheckoutActivity activity;
    /**
     * Must be set through setGroups before updateSummary or getCartCheckoutRequestWithItems run,
     * because both iterate it without a null check.
     */
    private List<CartListViewGroup> groups;

    private ShipAddressBean currentAddress;
    private CouponBean coupon;
    /**
     * -1 means no channel has been chosen yet; checkout refuses any negative value.
     */
    private int payChannel = -1;

    /**
     * Set together with preferentialBean only after the server accepts a code, and cleared
     * together by discardPromotionCode; updateSummary and checkout send it whenever it is
     * non-null.
     */
    private String promotionCode;
    private PreferentialBean preferentialBean;

    public CartCheckoutPresenter(CartCheckoutActivity activity) {
        this.activity = activity;
    }

    public Long getAppliedCouponId() {
        return coupon == null ? null : coupon.id;
    }

    /**
     * Replaces the groups and reprices straight away, so the summary is redrawn for the new list.
     */
    public void setGroups(List<CartListViewGroup> groups) {
        this.groups = groups;
        updateSummary();
    }

    /**
     * A null couponBean removes the coupon, and updateSummary then falls back to the local total
     * unless a promotion code is still set.
     */
    public void applyCoupon(CouponBean couponBean) {
        this.coupon = couponBean;
        activity.setCouponApplied(coupon);
        updateSummary();
    }

    public void discardPromotionCode() {
        promotionCode = null;
        preferentialBean = null;
        activity.setPromotionCodeApplied(null);
        updateSummary();
    }

    /**
     * The code is stored only on STATE_OK; invalid, used or unknown states only show a toast and
     * leave any previously applied code in place.
     */
    public void applyPromotionCode(String promotionCode) {
        orderModel.checkPromotionCode(promotionCode, new ToastNotifiedCallback<PromotionCodeResponse>() {

            @Override
            public void handle(PromotionCodeResponse response) {
                // A null state becomes -1 before the switch, because switching on a null Integer
                // would throw; unless a state constant equals -1, it ends in the default toast.
                switch (response.state == null ? -1 : response.state) {
                    case PromotionCodeResponse.STATE_OK:
                        // The method parameter shadows the field, so the field is reached through
                        // CartCheckoutPresenter.this.
                        CartCheckoutPresenter.this.promotionCode = promotionCode;
                        CartCheckoutPresenter.this.preferentialBean = response.preferential;
                        CartCheckoutPresenter.this.activity.setPromotionCodeApplied(promotionCode);
                        updateSummary();
                        break;
                    case PromotionCodeResponse.STATE_INVALID:
                        ToastUtil.shortToast("无效优惠码");
                        break;
                    case PromotionCodeResponse.STATE_USED:
                        ToastUtil.shortToast("优惠码不可重复使用");
                        break;
                    default:
                        ToastUtil.shortToast("未知优惠码状态：" + response.state);
                }
            }
        });
    }

    public void getDefaultAddress() {
        userModel.getDefaultAddress(new ToastNotifiedCallback<DefaultAddressResponse>() {
            @Override
            public void handle(DefaultAddressResponse response) {
                // A null response clears currentAddress, so checkout blocks until the user picks
                // an address.
                if (response != null) {
                    currentAddress = response.getShipAddress();
                    activity.getDefaultAddressSuccess(response.getShipAddress());
                } else {
                    currentAddress = null;
                    activity.getDefaultAddressSuccess(null);
                }
            }
        });
    }

    /**
     * The reply is only logged and currentAddress is left unchanged; the screen has to call
     * setCurrentAddress to make checkout use the saved address.
     */
    public void addEditAddress(long id, String areaId, String address, String pinCode, String name, String mobile) {
        userModel.addEditAddress(id, areaId, address, pinCode, name, mobile, new ToastNotifiedCallback<String>() {

            @Override
            public void handle(String response) {
                LoggerUtil.d(TAG, response);
            }
        });
    }

    /**
     * Flattens every item of every group into one request item, and each item carries its group's
     * selectedProviderGroupId. For example, groups with 2 and 1 items give 3 request items, and
     * the first two share the first group's provider. Address, channel, coupon and code are left
     * for callers to fill in.
     */
    public CartCheckoutRequest getCartCheckoutRequestWithItems() {
        CartCheckoutRequest checkoutRequest = new CartCheckoutRequest();
        List<CartCheckoutRequest.Item> items = new ArrayList<>();

        for (CartListViewGroup group : groups) {
            for (CartListViewGroup.Item item : group.items) {
                CartCheckoutRequest.Item checkoutItem = new CartCheckoutRequest.Item();
                checkoutItem.commodityId = item.commodity.getCommodityId();
                checkoutItem.quantity = item.getQuantity();
                checkoutItem.sku = item.skuQuantity.sku;
                checkoutItem.shippingProviderGroupId = group.selectedProviderGroupId;
                items.add(checkoutItem);
            }
        }
        checkoutRequest.setItems(items);

        return checkoutRequest;
    }

    /**
     * 更新界面上总额部分的显示
     */
    public void updateSummary() {
        // The local summary is computed first. It is shown as it is when there is no discount;
        // otherwise it supplies itemCount and the local discounted amount to combine with the
        // server result.
        final CartListViewGroup.CartSummary summary = CartListViewGroup.getCartSummary(groups, true);

        if (promotionCode == null && coupon == null) {
            activity.updateSummary(summary);
            return;
        }

        CartCheckoutRequest checkoutRequest = getCartCheckoutRequestWithItems();
        if (coupon != null) {
            checkoutRequest.setCouponId(coupon.id);
        }

        if (promotionCode != null) {
            checkoutRequest.setPromotionCode(promotionCode);
        }

        orderModel.getDiscount(checkoutRequest, new ToastNotifiedCallback<DiscountData>() {
            @Override
            public void handle(DiscountData data) {
                // The server's item amount and shipping fee replace the local ones, and the server
                // discount is added to the local one, with null counting as 0. For example, a
                // local discounted value of 500 plus a server discountedAmount of 200 shows 700.
                activity.updateSummary(new CartListViewGroup.Summary(
                        summary.itemCount, data.itemAmount, data.shippingFee,
                        summary.discounted + (data.discountedAmount == null ? 0L : data.discountedAmount.longValue())));
            }
        });
    }

    /**
     * Each early return re-enables the checkout button, as a failed request does. On success the
     * button is left as it is while payment starts.
     */
    public void checkout() {
        if (currentAddress == null) {
            ToastUtil.shortToast(activity.getContext(), "请选择收货地址");
            activity.setCheckoutBtnEnabled(true);
            return;
        }
        if (payChannel < 0) {
            ToastUtil.shortToast(activity.getContext(), "请选择支付方式");
            activity.setCheckoutBtnEnabled(true);
            return;
        }

        final CartCheckoutRequest checkoutRequest = getCartCheckoutRequestWithItems();
        checkoutRequest.setShipAddressId(currentAddress.getId());
        checkoutRequest.setChannelId(payChannel);

        if (coupon != null) {
            checkoutRequest.setCouponId(coupon.id);
        }
        if (promotionCode != null) {
            checkoutRequest.setPromotionCode(promotionCode);
        }

        orderModel.checkout(checkoutRequest, new ToastNotifiedCallback<CheckoutResponse>() {
            @Override
            public void handle(CheckoutResponse response) {
                LoggerUtil.d(TAG, response.toString());
                pay(response);
            }

            @Override
            public void failed(Response<BaseEntity<CheckoutResponse>> response, String failedCause) {
                super.failed(response, failedCause);
                activity.setCheckoutBtnEnabled(true);
            }
        });
    }

    /**
     * Changes the address checkout will use and reuses the default-address view callback to redraw
     * it.
     */
    public void setCurrentAddress(ShipAddressBean currentAddress) {
        this.currentAddress = currentAddress;
        activity.getDefaultAddressSuccess(currentAddress);
    }

    /**
     * Picking a shipper writes its providerGroupId onto the group, which
     * getCartCheckoutRequestWithItems copies into every item of that group. The presenter then
     * reprices and refreshes the view.
     */
    public void popShipperSelector(final CartListViewGroup group) {
        SelectShippingServiceDialog dialog = new SelectShippingServiceDialog(activity.getContext());
        dialog.setCallback(new UICallback<CartShippingBean>() {
            @Override
            public void accept(CartShippingBean shipper) {
                group.selectedProviderGroupId = shipper.providerGroupId;
                updateSummary();
                activity.refresh();
            }
        });
        // The current selection is looked up in the same list given to the dialog and passed to it
        // as the preselected shipper.
        List<CartShippingBean> shippers = group.getShippers(true);
        dialog.show(shippers, CartListViewGroup.getSelectedShipper(shippers, group.selectedProviderGroupId));
    }

    public void popPayChannelSelector() {
        SelectPayChannelDialog dialog = new SelectPayChannelDialog(activity.getContext());
        dialog.setChannel(payChannel);
        dialog.setCallback(new UICallback<Integer>() {
            @Override
            public void accept(Integer channel) {
                // Stores the chosen channel and passes it to the view in one expression.
                activity.setPayChannel(payChannel = channel);
            }
        });
        dialog.show();
    }

    public void destroy() {
        OkGo.getInstance().cancelTag(TAG);
    }

    private void pay(CheckoutResponse response) {
        // With no charge in the response no payment is started, and the submitted order is left as
        // it is.
        if (response.getCharge() == null) {
            return;
        }

        PayUtil.pay(activity.getActivity(), response);
    }
}
