/*
 * Shows one order's details, namely brand, state, items, address, costs, logistics and payment,
 * and turns taps into follow-up actions. onCreate inflates the layout into the base activity's
 * container, binds views, registers on EventBus, then sets up the goods list and its adapter.
 * initPresenter builds the presenter and asks it for the order whose id came in the intent.
 * getOrderDetailSuccess stores the bean and redraws the screen, and onClick reads that stored bean
 * to choose what each button does. An OrderDetailRefreshEvent refetches the same order, and
 * onDestroy tears down the presenter and the EventBus subscription.
 */
package com.android.app.rego.goods.view.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.event.OrderDetailRefreshEvent;
import com.android.app.rego.common.lang.UICallback;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.DateUtil;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.widget.recyclerview.UnScrollableLayoutManager;
import com.android.app.rego.common.widget.recyclerview.UnScrollableRecycleView;
import com.android.app.rego.goods.model.entity.address.ShipAddressBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsItemBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailLogisticTraceBean;
import com.android.app.rego.goods.presenter.order.OrderDetailPresenter;
import com.android.app.rego.goods.view.dialog.SelectPayChannelDialog;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailActivity extends NavigationActivity implements View.OnClickListener {
    private static final String TAG = "OrderDetailActivity";
    /**
     * Made VISIBLE only in getOrderDetailSuccess after a non-null bean arrives.
     */
    @Bind(R.id.v_order_detail_data)
    View vData;
    @Bind(R.id.iv_order_detail_brand_logo)
    ImageView ivOrderDetailBrandLogo;
    @Bind(R.id.tv_order_detail_brand_name)
    TextView tvOrderDetailBrandName;
    @Bind(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;
    @Bind(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @Bind(R.id.tv_location_name)
    TextView tvLocationName;
    @Bind(R.id.tv_location_phone)
    TextView tvLocationPhone;
    @Bind(R.id.tv_location_address)
    TextView tvLocationAddress;
    /**
     * Gets its layout manager and divider in initView and its adapter in initData, so initView
     * must run before initData.
     */
    @Bind(R.id.lv_order_detail_goods)
    UnScrollableRecycleView lvOrderDetailGoods;
    @Bind(R.id.v_location)
    LinearLayout vLocation;
    @Bind(R.id.tv_order_detail_goods_count)
    TextView tvOrderDetailGoodsCount;
    @Bind(R.id.tv_order_detail_items_amount)
    TextView tvOrderDetailItemsAmount;
    @Bind(R.id.tv_order_detail_shipping_fee)
    TextView tvOrderDetailShippingFee;
    @Bind(R.id.tv_order_detail_total_amount)
    TextView tvOrderDetailTotalAmount;
    @Bind(R.id.tv_order_detail_status_left_btn)
    TextView tvStatusLeft;
    @Bind(R.id.tv_order_detail_status_right_btn)
    TextView tvStatusRight;
    @Bind(R.id.tv_order_detail_status_robot)
    TextView tvStatusRobot;
    @Bind(R.id.tv_order_detail_logistic_data)
    View llLogistic;
    @Bind(R.id.tv_order_detail_logistic_no_data)
    View llNoData;
    @Bind(R.id.tv_order_detail_logistic_name)
    TextView tvLogisticName;
    @Bind(R.id.tv_order_detail_logistic_time)
    TextView tvLogisticTime;
    @Bind(R.id.ll_order_detail_logistic)
    View llLogisticData;
    @Bind(R.id.tv_order_detail_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_detail_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_detail_order_pay_time)
    TextView tvOrderPayTime;
    @Bind(R.id.tv_order_detail_order_pay_type)
    TextView tvOrderPayType;
    @Bind(R.id.tv_order_detail_order_transfer_type)
    TextView tvOrderTransferType;
    /**
     * Created in initPresenter and released through destroy in onDestroy; every server action on
     * this screen goes through it.
     */
    OrderDetailPresenter mPresenter;
    /**
     * One entry per purchased item, not per commodity. For example, commodities with 2 and 1 items
     * give 3 rows. It is rebuilt on each load and handed to the adapter.
     */
    List<GoodSku> mData = new ArrayList<>();
    /**
     * Stays null until getOrderDetailSuccess first receives a non-null bean. onClick reads the
     * state, id and brand logo from it.
     */
    OrderDetailBean mDetailBean;
    CommonRecyclerAdapter<GoodSku> mAdapter;
    /**
     * Created lazily on the first payment tap and reused on later taps.
     */
    SelectPayChannelDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the base class's container instead of calling setContentView, so the bound
        // views live inside the navigation layout. It must come before ButterKnife.bind, which
        // requires every id to exist.
        getLayoutInflater().inflate(R.layout.activity_order_detail, container);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; without that pairing, EventBus
        // would keep delivering refresh events to a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        setTitleText("订单详情");
        showBack();

        tvStatusLeft.setOnClickListener(this);
        tvStatusRight.setOnClickListener(this);
        tvStatusRobot.setOnClickListener(this);
        // Only a default. Each load sets this listener again, or clears it when the order has no
        // logistics trace.
        llLogisticData.setOnClickListener(this);

        // With nested scrolling off and the non-scrolling layout manager, the goods list expands
        // to show every row, and the enclosing layout handles scrolling.
        lvOrderDetailGoods.setNestedScrollingEnabled(false);
        lvOrderDetailGoods.setLayoutManager(new UnScrollableLayoutManager(context));
        lvOrderDetailGoods.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    private void initData() {
        // Rows use adapter_order_list_goods_item. Each row's service button is labelled and tagged
        // from its GoodSku so that onClick knows which item was tapped.
        mAdapter = new CommonRecyclerAdapter<GoodSku>(context, R.layout.adapter_order_list_goods_item, mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodSku item, int position) {
                OrderDetailGoodsBean goodBean = item.goodBean;
                OrderDetailGoodsItemBean itemBean = item.itemBean;
                // The checks run in a fixed order. Refundable above zero shows the refund button;
                // otherwise an existing refund record shows the progress button; otherwise the
                // button is hidden. For example, refundable 0 with no refund record hides the
                // button.
                if (itemBean.getRefundable() > 0) {
                    helper.setVisible(R.id.tv_order_detail_goods_item_service, View.VISIBLE);
                    helper.setText(R.id.tv_order_detail_goods_item_service, "申请退款");
                } else if (itemBean.getRefund() != null) {
                    helper.setVisible(R.id.tv_order_detail_goods_item_service, View.VISIBLE);
                    helper.setText(R.id.tv_order_detail_goods_item_service, "查看售后进度");
                } else {
                    helper.setVisible(R.id.tv_order_detail_goods_item_service, View.GONE);
                }
                ImageLoadUtil.loadImage(OrderDetailActivity.this.context, goodBean.getPicUrl(), helper.getView(R.id.iv_order_detail_goods_item_pic));
                helper.setText(R.id.tv_order_detail_goods_item_name, goodBean.getCommodityName());
                helper.setText(R.id.tv_order_detail_goods_item_size, "尺码:  " + itemBean.getSku());
                helper.setText(R.id.tv_order_detail_goods_item_count, "X" + itemBean.getQuantity());

                TextView tvPrice = helper.getView(R.id.tv_order_detail_goods_item_price);
                long price = goodBean.getOriginalPrice();
                // The paid price is shown when it is positive; otherwise the commodity's original
                // price is used. For example, paid 0 with an original price of 199 shows 199,
                // formatted by CurrencyUtils.
                tvPrice.setText(CurrencyUtils.cnyStr(itemBean.getPaidPrice() > 0 ? itemBean.getPaidPrice() : price, true));
                // Every row's button shares one id, so the tag carries the GoodSku back to
                // onClick. The activity itself serves as the listener for all rows.
                helper.setTag(R.id.tv_order_detail_goods_item_service, item);
                helper.setOnClickListener(R.id.tv_order_detail_goods_item_service, OrderDetailActivity.this);
            }
        };
        lvOrderDetailGoods.setAdapter(mAdapter);
    }


    @Override
    protected void initPresenter() {
        // The presenter receives this activity and then fetches at once, so the first load begins
        // as soon as the presenter exists.
        mPresenter = new OrderDetailPresenter(this);
        getOrderDetailInfo();
    }

    private void getOrderDetailInfo() {
        // If the intent has no order_id extra, id 0 is requested.
        long orderId = getIntent().getLongExtra("order_id", 0);
        mPresenter.getOrderDetailInfo(orderId);
    }


    /**
     * Returns without touching any view when bean is null, so the previous screen stays as it was.
     * Otherwise it stores the bean first, because onClick depends on it, then fills each section
     * in turn.
     */
    public void getOrderDetailSuccess(OrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        vData.setVisibility(View.VISIBLE);
        mDetailBean = bean;

        tvOrderDetailBrandName.setText(bean.getBrandName());
        ImageLoadUtil.loadImage(context, bean.getBrandLogo(), ivOrderDetailBrandLogo);
        tvOrderDetailStatus.setText(bean.getStateText());
        // The state chooses the labels, styles and visibility of the two bottom buttons. State 0
        // offers cancel and pay, state 1 offers cancel and remind, and state 2 offers logistics
        // and confirm receipt. States 3, 8 and 9 hide both buttons, and any other state leaves
        // them as they were.
        switch (bean.getState()) {
            case 0:
                // Boolean.TRUE.equals treats a null cancellable flag as false, so the cancel
                // button is hidden unless the flag is explicitly true.
                tvStatusLeft.setVisibility(Boolean.TRUE.equals(bean.getCancellable()) ? View.VISIBLE : View.GONE);
                tvStatusLeft.setText("取消订单");
                tvStatusRight.setText("立即付款");
                llLogisticData.setVisibility(View.GONE);
                // A red background with white text marks the main action, pay or confirm receipt.
                // State 1 uses the plain border and base text colour for reminding about shipment.
                tvStatusRight.setBackgroundResource(R.drawable.border_red_no_corner_bg);
                tvStatusRight.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 1:
                tvStatusLeft.setVisibility(Boolean.TRUE.equals(bean.getCancellable()) ? View.VISIBLE : View.GONE);
                tvStatusLeft.setText("取消订单");
                tvStatusRight.setText("提醒发货");
                llLogisticData.setVisibility(View.GONE);
                tvStatusRight.setBackgroundResource(R.drawable.border_no_corner_bg);
                tvStatusRight.setTextColor(ContextCompat.getColor(context, R.color.base_text_color));
                break;
            case 2:
                tvStatusLeft.setVisibility(View.VISIBLE);
                tvStatusLeft.setText("查看物流");
                tvStatusRight.setText("确认收货");
                llLogisticData.setVisibility(View.VISIBLE);
                tvStatusRight.setBackgroundResource(R.drawable.border_red_no_corner_bg);
                tvStatusRight.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 3:
            // Finished states share one branch. Here the logistics row depends only on whether
            // logistic data exists, not on the state.
            case 8:
            case 9:
                tvStatusLeft.setVisibility(View.GONE);
                tvStatusRight.setVisibility(View.GONE);
                llLogisticData.setVisibility(bean.getLogistic() != null ? View.VISIBLE : View.GONE);
                break;
        }
        // Cleared before rebuilding so a refresh does not append to the previous order's rows.
        mData.clear();

        List<OrderDetailGoodsBean> beans = bean.getCommodities();
        // getCommodities and each getItems must be non-null, because an empty list is the only
        // case checked.
        if (!beans.isEmpty()) {
            for (OrderDetailGoodsBean b : beans) {
                List<OrderDetailGoodsItemBean> itemBeans = b.getItems();
                for (OrderDetailGoodsItemBean item : itemBeans) {
                    mData.add(new GoodSku(b, item));
                }
            }
        }

        // The adapter's contents are replaced only when at least one item was collected; with an
        // empty list, the adapter keeps its earlier rows.
        if (!mData.isEmpty()) {
            mAdapter.clear();
            mAdapter.addAll(mData);
        }
        // Without a ship address the whole address block is hidden instead of showing empty
        // fields.
        if (bean.getShipAddress() != null) {
            ShipAddressBean addressBean = bean.getShipAddress();
            vLocation.setVisibility(View.VISIBLE);
            tvLocationName.setText(addressBean.getName());
            tvLocationPhone.setText(addressBean.getMobile());
            tvLocationAddress.setText(addressBean.getFullAddress());
        } else {
            vLocation.setVisibility(View.GONE);
        }

        // getCosts must be non-null. Items, shipping and total are each formatted separately, with
        // no arithmetic here, so the total shown is the server's figure.
        tvOrderDetailGoodsCount.setText(String.valueOf(bean.getTotalCount()));
        tvOrderDetailItemsAmount.setText(CurrencyUtils.cnyStr(bean.getCosts().items));
        tvOrderDetailShippingFee.setText(CurrencyUtils.cnyStr(bean.getCosts().shipping));
        tvOrderDetailTotalAmount.setText(CurrencyUtils.cnyStr(bean.getCosts().total));

        // The logistics block needs both a logistic object and its latest trace. This branch is
        // also the only place where the transfer type receives the shipper name.
        if (bean.getLogistic() != null && bean.getLogistic().getLastTrace() != null) {
            llLogistic.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

            OrderDetailLogisticTraceBean traceBean = bean.getLogistic().getLastTrace();
            tvLogisticName.setText(traceBean.getMessage());
            tvLogisticTime.setText(DateUtil.getStringByTimeStamp(traceBean.getUnixTime(), "yyyy年MM月dd日 HH:mm:ss"));
            tvOrderTransferType.setText(bean.getLogistic().getShipperName());
            // The click listener follows the data: it is enabled when a trace exists and removed
            // otherwise, so tapping the no-data row does nothing.
            llLogisticData.setOnClickListener(this);
        } else {
            llLogistic.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            llLogisticData.setOnClickListener(null);
        }
        tvOrderNo.setText(bean.getOrderNo());
        tvOrderTime.setText(DateUtil.getStringByTimeStamp(bean.getUnixTime(), "yyyy年MM月dd日 HH:mm:ss"));
        // A charge means the order is paid, so the pay type and pay time come from it. Without a
        // charge, the pay fields say to-be-paid.
        if (bean.getCharge() != null) {
            tvOrderPayType.setText(bean.getCharge().getPayType());
            tvOrderPayTime.setText(DateUtil.getStringByTimeStamp(bean.getCharge().getUnixTime(), "yyyy年MM月dd日 HH:mm:ss"));

            // Used only when the logistics branch left the transfer type empty, so a shipper name
            // is never overwritten by this placeholder.
            if (TextUtils.isEmpty(tvOrderTransferType.getText())) {
                tvOrderTransferType.setText("待发货");
            }
        } else {
            tvOrderPayType.setText("待付款");
            tvOrderPayTime.setText("待付款");
            if (TextUtils.isEmpty(tvOrderTransferType.getText())) {
                tvOrderTransferType.setText("待付款");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All rows share one service button id. The choice follows the button's label: a
        // refundable item applies for a refund even if it already has a refund record.
        if (v.getId() == R.id.tv_order_detail_goods_item_service) {
            // The tag was set in onUpdate when the row was drawn, so it refers to that row's
            // commodity and item pair.
            GoodSku sku = (GoodSku) v.getTag();
            if (sku.itemBean.getRefundable() <= 0 && sku.itemBean.getRefund() != null) {
                //查看售后进度
                IntentHelper.toViewAfterSale(context, sku.goodBean, sku.itemBean);
            } else {
                //新增退货
                IntentHelper.toOrderRefund(context, mDetailBean.getBrandLogo(), sku.goodBean, sku.itemBean);
            }
        } else if (v.getId() == R.id.tv_order_detail_status_robot) {
            //联系商家
            IntentHelper.toQiYuChat(context, "", "订单详情");
        } else if (v.getId() == R.id.tv_order_detail_status_left_btn) {
            // The button's label was chosen from the same state in getOrderDetailSuccess. States 0
            // and 1 show cancel and state 2 shows logistics, and any other state does nothing
            // here.
            if (mDetailBean.getState() == 0 || mDetailBean.getState() == 1) {
                //取消订单
                IntentHelper.toOrderCancel(context, mDetailBean.getOrderId());
            } else if (mDetailBean.getState() == 2) {
                //查看物流
                IntentHelper.toOrderLogistic(context, mDetailBean.getOrderId(), mDetailBean.getBrandLogo());
            }
        } else if (v.getId() == R.id.tv_order_detail_status_right_btn) {
            //付款
            if (mDetailBean.getState() == 0) {
                // Payment goes through the channel dialog first. The presenter is called only once
                // the user picks a channel.
                orderPay(mDetailBean.getOrderId());
            } else if (mDetailBean.getState() == 1) {
                //提醒发货
                mPresenter.remidOrder(mDetailBean.getOrderId());
            } else if (mDetailBean.getState() == 2) {
                //确认收货
                mPresenter.receiveOrder(mDetailBean.getOrderId());
            }
        } else if (v.getId() == R.id.ll_order_detail_logistic) {
            // The logistics row opens the same screen as the state-2 left button. It is reachable
            // only while the listener set during loading is in place.
            IntentHelper.toOrderLogistic(context, mDetailBean.getOrderId(), mDetailBean.getBrandLogo());
        }
    }

    private void orderPay(long orderId) {
        // The dialog is kept between taps, but its callback is replaced on every call so that it
        // captures the current order id.
        if (mDialog == null) {
            mDialog = new SelectPayChannelDialog(this);
        }
        mDialog.setCallback(new UICallback<Integer>() {
            @Override
            public void accept(Integer pay_channel) {
                mPresenter.orderPay(orderId, pay_channel);
            }
        });
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and EventBus unregistered before super.onDestroy, so no
        // refresh or presenter work is aimed at this activity afterwards.
        mPresenter.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(OrderDetailRefreshEvent event) {
        // Refetches using the same intent order id. The reply redraws the screen through
        // getOrderDetailSuccess, which clears the item list first.
        getOrderDetailInfo();
    }

    /**
     * Pairs a commodity with one of its items so that each adapter row and click tag carries both.
     * Both references are final and set once in the constructor.
     */
    private static final class GoodSku {
        final OrderDetailGoodsBean goodBean;
        final OrderDetailGoodsItemBean itemBean;

        public GoodSku(OrderDetailGoodsBean goodBean, OrderDetailGoodsItemBean itemBean) {
            this.goodBean = goodBean;
            this.itemBean = itemBean;
        }
    }

    /**
     * Returns this activity itself, as an Activity.
     */
    public Activity getActivity() {
        return this;
    }
}
