/*
 * Submits a refund in two steps. refundCommit sends the item, quantity, amount, reason and
 * description. Only after that succeeds does refundCommitImages upload the picked pictures against
 * the returned refund id. The view is told of success once, after the upload, or at once when
 * there are no pictures. A failure at either step runs the callback's own failed handling and then
 * refundCommitFail.
 */
package com.android.app.rego.goods.presenter.order;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.OrderRefundData;
import com.android.app.rego.goods.view.order.OrderRefundCommitActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderRefundPresenter {
    private static final String TAG = "OrderRefundPresenter";

    private OrderRefundCommitActivity mView;

    private OrderModel model;

    public OrderRefundPresenter(OrderRefundCommitActivity activity) {
        model = new OrderModel(TAG);
        this.mView = activity;
    }


    public void destroy() {
        OkGo.getInstance().cancelTag(TAG);
    }

    public void refundCommit(String orderItemId,
                             int quantity,
                             long amount,
                             String refundReason,
                             String refundDesc,
                             final List<LocalMedia> pics) {
        // pics is captured here and used only after the commit returns, because the upload needs
        // the refund id from that reply.
        model.refundCommit(orderItemId, quantity, amount, refundReason, refundDesc, new ToastNotifiedCallback<OrderRefundData>() {
            @Override
            public void handle(OrderRefundData data) {
                refundCommitImages(data.getRefundId(), pics);
            }

            @Override
            public void failed(Response<BaseEntity<OrderRefundData>> response, String msg) {
                // super.failed runs first, so the callback's default failure handling still
                // happens before the view is told.
                super.failed(response, msg);
                mView.refundCommitFail();
            }
        });
    }

    private void refundCommitImages(long refundId, final List<LocalMedia> pics) {

        // With no pictures there is nothing to upload, so the submission is complete and success
        // is reported at once.
        if (pics == null || pics.isEmpty()) {
            mView.refundCommitSuccess();
            return;
        }

        List<File> files = new ArrayList<>(pics.size());

        for (LocalMedia localMedia : pics) {
            // Each picture becomes a File built from the path that ImageLoadUtil.pickedPath
            // returns for it.
            files.add(new File(ImageLoadUtil.pickedPath(localMedia)));
        }

        model.refundCommitImages(refundId, files, new ToastNotifiedCallback<String>() {
            @Override
            public void handle(String data) {
                mView.refundCommitSuccess();
            }

            @Override
            public void failed(Response<BaseEntity<String>> response, String msg) {
                super.failed(response, msg);
                mView.refundCommitFail();
            }
        });
    }

}
