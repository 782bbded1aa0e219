/*
 * Lets the user request cancellation of one order. initData reads the order id from the intent and
 * creates an OrderModel tagged with TAG. The button's listener, set in initView, sends the cancel
 * through that model. A response body with status 0 counts as success: it shows a toast, finishes
 * the screen and posts an OrderCancelEvent carrying the id. Any other non-null body shows the
 * server's message.
 */
package com.android.app.rego.goods.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.view.order.event.OrderCancelEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class OrderCancelActivity extends NavigationActivity{

    @Bind(R.id.tv_order_cancel)
    TextView tvCancel;

    /**
     * One tag shared by the model's requests and by cancelTag in onDestroy.
     */
    private static final String TAG="OrderCancelActivity";

    /**
     * 0 when the intent has no "order_id" extra.
     */
    long mOrderId;
    OrderModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.activity_order_cancel,container);
        ButterKnife.bind(this);

        initView();
        // The listener set in initView reads model only when clicked, and model is assigned here
        // right after.
        initData();
    }

    private void initView() {
        showBack();
        setTitleText("申请取消订单");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.cancelOrder(mOrderId, new JsonCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        // A null body shows nothing; status 0 is the only success case.
                        if(response.body()!=null&&response.body().getStatus()==0){
                            ToastUtil.shortToast(context,"取消成功");
                            finish();
                            EventBus.getDefault().post(new OrderCancelEvent(mOrderId));
                        }else if(response.body()!=null){
                            ToastUtil.shortToast(context,response.body().getMessage());
                        }
                    }
                });
            }
        });
    }

    private void initData() {
        mOrderId=getIntent().getLongExtra("order_id",0L);
        model=new OrderModel(TAG);
    }

    /**
     * Empty because this screen calls OrderModel directly rather than through a presenter.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        // Cancels requests still pending under TAG, which model was built with, before the
        // activity goes away.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
