/*
 * Wires each view field of OrderDetailActivity to its widget in the inflated layout, and clears
 * those fields again. bind looks up each id through the ButterKnife Finder in the given source. It
 * then either casts the view to the field's declared type or, for the four fields typed View,
 * assigns it unchanged. unbind sets the same 27 fields back to null. Every lookup is required, so
 * a layout that lacks one of these ids fails during bind instead of leaving a null field behind.
 * This means bind can only run once the layout has been inflated.
 */
package com.android.app.rego.goods.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.widget.recyclerview.UnScrollableRecycleView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, such as the activity handed to ButterKnife.bind. The
   * quoted text after each id only names the field in the error raised when the view is missing or
   * has the wrong class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view. findRequiredView fetches the view by id, and castView
    // converts it to the field's type. A widget of another class therefore fails here, and the
    // field name appears in the message.
    view = finder.findRequiredView(source, R.id.iv_order_detail_brand_logo, "field 'ivOrderDetailBrandLogo'");
    target.ivOrderDetailBrandLogo = finder.castView(view, R.id.iv_order_detail_brand_logo, "field 'ivOrderDetailBrandLogo'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_brand_name, "field 'tvOrderDetailBrandName'");
    target.tvOrderDetailBrandName = finder.castView(view, R.id.tv_order_detail_brand_name, "field 'tvOrderDetailBrandName'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'");
    target.tvOrderDetailStatus = finder.castView(view, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'");
    target.tvOrderDetailTime = finder.castView(view, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'");
    view = finder.findRequiredView(source, R.id.tv_location_name, "field 'tvLocationName'");
    target.tvLocationName = finder.castView(view, R.id.tv_location_name, "field 'tvLocationName'");
    view = finder.findRequiredView(source, R.id.tv_location_phone, "field 'tvLocationPhone'");
    target.tvLocationPhone = finder.castView(view, R.id.tv_location_phone, "field 'tvLocationPhone'");
    view = finder.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress'");
    target.tvLocationAddress = finder.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'");
    view = finder.findRequiredView(source, R.id.v_location, "field 'vLocation'");
    target.vLocation = finder.castView(view, R.id.v_location, "field 'vLocation'");
    view = finder.findRequiredView(source, R.id.lv_order_detail_goods, "field 'lvOrderDetailGoods'");
    target.lvOrderDetailGoods = finder.castView(view, R.id.lv_order_detail_goods, "field 'lvOrderDetailGoods'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_goods_count, "field 'tvOrderDetailGoodsCount'");
    target.tvOrderDetailGoodsCount = finder.castView(view, R.id.tv_order_detail_goods_count, "field 'tvOrderDetailGoodsCount'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_items_amount, "field 'tvOrderDetailItemsAmount'");
    target.tvOrderDetailItemsAmount = finder.castView(view, R.id.tv_order_detail_items_amount, "field 'tvOrderDetailItemsAmount'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_shipping_fee, "field 'tvOrderDetailShippingFee'");
    target.tvOrderDetailShippingFee = finder.castView(view, R.id.tv_order_detail_shipping_fee, "field 'tvOrderDetailShippingFee'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_total_amount, "field 'tvOrderDetailTotalAmount'");
    target.tvOrderDetailTotalAmount = finder.castView(view, R.id.tv_order_detail_total_amount, "field 'tvOrderDetailTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_status_left_btn, "field 'tvStatusLeft'");
    target.tvStatusLeft = finder.castView(view, R.id.tv_order_detail_status_left_btn, "field 'tvStatusLeft'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_status_right_btn, "field 'tvStatusRight'");
    target.tvStatusRight = finder.castView(view, R.id.tv_order_detail_status_right_btn, "field 'tvStatusRight'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_status_robot, "field 'tvStatusRobot'");
    target.tvStatusRobot = finder.castView(view, R.id.tv_order_detail_status_robot, "field 'tvStatusRobot'");
    // llLogistic, llNoData, llLogisticData and vData are declared as plain View, so the found view
    // is stored with no cast and any widget class fits them. llLogistic and llNoData take the data
    // and no-data rows of the logistics block.
    view = finder.findRequiredView(source, R.id.tv_order_detail_logistic_data, "field 'llLogistic'");
    target.llLogistic = view;
    view = finder.findRequiredView(source, R.id.tv_order_detail_logistic_no_data, "field 'llNoData'");
    target.llNoData = view;
    view = finder.findRequiredView(source, R.id.tv_order_detail_logistic_name, "field 'tvLogisticName'");
    target.tvLogisticName = finder.castView(view, R.id.tv_order_detail_logistic_name, "field 'tvLogisticName'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_logistic_time, "field 'tvLogisticTime'");
    target.tvLogisticTime = finder.castView(view, R.id.tv_order_detail_logistic_time, "field 'tvLogisticTime'");
    // llLogisticData takes ll_order_detail_logistic, which is the id the activity's onClick
    // compares against to open the logistics screen. The activity also hides or shows this view
    // according to the order state.
    view = finder.findRequiredView(source, R.id.ll_order_detail_logistic, "field 'llLogisticData'");
    target.llLogisticData = view;
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_detail_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_detail_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_pay_time, "field 'tvOrderPayTime'");
    target.tvOrderPayTime = finder.castView(view, R.id.tv_order_detail_order_pay_time, "field 'tvOrderPayTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_pay_type, "field 'tvOrderPayType'");
    target.tvOrderPayType = finder.castView(view, R.id.tv_order_detail_order_pay_type, "field 'tvOrderPayType'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_transfer_type, "field 'tvOrderTransferType'");
    target.tvOrderTransferType = finder.castView(view, R.id.tv_order_detail_order_transfer_type, "field 'tvOrderTransferType'");
    // vData is bound last. In the activity, the only change made to it is setting it VISIBLE once
    // a non-null order bean has arrived.
    view = finder.findRequiredView(source, R.id.v_order_detail_data, "field 'vData'");
    target.vData = view;
  }

  /**
   * Nulls every field that bind set, in the same order, so the target keeps no widget references
   * afterwards. Any later use of these fields would meet null, so unbind has to come after the
   * last access.
   */
  @Override public void unbind(T target) {
    target.ivOrderDetailBrandLogo = null;
    target.tvOrderDetailBrandName = null;
    target.tvOrderDetailStatus = null;
    target.tvOrderDetailTime = null;
    target.tvLocationName = null;
    target.tvLocationPhone = null;
    target.tvLocationAddress = null;
    target.vLocation = null;
    target.lvOrderDetailGoods = null;
    target.tvOrderDetailGoodsCount = null;
    target.tvOrderDetailItemsAmount = null;
    target.tvOrderDetailShippingFee = null;
    target.tvOrderDetailTotalAmount = null;
    target.tvStatusLeft = null;
    target.tvStatusRight = null;
    target.tvStatusRobot = null;
    target.llLogistic = null;
    target.llNoData = null;
    target.tvLogisticName = null;
    target.tvLogisticTime = null;
    target.llLogisticData = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderPayType = null;
    target.tvOrderTransferType = null;
    target.vData = null;
  }
}
