/*
 * Shows the outcome of a payment passed in by intent and offers one button that leads to the order
 * list. initView reads the "pay_result" flag and the "pay_data" checkout response. It then fills
 * the result text, description, icon and button label for either success or failure. onClick uses
 * the same flag to choose which order list status to open.
 */
package com.android.app.rego.goods.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.goods.model.response.CheckoutResponse;
import com.android.app.rego.goods.view.order.list.OrderStatus;

public class PayResultActivity extends NavigationActivity implements View.OnClickListener {
    @Bind(R.id.tv_pay_result)
    TextView tvResult;
    @Bind(R.id.tv_pay_result_btn)
    TextView btnPay;
    @Bind(R.id.icon_pay_result)
    ImageView ivIcon;
    @Bind(R.id.tv_pay_result_desc)
    TextView tvDesc;

    /**
     * Defaults to false when the extra is absent, so the screen then shows the failure state.
     */
    private boolean payResult;
    private CheckoutResponse mResult;
    private static final String TAG = "PayResultActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_pay_result, container);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {
    }

    private void initView() {
        setTitleText("我的提交");
        showBack();
        // Null if no "pay_data" extra was sent; onClick checks for that before using it.
        mResult = (CheckoutResponse) getIntent().getSerializableExtra("pay_data");
        payResult = getIntent().getBooleanExtra("pay_result", false);
        if (payResult) {
            tvResult.setText("支付成功");
            btnPay.setText("查看订单");
            ivIcon.setImageResource(R.drawable.icon_circle_right);
            tvDesc.setText("您的订单已受理，可在订单详情中查看");
        } else {
            tvResult.setText("支付失败");
            btnPay.setText("继续支付");
            ivIcon.setImageResource(R.drawable.icon_circle_wrong);
            tvDesc.setText("您的订单尚未支付成功,请尝试再次支付");
        }
        btnPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_pay_result_btn) {
            // On success the button navigates only when both the checkout response and its charge
            // are present; otherwise the tap does nothing and the screen stays open.
            if (payResult) {
                if (mResult != null && mResult.getCharge() != null) {
                    IntentHelper.toOrderList(context, OrderStatus.UNSHIPPED);
                    finish();
                }
            } else {
                // On failure the unpaid order list opens without checking mResult, so the user can
                // try paying again.
                IntentHelper.toOrderList(context, OrderStatus.UNPAID);
                finish();
            }
        }
    }

}
