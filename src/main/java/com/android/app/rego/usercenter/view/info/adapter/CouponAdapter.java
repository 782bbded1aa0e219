/*
 * Binds coupons into list rows. An entry whose id is null becomes a footer row with a more-coupons
 * button, and every other entry becomes a coupon card. For a card, onUpdate fills its texts, then
 * sets its look, then attaches its listeners; later steps overwrite some of what earlier ones set,
 * so the order matters. An optional delegate chooses between selection mode, where usable cards
 * can be picked and one shows as selected, and view mode, where each card can expand its
 * restrictions and has a use button. Each card's expanded state lives in a map keyed by coupon id,
 * which outlives row reuse and is emptied by clear.
 */
package com.android.app.rego.usercenter.view.info.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.app.rego.R;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.DrawableUtils;
import com.android.app.rego.goods.model.entity.pref.CouponBean;
import com.android.app.rego.usercenter.view.info.widget.CouponBackgroundDrawable;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * 优惠券适配器
 */
public class CouponAdapter extends CommonRecyclerAdapter<CouponBean> {

    /**
     * Supplied by the host; while it is null the adapter behaves as in view mode and no click
     * reaches anyone.
     */
    public interface Delegate {
        boolean isSelectionMode();

        Long getSelectedCouponId();

        void onCouponSelected(CouponBean coupon);
        
        void onMoreCouponsButtonClicked();
    }

    public CouponAdapter(@NonNull Context context) {
        super(context);
        init();
    }

    public CouponAdapter(@NonNull Context context, int layoutResId) {
        super(context, layoutResId);
        init();
    }

    public CouponAdapter(@NonNull Context context, int layoutResId, List<CouponBean> dataSet) {
        super(context, layoutResId, dataSet);
        init();
    }

    /**
     * The two arrow icons are loaded once per adapter and shared by every card's collapse
     * indicator.
     */
    private void init() {
        iconUp = DrawableUtils.drawable(getContext(), R.drawable.icon_up);
        iconDown = DrawableUtils.drawable(getContext(), R.drawable.icon_down);
    }

    public Delegate delegate;

    /**
     * Entries are written only by the restriction toggle and removed only by clear.
     */
    private final Map<Long, Boolean> couponExpanded =
            /* coupon id -> boolean */
            new HashMap<>();

    private Drawable iconUp;
    private Drawable iconDown;

    @Override
    public void clear() {
        // Expanded states are dropped with the data, so coupons loaded afterwards start collapsed.
        super.clear();
        couponExpanded.clear();
    }

    @Override
    public int getLayoutResId(CouponBean item, int position) {
        // A null id marks the footer entry, so this method and onUpdate branch on the same test.
        return item.id == null ? R.layout.adapter_more_coupon_item : R.layout.adapter_coupon_item;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CouponBean coupon, int position) {
        if (coupon.id == null) {
            // 更多优惠券footer
            helper.setOnClickListener(R.id.tv_more_coupons, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onMoreCouponsButtonClicked();
                    }
                }
            });
        } else {
            // A fresh holder, with its own background drawable, is built for every bind.
            final CouponItemHolder holder = new CouponItemHolder(helper);

            setupInfo(coupon, holder);
            setupStyle(coupon, holder);
            setupListener(coupon, holder);
        }
    }

    private void setupInfo(CouponBean coupon, CouponItemHolder holder) {
        // Type 0 is shown as an amount-off coupon with a yuan sign and a currency amount, and any
        // other type as a percentage.
        holder.tvCouponType.setText(coupon.type == 0 ? "满减券" : "折扣券");

        holder.tvSymbol.setText(coupon.type == 0 ? "￥" : "—");
        holder.tvDeduction.setText(coupon.type == 0 ? CurrencyUtils.cnyStrWithoutSymbol(coupon.deduction) : coupon.deduction + "%");
        holder.tvBarrier.setEnabled(true);
        holder.tvBarrier.setText(coupon.barrier <= 0 ? "满0元可用" : "满" + CurrencyUtils.cnyStrWithoutSymbol(coupon.barrier) + "可用");
        holder.tvDescription.setText(coupon.getDescription());

        DateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        // Timestamps are in seconds and are scaled to milliseconds for Date.
        String start = formatter.format(new Date(coupon.startTimestamp * 1000));
        String expire = formatter.format(new Date(coupon.expiredAt * 1000));
        if (coupon.expired) {
            holder.tvExpiration.setText(expire + "到期");
            holder.tvTimeRemaining.setText("已过期");
        } else if (coupon.started) {
            holder.tvExpiration.setText(expire + "到期");
            // Both the hour and the minute counts are floored and then raised by one. For 5400
            // seconds left, hours are 2 and minutes 91, giving two hours; for 3000 seconds, hours
            // are 1 and minutes 51, giving 51 minutes; for 100000 seconds, hours are 28, giving
            // one day; at 48 hours or more nothing is shown.
            long remainingHours = TimeUnit.SECONDS.toHours(coupon.timeRemaining) + 1; // 向上取整
            String remaining = "";
            if (remainingHours < 48) {
                long remainingMinutes = TimeUnit.SECONDS.toMinutes(coupon.timeRemaining) + 1; // 向上取整
                if (remainingMinutes < 60) {
                    remaining = "仅剩" + remainingMinutes + "分钟";
                } else if (remainingHours >= 24) {
                    remaining = "仅剩1天";
                } else {
                    remaining = "仅剩" + remainingHours + "小时";
                }
            }
            holder.tvTimeRemaining.setText(remaining);
        } else {
            // A coupon that has not yet started shows its validity range instead of a countdown.
            holder.tvExpiration.setText(start + " ~ " + expire);
            holder.tvTimeRemaining.setText("");
        }

        // This summary is replaced again in setupStyle in both modes.
        holder.tvRestrictionSummary.setText(coupon.excludeDiscounted ? "仅限购买正价商品使用" : "全场通用");

        if (coupon.excludeBrandNames == null || coupon.excludeBrandNames.isEmpty()) {
            holder.tvRestrictedBrands.setText("品牌：无");
        } else {
            holder.tvRestrictedBrands.setText("品牌：" + StringUtils.join(coupon.excludeBrandNames, "、"));
        }

        holder.tvRestrictedCommodities.setText(coupon.excludeDiscounted ? "商品：折扣商品" : "商品：无");
    }

    private void setupStyle(CouponBean coupon, CouponItemHolder holder) {
        final boolean selectionMode = isSelectionMode();

        // The dash lines are disabled only for an unusable coupon in selection mode.
        holder.vVerticalDashLine.setEnabled(!selectionMode || coupon.usable);
        holder.vHorizontalDashLine.setEnabled(!selectionMode || coupon.usable);

        CouponBackgroundDrawable.Style style;

        if (selectionMode) { // selection mode

            // Coupon ids are non-null here, so a null selected id simply matches no card.
            holder.ivSelected.setVisibility(coupon.id.equals(getSelectedCouponId()) ? View.VISIBLE : View.GONE);
            holder.vUseBtn.setVisibility(View.GONE);

            holder.tvCouponType.setEnabled(coupon.usable);

            holder.ivCollapseIndicator.setVisibility(View.GONE);
            holder.vRestriction.setVisibility(View.GONE);
            holder.drawable.disabled = !coupon.usable;
            // An unusable coupon keeps the bottom part to say why it cannot be picked, while a
            // usable one shows the plain card without it.
            if (!coupon.usable) {
                style = CouponBackgroundDrawable.Style.COLLAPSED;
                holder.vBottomPart.setVisibility(View.VISIBLE);
                holder.tvRestrictionSummary.setText("购买的商品不符合优惠券使用的条件");
            } else {
                style = CouponBackgroundDrawable.Style.PLAIN;
                holder.vBottomPart.setVisibility(View.GONE);
                holder.tvRestrictionSummary.setText("");
            }
        } else { // view mode

            holder.ivSelected.setVisibility(View.GONE);
            holder.vUseBtn.setVisibility(View.VISIBLE);

            holder.tvCouponType.setEnabled(true);

            holder.ivCollapseIndicator.setVisibility(View.VISIBLE);
            holder.drawable.disabled = false;

            // A missing map entry reads as false, so cards start collapsed.
            final boolean expanded = Boolean.TRUE.equals(couponExpanded.get(coupon.id));

            if (expanded) {
                style = CouponBackgroundDrawable.Style.EXPANDED;
                holder.ivCollapseIndicator.setImageDrawable(iconUp);
                holder.vRestriction.setVisibility(View.VISIBLE);
            } else {
                style = CouponBackgroundDrawable.Style.COLLAPSED;
                holder.ivCollapseIndicator.setImageDrawable(iconDown);
                holder.vRestriction.setVisibility(View.GONE);
            }

            holder.tvRestrictionSummary.setText(coupon.excludeDiscounted ? "仅限购买正价商品使用" : "全场通用");
        }

        // The chosen style and disabled flag live on this holder's drawable, which is set as the
        // card background each time the style is recomputed.
        holder.drawable.style = style;
        holder.vRoot.setBackground(holder.drawable);
    }

    private void setupListener(final CouponBean coupon, final CouponItemHolder holder) {
        final boolean selectionMode = isSelectionMode();

        if (selectionMode) {
            // Unusable coupons get no listener, so tapping them selects nothing.
            holder.vRoot.setOnClickListener(!coupon.usable ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onCouponSelected(coupon);
                    }
                }
            });
        } else {
            holder.vRestrictionToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored state and restyles only this card, without notifying the
                    // adapter.
                    boolean expanded = !Boolean.TRUE.equals(couponExpanded.get(coupon.id));
                    couponExpanded.put(coupon.id, expanded);
                    setupStyle(coupon, holder);
                }
            });

            // This runs after setupStyle, which showed the button unconditionally in view mode, so
            // unusable coupons end up without it.
            holder.vUseBtn.setVisibility(coupon.usable ? View.VISIBLE : View.GONE);
            holder.vUseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onCouponSelected(coupon);
                    }
                }
            });
        }
    }

    /**
     * No delegate means view mode.
     */
    private boolean isSelectionMode() {
        return delegate != null && delegate.isSelectionMode();
    }

    private Long getSelectedCouponId() {
        return delegate == null ? null : delegate.getSelectedCouponId();
    }
}
