/*
 * Loads one order's detail and runs the pay, remind-to-ship and confirm-receipt actions for
 * OrderDetailActivity, all through an OrderModel tagged with TAG. Any reply with a null body or
 * non-zero status is toasted through messageOf and goes no further. A good detail reply reaches
 * the view only when its data is non-null, and a good pay reply reaches PayUtil only when it
 * carries a charge. Remind and receive replies only show a toast. destroy cancels the OkGo
 * requests under TAG.
 */
package com.android.app.rego.goods.presenter.order;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.util.pay.PayUtil;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.OrderDetailData;
import com.android.app.rego.goods.model.response.CheckoutResponse;
import com.android.app.rego.goods.view.order.OrderDetailActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class OrderDetailPresenter {


    private static final String TAG = "OrderDetailPresenter";
    private OrderDetailActivity activity;
    /**
     * Initialised with TAG, so its requests share the tag that destroy cancels.
     */
    private final OrderModel orderModel = new OrderModel(TAG);

    public OrderDetailPresenter(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void getOrderDetailInfo(long orderId) {
        orderModel.getOrderDetail(orderId, new JsonCallback<BaseEntity<OrderDetailData>>() {
            @Override
            public void onSuccess(Response<BaseEntity<OrderDetailData>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    OrderDetailData data = response.body().getData();
                    // A successful status with null data is dropped silently, with no toast and no
                    // view call, so the screen keeps what it already showed.
                    if (data != null) {
                        activity.getOrderDetailSuccess(data.getOrder());
                    }
                }
            }
        });
    }

    public void orderPay(long orderId, int payType) {
        orderModel.pay(orderId, payType, new JsonCallback<BaseEntity<CheckoutResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<CheckoutResponse>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    // Both the data and its charge must be present before PayUtil is called; a
                    // reply missing either one ends without any message.
                    if (response.body().getData() != null) {
                        CheckoutResponse checkoutResponse = response.body().getData();
                        if (checkoutResponse.getCharge() != null) {
                            // PayUtil gets the host Activity from getActivity, not the view object
                            // itself.
                            PayUtil.pay(activity.getActivity(), checkoutResponse);
                        }
                    }
                }
            }
        });
    }

    public void remidOrder(long orderId) {
        orderModel.remindOrder(orderId, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    // Success shows a fixed toast only; the detail is not reloaded, so the order
                    // status on screen stays as it was.
                    ToastUtil.shortToast(activity.getActivity(),"已通知卖家发货");
                }
            }
        });
    }

    public void receiveOrder(long orderId){
        orderModel.receivedOrder(orderId, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    // Like remidOrder, confirming receipt shows a fixed toast and does not refresh
                    // the detail.
                    ToastUtil.shortToast(activity.getActivity(),"确认收货");
                }
            }
        });
    }

    public void destroy(){
        OkGo.getInstance().cancelTag(TAG);
    }
}
