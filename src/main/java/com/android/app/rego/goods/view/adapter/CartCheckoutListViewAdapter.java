/*
 * Flattens brand groups into one list in which each CartListViewGroup is followed by its items.
 * Groups are drawn as brand headers showing the shipper and shipping fee, and items as commodity
 * rows showing price, size and quantity. Tapping a header's shipper label passes that group to the
 * presenter's shipper selector. Binding a header also writes the displayed shipper's id back into
 * the group, so the group model changes as a side effect of display.
 */
package com.android.app.rego.goods.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.app.rego.R;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.DrawableUtils;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.goods.model.entity.cart.CartListViewGroup;
import com.android.app.rego.goods.model.entity.cart.CartShippingBean;
import com.android.app.rego.goods.presenter.CartCheckoutPresenter;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CartCheckoutListViewAdapter extends CommonRecyclerAdapter<Object> {
    private final Context context;
    private final CartCheckoutPresenter presenter;
    private final Drawable rightMoreDrawable;

    public CartCheckoutListViewAdapter(@NonNull Context context, List<CartListViewGroup> list, CartCheckoutPresenter presenter) {
        // The flattened list is built by a static method because it must exist before the
        // superclass constructor runs, when instance fields are not yet set.
        super(context, R.layout.adapter_cart_checkout_commodity_item, mixinElements(list));
        this.context = context;
        this.presenter = presenter;
        rightMoreDrawable = DrawableUtils.drawable(context, R.drawable.icon_right);
    }

    /**
     * Keeps the groups' order. For G1 with items a and b and G2 with item c, the result is [G1, a,
     * b, G2, c].
     */
    private static List<Object> mixinElements(List<CartListViewGroup> list) {
        List<Object> result = new ArrayList<>();
        for (CartListViewGroup group : list) {
            result.add(group);
            result.addAll(group.items);
        }
        return result;
    }

    @Override
    public int getLayoutResId(Object o, int i) {
        if (o instanceof CartListViewGroup) {
            return R.layout.adapter_brand_header_item;
        } else if (o instanceof CartListViewGroup.Item) {
            return R.layout.adapter_cart_checkout_commodity_item;
        }
        // Any other element type throws, so the list may hold only groups and their items.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onUpdate(BaseAdapterHelper baseAdapterHelper, final Object o, int i) {
        if (o instanceof CartListViewGroup) {
            initGroupHeaderView(baseAdapterHelper, (CartListViewGroup) o, i);
        } else if (o instanceof CartListViewGroup.Item) {
            initCommodityView(baseAdapterHelper, (CartListViewGroup.Item) o);
        }
    }

    private void initGroupHeaderView(BaseAdapterHelper baseAdapterHelper, CartListViewGroup item, final int i) {
        ImageLoadUtil.loadImage(context, item.brandBean.getLogo(), baseAdapterHelper.getView(R.id.iv_brand_logo));
        baseAdapterHelper.setVisible(R.id.cb_cart_group_header, View.GONE);
        baseAdapterHelper.setText(R.id.tv_brand_name, item.getSummary(false).itemCount + "项商品配送自" + item.brandBean.getBrandName());
        baseAdapterHelper.setVisible(R.id.v_free_shipping_barrier, View.GONE);

        List<CartShippingBean> activeShippers = item.getShippers(true);
        // With no active shippers, the picker is hidden, the fixed label saying the shipper cannot
        // be changed is shown, and the fee is shown as zero.
        if (activeShippers.isEmpty()) {
            baseAdapterHelper.setVisible(R.id.tv_select_shipper, View.GONE);
            baseAdapterHelper.setVisible(R.id.tv_cannot_change_shipper, View.VISIBLE);
            baseAdapterHelper.setText(R.id.tv_brand_desc, "运费：" + CurrencyUtils.cnyStr(0L));
        } else {
            baseAdapterHelper.setVisible(R.id.tv_cannot_change_shipper, View.GONE);
            TextView tvShipper = baseAdapterHelper.getView(R.id.tv_select_shipper);
            tvShipper.setVisibility(View.VISIBLE);
            // Whatever shipper is picked for the stored id is written back, so the group's
            // selectedProviderGroupId always matches the shipper on screen.
            CartShippingBean selectedShipper = CartListViewGroup.getSelectedShipper(activeShippers, item.selectedProviderGroupId);
            item.selectedProviderGroupId = selectedShipper.providerGroupId;
            tvShipper.setText(selectedShipper.name);
            // The arrow only appears when there is more than one active shipper to choose from.
            // With a single shipper the label is still clickable.
            tvShipper.setCompoundDrawables(null, null, activeShippers.size() > 1 ? rightMoreDrawable : null, null);
            tvShipper.setOnClickListener(shippingListener);
            // The tag carries the group to the single shared listener, which serves every header
            // row.
            tvShipper.setTag(item);
            baseAdapterHelper.setText(R.id.tv_brand_desc, "运费：" + CurrencyUtils.cnyStr(selectedShipper.cost));
        }
    }

    private final View.OnClickListener shippingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.popShipperSelector((CartListViewGroup) v.getTag());
        }
    };

    private void initCommodityView(BaseAdapterHelper baseAdapterHelper, final CartListViewGroup.Item item) {
        baseAdapterHelper.setText(R.id.tv_cart_item_brand_name, item.getGroup().brandBean.getBrandName());
        baseAdapterHelper.setText(R.id.tv_cart_item_commodity_name, item.commodity.getCommodityName());
        // Shows the discounted price when it is present and the original price otherwise.
        baseAdapterHelper.setText(R.id.tv_cart_item_commodity_price, item.commodity.getDiscountedPrice() != null
                ? CurrencyUtils.cnyStr(item.commodity.getDiscountedPrice())
                : CurrencyUtils.cnyStr(item.commodity.getOriginalPrice()));
        ImageLoadUtil.loadImage(context, item.commodity.getPicUrl(), baseAdapterHelper.getView(R.id.iv_cart_item_picture));
        baseAdapterHelper.setText(R.id.tv_cart_item_sku, "尺码:  " + item.skuQuantity.sku);
        baseAdapterHelper.setText(R.id.tv_item_quantity, "x" + item.skuQuantity.quantity);
    }
}
