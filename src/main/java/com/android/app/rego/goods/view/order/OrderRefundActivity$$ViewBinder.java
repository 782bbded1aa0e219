/*
 * Binds the six views of the after-sale choice screen onto OrderRefundActivity's fields, and nulls
 * them on unbind. Each lookup is required, and each result is cast to the field's declared type.
 */
package com.android.app.rego.goods.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class OrderRefundActivity$$ViewBinder<T extends OrderRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. A missing id makes findRequiredView throw with the quoted field
    // name in its message.
    View view;
    view = finder.findRequiredView(source, R.id.iv_commodity_picture, "field 'ivCommodityPicture'");
    target.ivCommodityPicture = finder.castView(view, R.id.iv_commodity_picture, "field 'ivCommodityPicture'");
    view = finder.findRequiredView(source, R.id.tv_commodity_desc, "field 'tvGoodsDesc'");
    target.tvGoodsDesc = finder.castView(view, R.id.tv_commodity_desc, "field 'tvGoodsDesc'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_commodity_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_commodity_amount, "field 'tvGoodsRealAmount'");
    target.tvGoodsRealAmount = finder.castView(view, R.id.tv_commodity_amount, "field 'tvGoodsRealAmount'");
    view = finder.findRequiredView(source, R.id.v_to_refund, "field 'vToRefund'");
    // castView yields the RelativeLayout type declared on the target field.
    target.vToRefund = finder.castView(view, R.id.v_to_refund, "field 'vToRefund'");
    view = finder.findRequiredView(source, R.id.iv_refund_brand_logo, "field 'ivBrandLogo'");
    target.ivBrandLogo = finder.castView(view, R.id.iv_refund_brand_logo, "field 'ivBrandLogo'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields that bind assigned.
    target.ivCommodityPicture = null;
    target.tvGoodsDesc = null;
    target.tvGoodsName = null;
    target.tvGoodsRealAmount = null;
    target.vToRefund = null;
    target.ivBrandLogo = null;
  }
}
