/*
 * Binds the views of the refund-application screen to the fields of an OrderRefundCommitActivity
 * and routes their clicks to it. bind looks up each view by resource id in the given source, casts
 * it to the field's type and stores it on the target. For the clickable views it also installs a
 * click listener that forwards to target.onViewClicked, so one method on the activity handles
 * every tap. unbind clears the same fields, so the target should not use them after it has run.
 */
package com.android.app.rego.goods.view.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

/**
 * The type bound T lets the same binder serve OrderRefundCommitActivity or a subclass, since only
 * the fields and onViewClicked declared on that class are touched.
 */
public class OrderRefundCommitActivity$$ViewBinder<T extends com.android.app.rego.goods.view.order.OrderRefundCommitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView throws if the id is absent from source, and castView
   * throws if the view cannot be cast to the field's type. The quoted description string only
   * feeds those error messages. The layout must therefore contain every listed id before bind
   * runs.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just found,
    // so a lookup and its listener must stay paired in this order.
    View view;
    view = finder.findRequiredView(source, R.id.iv_commodity_picture, "field 'ivCommodityPicture'");
    target.ivCommodityPicture = finder.castView(view, R.id.iv_commodity_picture, "field 'ivCommodityPicture'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvCommodityName'");
    target.tvCommodityName = finder.castView(view, R.id.tv_commodity_name, "field 'tvCommodityName'");
    view = finder.findRequiredView(source, R.id.tv_commodity_desc, "field 'tvCommodityDesc'");
    target.tvCommodityDesc = finder.castView(view, R.id.tv_commodity_desc, "field 'tvCommodityDesc'");
    view = finder.findRequiredView(source, R.id.tv_commodity_amount, "field 'tvCommodityAmount'");
    target.tvCommodityAmount = finder.castView(view, R.id.tv_commodity_amount, "field 'tvCommodityAmount'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason_label, "field 'tvRefundReasonLabel'");
    target.tvRefundReasonLabel = finder.castView(view, R.id.tv_refund_reason_label, "field 'tvRefundReasonLabel'");
    // The reason text view is both stored and made clickable, and its description names both uses
    // so an error can point at either.
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason' and method 'onViewClicked'");
    target.tvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'tvRefundReason'");
    // DebouncingOnClickListener is ButterKnife's click listener that drops a rapid repeat tap
    // while an earlier one is still being handled, which limits double taps such as a second
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_count_label, "field 'tvRefundCountText'");
    target.tvRefundCountText = finder.castView(view, R.id.tv_refund_count_label, "field 'tvRefundCountText'");
    // The minus and plus buttons around the quantity field both go to onViewClicked, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.num_sub, "field 'numLes' and method 'onViewClicked'");
    target.numLes = finder.castView(view, R.id.num_sub, "field 'numLes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_quantity, "field 'tvCartNum'");
    target.tvCartNum = finder.castView(view, R.id.tv_item_quantity, "field 'tvCartNum'");
    view = finder.findRequiredView(source, R.id.num_add, "field 'numAdd' and method 'onViewClicked'");
    target.numAdd = finder.castView(view, R.id.num_add, "field 'numAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_amount_label, "field 'tvRefundAmountText'");
    target.tvRefundAmountText = finder.castView(view, R.id.tv_refund_amount_label, "field 'tvRefundAmountText'");
    view = finder.findRequiredView(source, R.id.tv_refund_amount_max, "field 'tvRefundAmountMoney'");
    target.tvRefundAmountMoney = finder.castView(view, R.id.tv_refund_amount_max, "field 'tvRefundAmountMoney'");
    view = finder.findRequiredView(source, R.id.et_refund_amount, "field 'etRefundAmount'");
    target.etRefundAmount = finder.castView(view, R.id.et_refund_amount, "field 'etRefundAmount'");
    view = finder.findRequiredView(source, R.id.tv_refund_desc_label, "field 'tvRefundDescText'");
    target.tvRefundDescText = finder.castView(view, R.id.tv_refund_desc_label, "field 'tvRefundDescText'");
    view = finder.findRequiredView(source, R.id.et_refund_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_refund_desc, "field 'etDesc'");
    // The four image slots share the same handler, so tapping any slot opens the same picker.
    view = finder.findRequiredView(source, R.id.iv_refund_image_1, "field 'ivRefundImage1' and method 'onViewClicked'");
    target.ivRefundImage1 = finder.castView(view, R.id.iv_refund_image_1, "field 'ivRefundImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refund_image_2, "field 'ivRefundImage2' and method 'onViewClicked'");
    target.ivRefundImage2 = finder.castView(view, R.id.iv_refund_image_2, "field 'ivRefundImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refund_image_3, "field 'ivRefundImage3' and method 'onViewClicked'");
    target.ivRefundImage3 = finder.castView(view, R.id.iv_refund_image_3, "field 'ivRefundImage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refund_image_4, "field 'ivRefundImage4' and method 'onViewClicked'");
    target.ivRefundImage4 = finder.castView(view, R.id.iv_refund_image_4, "field 'ivRefundImage4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The submit button is the last view bound, and its clicks lead to the activity's form checks
    // and submission.
    view = finder.findRequiredView(source, R.id.tv_refund_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_refund_commit, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls each field bound above so the activity no longer holds references to the views; the
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivCommodityPicture = null;
    target.tvCommodityName = null;
    target.tvCommodityDesc = null;
    target.tvCommodityAmount = null;
    target.tvRefundReasonLabel = null;
    target.tvRefundReason = null;
    target.tvRefundCountText = null;
    target.numLes = null;
    target.tvCartNum = null;
    target.numAdd = null;
    target.tvRefundAmountText = null;
    target.tvRefundAmountMoney = null;
    target.etRefundAmount = null;
    target.tvRefundDescText = null;
    target.etDesc = null;
    target.ivRefundImage1 = null;
    target.ivRefundImage2 = null;
    target.ivRefundImage3 = null;
    target.ivRefundImage4 = null;
    target.tvCommit = null;
  }
}
