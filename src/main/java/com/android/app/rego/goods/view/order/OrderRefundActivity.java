/*
 * Lets the user choose an after-sale action for one order item. initData reads a goods bean and an
 * item bean from the intent extras. From them it shows the picture, brand logo, name, amount paid
 * and refundable total. Taps on the refund row or the title bar's right text go through onClick,
 * which either opens the refund submission with both beans or opens the policy web page.
 */
package com.android.app.rego.goods.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsItemBean;

/**
 * @desc: 选择售后方式页面
 */

public class OrderRefundActivity extends NavigationActivity implements View.OnClickListener{

    @Bind(R.id.iv_commodity_picture)
    ImageView ivCommodityPicture;
    @Bind(R.id.tv_commodity_desc)
    TextView tvGoodsDesc;
    @Bind(R.id.tv_commodity_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_commodity_amount)
    TextView tvGoodsRealAmount;
    @Bind(R.id.v_to_refund)
    RelativeLayout vToRefund;
    @Bind(R.id.iv_refund_brand_logo)
    ImageView ivBrandLogo;
    /**
     * Both beans are set in initData and are later forwarded by onClick to the refund submission.
     */
    OrderDetailGoodsBean mGoodBean;
    OrderDetailGoodsItemBean mItemBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_order_refund,container);
        ButterKnife.bind(this);
        // initView attaches the click listeners before initData reads the extras and fills the
        // views.
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mGoodBean = bundle.getParcelable("order_data");
        mItemBean = bundle.getParcelable("order_item_data");
        ImageLoadUtil.loadImage(context,mGoodBean.getPicUrl(), ivCommodityPicture);
        ImageLoadUtil.loadImage(context,getIntent().getStringExtra("brand_logo"),ivBrandLogo);

        tvGoodsName.setText(mGoodBean.getCommodityName());
        long realPrice = mItemBean.getPaidPrice();
        long validQuantity = mItemBean.getQuantity();
        long refundableQuantity = mItemBean.getRefundable();
        // The amount paid is quantity times paid unit price. For example, 2 × 1500 gives 3000,
        // which is passed to cnyStr.
        tvGoodsRealAmount.setText("实付金额: " + CurrencyUtils.cnyStr(validQuantity*realPrice));
        // The refundable total uses the refundable count instead of the quantity. With 1
        // refundable unit at 1500, it shows 1 item and cnyStr(1500).
        tvGoodsDesc.setText("共"+refundableQuantity+"件商品可退款,合计:"+ CurrencyUtils.cnyStr(realPrice * refundableQuantity));
    }

    private void initView() {
        showBack();
        setTitleText("选择售后类型");
        // The activity itself is registered as the listener. onClick recognises this view by
        // R.id.tv_right.
        showRightText("售后政策",this);
        vToRefund.setOnClickListener(this);

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // The refund row forwards the goods bean and the item bean together.
        if(v.getId() == R.id.v_to_refund){
            IntentHelper.toOrderRefundCommit(context,mGoodBean,mItemBean);
        }else if(v.getId() == R.id.tv_right){
            //售后政策
            IntentHelper.toWebPage(context,"售后政策", SharedPrefsUtil.getStringValue("after_sale_page",""));
        }
    }
}
