/*
 * Drives one order-list tab. init reads the tab's OrderStatus from the fragment arguments,
 * getOrderList fetches a page for that status, and loadMore continues from the last page stored in
 * mData. Pay, remind, receive and delete go through the same OrderModel. Remind and receive post
 * an OrderListRefreshEvent on the default EventBus, and every loaded page posts its order counts
 * as an OrderNumRefreshEvent. init must run before getOrderList, and a page must have loaded
 * before loadMore or orderPay can act.
 */
package com.android.app.rego.goods.presenter.order;

import android.os.Bundle;

import com.android.app.rego.common.event.OrderListRefreshEvent;
import com.android.app.rego.common.event.OrderNumRefreshEvent;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.util.pay.PayUtil;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.OrdersResponse;
import com.android.app.rego.goods.model.response.CheckoutResponse;
import com.android.app.rego.goods.view.order.list.OrderListFragment;
import com.android.app.rego.goods.view.order.list.OrderStatus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderListPresenter {
    private static final String TAG = "OrderListPresenter";

    private OrderListFragment mView;
    /**
     * Set only by init; getOrderList reads its code and name on every call.
     */
    private OrderStatus mStatus;
    /**
     * Holds the most recent page from getOrderList, not the whole list. It is replaced on each
     * load and stays null until the first reply arrives.
     */
    private OrdersResponse mData;
    /**
     * Shared between orderPay's callback, which stores the checkout reply, and pay, which reads
     * it.
     */
    private CheckoutResponse checkoutResponse;

    private final OrderModel orderModel = new OrderModel(TAG);

    public OrderListPresenter(OrderListFragment fragment) {
        this.mView = fragment;
    }

    /**
     * The bundle must carry an OrderStatus under "order_status"; if the key is missing, mStatus is
     * left null.
     */
    public void init(Bundle bundle) {
        mStatus = (OrderStatus) bundle.getSerializable("order_status");
    }


    public void orderPay(long orderId, int payType) {
        // Until a page has loaded, the pay request is never sent and nothing is shown.
        if (mData == null) {
            return;
        }
        orderModel.pay(orderId, payType, new JsonCallback<BaseEntity<CheckoutResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<CheckoutResponse>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    if (response.body().getData() != null) {
                        checkoutResponse = response.body().getData();
                        // pay() reads the stored checkoutResponse and returns early when it has
                        // no charge.
                        pay();
                    }
                }
            }
        });
    }

    public void loadMore() {
        // Pages are requested 10 at a time. A full page means more may exist, so start 20 with num
        // 10 asks next for getOrderList(30, 10). After a shorter page the view gets an empty page
        // past the end, which stops loading and keeps the orders already shown.
        if (mData.getNum() == 10) {
            getOrderList(mData.getStart() + mData.getNum(), 10);
        } else {
            OrdersResponse end = new OrdersResponse();
            end.setStart(mData.getStart() + mData.getNum());
            end.setOrders(new ArrayList<>());
            // mData is not replaced on this path, so repeated loadMore calls keep producing the
            // same empty page at the same start.
            mView.getOrderListSuccess(end);
        }
    }

    public void remindOrder(long orderId) {
        orderModel.remindOrder(orderId, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    ToastUtil.shortToast(mView.getActivity(), "已通知卖家发货");
                    // Any reload is left to whatever handles OrderListRefreshEvent; this presenter
                    // does not fetch the list again itself.
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                }
            }
        });
    }

    public void receiveOrder(long orderId) {
        orderModel.receivedOrder(orderId, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    // Here the event is posted before the toast, the reverse of remindOrder;
                    // neither step depends on the other.
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                    ToastUtil.shortToast(mView.getActivity(), "已确认收货");
                }
            }
        });
    }

    public void destroy() {
        OkGo.getInstance().cancelTag(TAG);
    }

    public void deleteOrder(long orderId) {
        orderModel.deleteOrder(orderId, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    ToastUtil.shortToast(mView.getActivity(), "删除成功");
                    // The view removes the order by its id. Unlike remind and receive, no
                    // OrderListRefreshEvent is posted.
                    mView.deleteOrderSuccess(orderId);
                }
            }
        });
    }

    public void getOrderList(int start, int num) {
        // The log line already dereferences mStatus before any request, so init must have run
        // first.
        LoggerUtil.d(TAG, "mStatus  " + mStatus.getCode() + "====" + mStatus.getName());

        // ToastNotifiedCallback hands handle only the unwrapped OrdersResponse; failures go to
        // that class's own handling, which is not overridden here.
        orderModel.getOrderList(mStatus.getCode(), start, num, new ToastNotifiedCallback<OrdersResponse>() {
            @Override
            public void handle(OrdersResponse data) {
                // Storing the page lets loadMore compute the next start. For example, start 0 with
                // num 10 leads the next call to request start 10.
                mData = data;
                mView.getOrderListSuccess(data);
                // Every page, the first or a later one, posts the counts carried by that
                // particular reply.
                EventBus.getDefault().post(new OrderNumRefreshEvent(data.getOrderCounts()));
            }
        });
    }


    /**
     * Starts payment through PayUtil with the stored checkoutResponse and the fragment's host
     * Activity.
     */
    private void pay() {

        if (checkoutResponse.getCharge() == null) return;

        PayUtil.pay(mView.getActivity(), checkoutResponse);
    }

}
