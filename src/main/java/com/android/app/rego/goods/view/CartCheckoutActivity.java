/*
 * Checkout screen for a cart. It receives the selected cart groups through the intent and shows
 * them in a non-scrolling list inside a ScrollView, along with the address, coupon or promotion
 * code, payment channel and price summary. Taps go through onViewClicked to CartCheckoutPresenter,
 * and public methods such as getDefaultAddressSuccess, setCouponApplied, setPromotionCodeApplied,
 * setPayChannel and updateSummary redraw each part from the data handed to them. Coupon and
 * promotion code are kept mutually exclusive by two flags that the setters update and the click
 * handler checks. Address and coupon picks come back through onActivityResult.
 */
package com.android.app.rego.goods.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.KeyBoardUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.recyclerview.UnScrollableLayoutManager;
import com.android.app.rego.common.widget.recyclerview.UnScrollableRecycleView;
import com.android.app.rego.goods.model.entity.address.ShipAddressBean;
import com.android.app.rego.goods.model.entity.cart.CartListViewGroup;
import com.android.app.rego.goods.model.entity.pref.CouponBean;
import com.android.app.rego.goods.presenter.CartCheckoutPresenter;
import com.android.app.rego.goods.view.adapter.CartCheckoutListViewAdapter;
import com.android.app.rego.goods.view.address.ShipAddressesActivity;
import com.android.app.rego.usercenter.view.info.CouponsActivity;

import java.util.List;

public class CartCheckoutActivity extends NavigationActivity {

    private static final String TAG = CartCheckoutActivity.class.getSimpleName();
    /**
     * Shared by the address picker and the coupon picker; onActivityResult tells their results
     * apart by the result_type extra, not by this code.
     */
    private static final int REQUEST_CODE = 0xff01;

    @Bind(R.id.tv_count) TextView tvCount;
    @Bind(R.id.tv_items_price) TextView tvItemsPrice;
    @Bind(R.id.tv_shipping_fee) TextView tvShippingFee;
    @Bind(R.id.v_cart_checkout_discount) LinearLayout vDiscount;
    @Bind(R.id.tv_discounted) TextView tvDiscounted;
    @Bind(R.id.tv_total_price) TextView tvTotalPrice;
    @Bind(R.id.v_cart_checkout_coupon_selector) View vCouponSelector;
    @Bind(R.id.tv_cart_checkout_coupon_desc) TextView tvCouponDesc;
    @Bind(R.id.et_promotion_code) EditText etPromotionCode;
    @Bind(R.id.iv_promotion_code_applied) ImageView ivPromotionCodeApplied;
    @Bind(R.id.tv_promotion_code_action_btn) TextView tvPromotionCodeActionBtn;
    @Bind(R.id.tv_checkout_btn) TextView tvCheckoutBtn;
    @Bind(R.id.v_cart_checkout_bottom) RelativeLayout vBillBottom;
    @Bind(R.id.tv_location_name) TextView tvLocationName;
    @Bind(R.id.tv_location_phone) TextView tvLocationPhone;
    @Bind(R.id.tv_location_address) TextView tvLocationAddress;
    @Bind(R.id.v_location) LinearLayout vLocation;
    @Bind(R.id.v_location_null) LinearLayout vLocationNull;
    //购物车列表
    @Bind(R.id.lv_bill) UnScrollableRecycleView rvCartListview;
    @Bind(R.id.scrollView) ScrollView scrollView;

    @Bind(R.id.iv_cart_checkout_pay_channel) ImageView ivPayChannelImage;
    @Bind(R.id.tv_cart_checkout_pay_channel) TextView tvPayChannelName;

    /**
     * Created in getIntentData; refresh needs it to be set.
     */
    CartCheckoutListViewAdapter mAdapter;
    CartCheckoutPresenter mPresenter;

    /**
     * Both flags mirror what the last setCouponApplied and setPromotionCodeApplied calls received;
     * onViewClicked reads them so that a coupon and a promotion code are never applied together.
     */
    private boolean couponApplied;
    private boolean promotionCodeApplied;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates into the container field inherited from NavigationActivity. Binding must follow
        // inflation so the ids exist, and initView must follow binding because it touches the
        // bound views.
        getLayoutInflater().inflate(R.layout.activity_cart_checkout, container);
        ButterKnife.bind(this);

        initView();
        // getIntentData calls mPresenter, so initPresenter must already have run by this point.
        getIntentData();
    }

    private void initView() {
        // The calls below reset every optional section to empty: no coupon, no promotion code, and
        // the pay channel hidden with -1.
        setTitleText("结算");
        setCouponApplied(null);
        setPromotionCodeApplied(null);
        setPayChannel(-1);
        showBack();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    private void getIntentData() {
        // Expects a serializable List<CartListViewGroup> under list_data. The same list reference
        // goes to both the presenter and the adapter, so any change made through the presenter
        // shows after refresh.
        @SuppressWarnings("unchecked") List<CartListViewGroup> list
            = (List<CartListViewGroup>) getIntent().getSerializableExtra(
            "list_data");
        mPresenter.setGroups(list);

        //设置RecyclerView布局
        rvCartListview.setLayoutManager(new UnScrollableLayoutManager(context));
        // The list sits inside scrollView, so nested scrolling is turned off and the outer
        // ScrollView does all the scrolling.
        rvCartListview.setNestedScrollingEnabled(false);

        //设置RecyclerView的适配器
        mAdapter = new CartCheckoutListViewAdapter(context, list, mPresenter);
        rvCartListview.setAdapter(mAdapter);
    }

    @Override protected void initPresenter() {
        mPresenter = new CartCheckoutPresenter(this);
        mPresenter.getDefaultAddress();//获取默认地址
    }

    @Override protected void onDestroy() {
        // The presenter is released before the base class's teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }

    @OnClick({
        R.id.tv_promotion_code_action_btn,
        R.id.tv_checkout_btn,

        R.id.v_location,
        R.id.v_location_null,

        R.id.v_cart_checkout_coupon_selector,
        R.id.et_promotion_code,

        R.id.v_cart_checkout_pay_channel_selector
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_promotion_code_action_btn:
                // The keyboard is hidden on every tap of the action button, even when nothing else
                // happens.
                KeyBoardUtil.hideKeyboardFocus(getContext(), etPromotionCode.getWindowToken());
                // The button works as a toggle. With a code applied, it discards that code.
                // Otherwise it applies the typed code, but only when no coupon is in use.
                if (promotionCodeApplied) {
                    mPresenter.discardPromotionCode();
                } else if (!couponApplied) {
                    String promotionCode = etPromotionCode.getText().toString().trim();
                    // Blank input is ignored without a message. A trimmed code of one to three
                    // characters, for example "AB1", shows an invalid-code toast and never reaches
                    // the presenter.
                    if (promotionCode.isEmpty()) return;
                    if (promotionCode.length() < 4) {
                        ToastUtil.shortToast(getContext(), "无效优惠码");
                        return;
                    }
                    mPresenter.applyPromotionCode(promotionCode);
                }
                break;

            case R.id.tv_checkout_btn:
                // Disabled before the request so that repeat taps cannot start a second checkout;
                // setCheckoutBtnEnabled is the way to turn it back on.
                tvCheckoutBtn.setEnabled(false);
                mPresenter.checkout();
                break;

            // Both the filled address card and the empty placeholder open the address list.
            case R.id.v_location:
            case R.id.v_location_null:
                startActivityForResult(new Intent(context, ShipAddressesActivity.class),
                    REQUEST_CODE);
                break;

            case R.id.v_cart_checkout_pay_channel_selector:
                mPresenter.popPayChannelSelector();
                break;

            case R.id.v_cart_checkout_coupon_selector:
                if (promotionCodeApplied) return; // 使用Promotion Code，不能选择优惠券
                Intent intent = new Intent(context, CouponsActivity.class);
                intent.putExtra("coupon_selection", true);
                // -1 is sent when no coupon is applied, because a primitive long extra cannot hold
                // null. The picker also receives the current cart request built by the presenter.
                Long couponId = mPresenter.getAppliedCouponId();
                intent.putExtra("coupon_id", couponId == null ? -1L : couponId.longValue());
                intent.putExtra("extra", mPresenter.getCartCheckoutRequestWithItems());
                startActivityForResult(intent, REQUEST_CODE);
                break;

            case R.id.et_promotion_code:
                // Scrolls the list to its last adapter position, which relies on the adapter set
                // in getIntentData.
                rvCartListview.scrollToPosition(rvCartListview.getAdapter().getItemCount() - 1);
                break;

            default:
                break;
        }
    }

    public void getDefaultAddressSuccess(ShipAddressBean addr) {
        // A null address shows the placeholder instead of the card. The two views always toggle
        // together, so exactly one of them is visible.
        if (addr == null) {
            vLocationNull.setVisibility(View.VISIBLE);
            vLocation.setVisibility(View.GONE);
        } else {
            vLocationNull.setVisibility(View.GONE);
            vLocation.setVisibility(View.VISIBLE);

            tvLocationAddress.setText(addr.getFullAddress());
            tvLocationName.setText(addr.getName());
            tvLocationPhone.setText(addr.getMobile());
        }
    }

    /**
     * Returns the context field inherited from the base class; the keyboard and toast helpers use
     * it.
     */
    public Context getContext() {
        return context;
    }

    /**
     * A non-null coupon shows its description, locks the promotion-code input and action button,
     * and clears any typed code; null unlocks them. The coupon selector itself is not changed
     * here.
     */
    public void setCouponApplied(CouponBean couponBean) {
        couponApplied = couponBean != null;
        tvCouponDesc.setText(couponApplied ? couponBean.getDescription() : "");
        etPromotionCode.setEnabled(!couponApplied);
        etPromotionCode.setHint(couponApplied ? "不可用" : "优惠码*");
        tvPromotionCodeActionBtn.setEnabled(!couponApplied);
        if (couponApplied) etPromotionCode.setText("");
    }

    /**
     * A non-null description marks a promotion code as active. The coupon selector is disabled,
     * its description shows the unavailable text, the button switches to its discard label and the
     * applied icon appears. The action button stays enabled so the same button can discard the
     * code. Null reverses all of this and clears the input, and the description text itself is
     * never displayed.
     */
    public void setPromotionCodeApplied(String description) {
        promotionCodeApplied = description != null;
        vCouponSelector.setEnabled(!promotionCodeApplied);
        tvCouponDesc.setText(promotionCodeApplied ? "不可用" : "");
        etPromotionCode.setEnabled(!promotionCodeApplied);
        tvPromotionCodeActionBtn.setText(promotionCodeApplied ? "放弃" : "加入");
        ivPromotionCodeApplied.setVisibility(promotionCodeApplied ? View.VISIBLE : View.GONE);
        if (!promotionCodeApplied) etPromotionCode.setText("");
    }

    /**
     * Any negative value hides both pay-channel views. 0 shows the Alipay icon and name, and 1 the
     * WeChat Pay ones. Any other non-negative value makes the views visible but leaves their image
     * and text as they were.
     */
    public void setPayChannel(int payChannel) {
        if (payChannel > -1) {
            ivPayChannelImage.setVisibility(View.VISIBLE);
            tvPayChannelName.setVisibility(View.VISIBLE);

            if (payChannel == 0) {
                ivPayChannelImage.setImageResource(R.drawable.icon_pay_ali);
                tvPayChannelName.setText("支付宝");
            } else if (payChannel == 1) {
                ivPayChannelImage.setImageResource(R.drawable.icon_pay_wechat);
                tvPayChannelName.setText("微信支付");
            }
        } else {
            ivPayChannelImage.setVisibility(View.GONE);
            tvPayChannelName.setVisibility(View.GONE);
        }
    }

    public void updateSummary(CartListViewGroup.Summary summary) {
        tvCount.setText(String.valueOf(summary.itemCount));
        tvItemsPrice.setText(CurrencyUtils.cnyStr(summary.itemAmount));
        tvShippingFee.setText(CurrencyUtils.cnyStr(summary.shippingFee));
        // The discount row appears only for a positive discount; zero or a negative value hides
        // it.
        if (summary.discounted > 0) {
            vDiscount.setVisibility(View.VISIBLE);
            tvDiscounted.setText(CurrencyUtils.cnyStr(summary.discounted));
        } else {
            vDiscount.setVisibility(View.GONE);
        }
        tvTotalPrice.setText(CurrencyUtils.cnyStr(summary.itemAmount + summary.shippingFee));
    }

    public void setCheckoutBtnEnabled(boolean enabled) {
        tvCheckoutBtn.setEnabled(enabled);
    }

    /**
     * Redraws every row; requires mAdapter to have been created in getIntentData.
     */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) return;

        String resultType = data.getStringExtra("result_type");
        // A switch on a null String throws, so a missing result_type becomes empty and matches
        // neither case.
        if (resultType == null) resultType = "";
        switch (resultType) {
            case "ShipAddress":
                // Forwarded only when the extra is present, so a result without data leaves the
                // current address in place.
                if (data.hasExtra("address_data")) {
                    mPresenter.setCurrentAddress(data.getParcelableExtra("address_data"));
                }
                break;

            case "Coupon":
                // Same guard for the coupon: a result without coupon_data keeps whatever coupon
                // state is already applied.
                if (data.hasExtra("coupon_data")) {
                    mPresenter.applyCoupon(data.getParcelableExtra("coupon_data"));
                }
                break;
        }
    }

    /**
     * Exposes this screen as an AppCompatActivity for callers that need that type.
     */
    public AppCompatActivity getActivity() {
        return this;
    }
}
