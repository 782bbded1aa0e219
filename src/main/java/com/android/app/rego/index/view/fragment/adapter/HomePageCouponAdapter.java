/*
 * Binds one coupon per row, showing its type, amount, threshold and validity range. Rows for
 * coupons the user already owns are disabled and show an owned badge. Unowned rows report taps to
 * the CouponClickCallback given at construction, passing the coupon id. The adapter never changes
 * the owned state itself.
 */
package com.android.app.rego.index.view.fragment.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.app.rego.R;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.goods.model.entity.pref.CouponBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomePageCouponAdapter extends CommonRecyclerAdapter<CouponBean> {

    /**
     * Receives the coupon id when an unowned coupon row is tapped; the adapter does nothing else
     * on tap.
     */
    public interface CouponClickCallback {
        void onCouponClicked(long couponId);
    }

    private final CouponClickCallback callback;

    public HomePageCouponAdapter(@NonNull Context context, @NonNull CouponClickCallback callback) {
        super(context, R.layout.adapter_get_coupon_item);
        this.callback = callback;
    }

    public HomePageCouponAdapter(@NonNull Context context, @NonNull CouponClickCallback callback, List<CouponBean> list) {
        super(context, R.layout.adapter_get_coupon_item, list);
        this.callback = callback;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CouponBean coupon, int position) {
        // A null owned flag counts as not owned, because only Boolean.TRUE matches.
        boolean owned = Boolean.TRUE.equals(coupon.owned);
        // The row and the type label are enabled or disabled on every bind, and the badge is shown
        // or hidden, so a recycled row never keeps the previous coupon's owned look.
        helper.getView().setEnabled(!owned);
        helper.getView(R.id.tv_coupon_type).setEnabled(!owned);
        helper.getView(R.id.iv_coupon_owned).setVisibility(owned ? View.VISIBLE : View.GONE);
        // Type 0 is an amount-off coupon whose threshold and deduction are both money amounts;
        // every other type is treated as a percentage coupon.
        if (coupon.type == 0) {
            helper.setText(R.id.tv_coupon_type, "满减券");
            helper.setText(R.id.tv_symbol, "￥");
            helper.setText(R.id.tv_barrier, "满" + CurrencyUtils.cnyStrWithoutSymbol(coupon.barrier) + "可用");
            helper.setText(R.id.tv_deduction, CurrencyUtils.cnyStrWithoutSymbol(coupon.deduction));
        } else {
            helper.setText(R.id.tv_coupon_type, "折扣券");
            helper.setText(R.id.tv_symbol, "—");
            // A percentage coupon may have no threshold: a barrier of zero or less leaves the
            // label empty. The deduction is printed as is, so 85 becomes "85%".
            helper.setText(R.id.tv_barrier, coupon.barrier <= 0 ? "" : "满" + CurrencyUtils.cnyStrWithoutSymbol(coupon.barrier) + "可用");
            helper.setText(R.id.tv_deduction, coupon.deduction + "%");
        }
        // Timestamps are in seconds, so they are multiplied by 1000 to get the milliseconds Date
        // expects; the 1000L keeps the product in long arithmetic.
        DateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        helper.setText(R.id.tv_expiration, DATE_FORMATTER.format(new Date(coupon.startTimestamp * 1000L)) +
                " - " + DATE_FORMATTER.format(new Date(coupon.endTimestamp * 1000L)));
        // Owned coupons get no new listener; because their row is disabled, it does not report
        // clicks.
        if (!owned) {
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onCouponClicked(coupon.id);
                }
            });
        }
    }
}
