/*
 * Fetches the logistics information for one id through an OrderModel tagged with TAG and hands the
 * result to OrderLogisticActivity. A null body or non-zero status is toasted through messageOf. A
 * good reply reaches the view even when its data is empty. destory cancels the OkGo requests under
 * TAG.
 */
package com.android.app.rego.goods.presenter.order;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.OrderLogisticData;
import com.android.app.rego.goods.view.order.OrderLogisticActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 物流信息
 */
public class OrderLogisticPresenter {
    private static final String TAG = "OrderLogisticPresenter";

    OrderModel model;
    OrderLogisticActivity mView;

    public OrderLogisticPresenter(OrderLogisticActivity view) {
        this.mView = view;
        model = new OrderModel(TAG);
    }

    public void getLogisticInfo(long id) {
        model.getLogisticInfo(id, new JsonCallback<BaseEntity<OrderLogisticData>>() {
            @Override
            public void onSuccess(Response<BaseEntity<OrderLogisticData>> response) {
                if (response.body() == null || response.body().getStatus() != 0) {
                    ToastUtil.shortToast(messageOf(response));
                } else {
                    OrderLogisticData data = response.body().getData();
                    // A successful reply with null data passes null to getLogisticInfoSuccess, so
                    // the view must accept a null logistic.
                    mView.getLogisticInfoSuccess(data != null ? data.getLogistic() : null );
                }
            }
        });
    }


    /**
     * Cancels pending requests filed under TAG, the tag given to the model.
     */
    public void destory() {
        OkGo.getInstance().cancelTag(TAG);
    }
}
