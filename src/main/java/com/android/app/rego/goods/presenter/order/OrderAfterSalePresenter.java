/*
 * Sends after-sale requests for one refund through an OrderModel built with this class's TAG, and
 * routes each reply to OrderAfterSaleActivity. Every callback treats a missing body or a non-zero
 * status as failure and toasts the text from messageOf. Otherwise it calls the matching success
 * method on the view. destory cancels the OkGo requests held under that same TAG.
 */
package com.android.app.rego.goods.presenter.order;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.OrderRefundViewBean;
import com.android.app.rego.goods.view.order.OrderAfterSaleActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class OrderAfterSalePresenter {
    private static final String TAG = "OrderAfterSalePresenter";
    /**
     * Created in the constructor with TAG, the same string that destory cancels by.
     */
    OrderModel model;
    OrderAfterSaleActivity mView;

    public OrderAfterSalePresenter(OrderAfterSaleActivity view) {
        this.mView = view;
        model = new OrderModel(TAG);
    }

    public void getRefundDetail(long refundId) {
        model.getRefundDetail(refundId, new JsonCallback<BaseEntity<OrderRefundViewBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<OrderRefundViewBean>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    // getData may be null even when the status is 0; the view receives whatever
                    // the body holds.
                    mView.getRefundSuccess(response.body().getData());
                }
            }
        });
    }

    public void modifyExpress(long refundId, int companyId, String expressNo) {
        model.modifyOrderExpress(refundId, companyId, expressNo, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    mView.modifyExpressSuccess();
                }
            }
        });
    }

    public void cancelRefund(long refundId) {
        model.cancelRefund(refundId, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                    // Unlike the other two actions, a failed cancel also notifies the view, so the
                    // view hears of both outcomes and not only of success.
                    mView.cancelRefundFail();
                } else {
                    mView.cancelRefundSuccess();
                }
            }
        });
    }

    /**
     * Cancels every OkGo request filed under TAG, the tag handed to OrderModel.
     */
    public void destory() {
        OkGo.getInstance().cancelTag(TAG);
    }

}
