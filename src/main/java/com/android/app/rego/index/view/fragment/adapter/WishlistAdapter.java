/*
 * Shows the wishlist, where each item is either a CommodityBean or a placeholder for the empty
 * state. A commodity row shows brand, name, new-arrival badge, picture and prices. A discounted
 * item also shows the struck-through original price and a percentage badge. Tapping the row opens
 * the commodity detail, while the close icon asks WishlistPresenter to remove the item. The
 * placeholder's explore button posts a MainTabEvent carrying MainActivity.INDEX on the default
 * EventBus.
 */
package com.android.app.rego.index.view.fragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.index.presenter.WishlistPresenter;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.index.view.eventbus.MainTabEvent;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WishlistAdapter extends CommonRecyclerAdapter<Object> {

    private Context context;

    private WishlistPresenter presenter;

    public WishlistAdapter(@NonNull Context context, List<Object> list, WishlistPresenter presenter) {
        super(context, R.layout.adapter_commodity_list_item, list);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getLayoutResId(Object item, int position) {
        // Any non-commodity item, whatever its type, gets the empty-state layout.
        if (item instanceof CommodityBean) {
            return R.layout.adapter_commodity_list_item;
        } else {
            return R.layout.adapter_wishlist_no_data;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Object item, int position) {
        if (item instanceof CommodityBean) {
            final CommodityBean data = (CommodityBean)item;
            helper.setText(R.id.tv_brand_name, data.brandName);
            helper.setText(R.id.tv_commodity_name, data.commodityName);
            // A null newArrival hides the badge; only Boolean.TRUE shows it.
            helper.setVisible(R.id.iv_new_arrival, Boolean.TRUE.equals(data.newArrival));
            TextView tvFinalPrice = helper.getView(R.id.tv_final_price);
            TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
            TextView tvDiscountPercentage = helper.getView(R.id.tv_discount_percentage);
            // Strike-through is OR'd into the existing paint flags, which keeps the others. It is
            // applied on every bind, even when the original price ends up hidden.
            int origPaintFlags = tvOriginalPrice.getPaintFlags();
            origPaintFlags = origPaintFlags | Paint.STRIKE_THRU_TEXT_FLAG;
            tvOriginalPrice.setPaintFlags(origPaintFlags);
            // A non-null discountedPrice selects the sale look: a percentage badge, the first
            // opaque ARGB color and the visible original price. Otherwise the original price is
            // shown as the final price.
            if (data.discountedPrice != null) {
                tvDiscountPercentage.setText("-" + data.getDiscountPercentage() + "%");
                tvFinalPrice.setText(CurrencyUtils.cnyStr(data.discountedPrice));
                tvFinalPrice.setTextColor(0xffee9536);
                tvOriginalPrice.setText(CurrencyUtils.cnyStr(data.originalPrice));
                tvOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                // Every field the other branch sets is reset here, so a recycled row never keeps
                // an earlier row's sale state.
                tvDiscountPercentage.setText("");
                tvFinalPrice.setText(CurrencyUtils.cnyStr(data.originalPrice));
                tvFinalPrice.setTextColor(0xff212121);
                tvOriginalPrice.setVisibility(View.GONE);
            }
            // The collected icon is drawn as a close icon, making it the remove control for this
            // row.
            helper.setImageResource(R.id.iv_collected, R.drawable.icon_close);
            ImageLoadUtil.loadImage(context, data.picUrl, helper.getView(R.id.iv_commodity_picture));
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the base class's getContext() rather than the context field; both come
                    // from the constructor argument.
                    IntentHelper.toCommodityDetail(getContext(), data.commodityId);
                }
            });
            helper.getView(R.id.iv_collected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal goes through the presenter; this adapter does not drop the row from
                    // its own list.
                    presenter.deleteFromWishList(data.commodityId);
                }
            });
        } else {
            helper.getView(R.id.tv_explore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder row reacts only through its explore button, not through the
                    // row itself.
                    EventBus.getDefault().post(new MainTabEvent(MainActivity.INDEX));
                }
            });
        }
    }
}
