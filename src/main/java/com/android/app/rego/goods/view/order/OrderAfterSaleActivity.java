/*
 * Shows the progress of one after-sale refund and lets the user cancel it or submit a return
 * shipment number. onCreate inflates the layout into the base class's container, binds views and
 * sets the title bar, then initData reads the order and item from the intent. When the item
 * already carries a refund, initData asks the presenter for that refund's details. The presenter
 * answers through getRefundSuccess, cancelRefundSuccess/Fail and modifyExpressSuccess.
 * mCurrentRefundId gates cancel, commit and refresh, and mCurrentExpress, filled from the courier
 * picker's result, must be set before commit.
 */
package com.android.app.rego.goods.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.event.OrderDetailRefreshEvent;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsItemBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsItemRefundBean;
import com.android.app.rego.goods.model.entity.order.OrderRefundViewBean;
import com.android.app.rego.goods.model.entity.order.ShipperBean;
import com.android.app.rego.goods.presenter.order.OrderAfterSalePresenter;

import org.greenrobot.eventbus.EventBus;

public class OrderAfterSaleActivity extends NavigationActivity{

    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.iv_view_1)
    ImageView ivView1;
    @Bind(R.id.view_2)
    View view2;
    @Bind(R.id.iv_view_2)
    ImageView ivView2;
    @Bind(R.id.view_3)
    View view3;
    @Bind(R.id.iv_view_3)
    ImageView ivView3;
    @Bind(R.id.tv_view1)
    TextView tvView1;
    @Bind(R.id.tv_view2)
    TextView tvView2;
    @Bind(R.id.tv_view3)
    TextView tvView3;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.iv_commodity_picture)
    ImageView ivCommoidtyPicture;
    @Bind(R.id.tv_commodity_desc)
    TextView tvGoodsDesc;
    @Bind(R.id.tv_commodity_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_commodity_amount)
    TextView tvGoodsRealAmount;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.et_logistic_no)
    EditText etLogisticNo;
    @Bind(R.id.tv_logistic_company)
    TextView tvLogisticCompany;
    @Bind(R.id.v_logistic_company)
    LinearLayout vLogisticCompany;
    @Bind(R.id.v_logistic_info)
    LinearLayout vLogisticInfo;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Matches the courier picker's result in onActivityResult to the request started from the
     * company row.
     */
    private static final int EXPRESS_LIST_REQUEST_CODE=1;

    OrderAfterSalePresenter mPresenter;

    private OrderDetailGoodsBean mGoodData;
    private OrderDetailGoodsItemBean mItemData;

    /**
     * Boxed so that null means the item had no refund; cancel, commit and refresh all check it
     * first.
     */
    private Long mCurrentRefundId;
    /**
     * Null until the courier picker returns a selection; commit refuses to send without it.
     */
    private ShipperBean mCurrentExpress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout goes into the base class's container before ButterKnife.bind, because binding
        // looks views up in what is already inflated.
        getLayoutInflater().inflate(R.layout.activity_order_after_sale, container);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initPresenter() {
        mPresenter=new OrderAfterSalePresenter(this);
    }

    private void initData() {
        mGoodData=getIntent().getExtras().getParcelable("order_data");
        mItemData=getIntent().getExtras().getParcelable("order_item_data");
        // With no order or an empty item list the method stops here, so no refund is fetched and
        // the screen keeps its layout defaults.
        if(mGoodData==null||mGoodData.getItems().isEmpty()){
            return;
        }
        // Only an item that already has a refund triggers a fetch; its id is kept so later actions
        // and refreshes use the same refund.
        if(mItemData.getRefund()!=null){
            OrderDetailGoodsItemRefundBean refundBean= mItemData.getRefund();
            mCurrentRefundId= refundBean.getRefundId();
            mPresenter.getRefundDetail(refundBean.getRefundId());
        }
    }

    public void getRefundSuccess(OrderRefundViewBean data){
        if(data == null){
            return;
        }

        CommodityBean commodityBean=data.getCommodity();
        if(commodityBean!=null){
            ImageLoadUtil.loadImage(context,commodityBean.picUrl,ivCommoidtyPicture);
            tvGoodsName.setText(commodityBean.commodityName);

            // The goods total comes from the item passed in, not from the refund data: a paid
            // price of 1990 and a quantity of 3 give 5970, which CurrencyUtils.cnyStr formats for
            // both lines.
            long realPrice=mItemData.getPaidPrice();
            long count=mItemData.getQuantity();
            long allAmount=realPrice*count;

            tvGoodsRealAmount.setText("实付金额: "+ CurrencyUtils.cnyStr(allAmount));
            tvGoodsDesc.setText("共"+count+"件商品,合计:"+CurrencyUtils.cnyStr(allAmount));
        }

        //logistics input is only shown once the review is done
        if(data.getProcessingState()==1){
            // Only state 1 shows the logistics inputs; every other state hides them, with the
            // commit button INVISIBLE (keeping its space) and the info block GONE.
            vLogisticInfo.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
        }else{
            vLogisticInfo.setVisibility(View.GONE);
            tvCommit.setVisibility(View.INVISIBLE);
        }

        //progress steps
        if(data.getProcessingState()==0){
            // States 0 and 1 both mark just the first step and differ only in its label; 2 marks
            // two steps and 3 marks all three. Selection is only ever set true, so a reload never
            // unmarks a step, and other state values change nothing.
            tvView1.setText("商家审核中");
            view1.setSelected(true);
            ivView1.setSelected(true);
            tvView1.setSelected(true);
        }else if(data.getProcessingState()==1){
            tvView1.setText("审核完成");
            view1.setSelected(true);
            ivView1.setSelected(true);
            tvView1.setSelected(true);
        }else if(data.getProcessingState()==2){
            view1.setSelected(true);
            ivView1.setSelected(true);
            tvView1.setSelected(true);
            view2.setSelected(true);
            ivView2.setSelected(true);
            tvView2.setSelected(true);
        }else if(data.getProcessingState()==3){
            view1.setSelected(true);
            ivView1.setSelected(true);
            tvView1.setSelected(true);
            view2.setSelected(true);
            ivView2.setSelected(true);
            tvView2.setSelected(true);
            view3.setSelected(true);
            ivView3.setSelected(true);
            tvView3.setSelected(true);
        }

        //现在售后状态
        ivStatus.setImageResource(data.getStatusImage());
        // Image and text come straight from the bean, so any state the server reports shows its
        // own status without a mapping here.
        tvStatus.setText(data.getStatusText());

        //取消
        tvCancel.setVisibility(data.isCancellable()?View.VISIBLE:View.GONE);

        // State 3 shows the fixed order_desc text first; the check below may still overwrite it
        // when time remains.
        if(data.getProcessingState()==3){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(getString(R.string.order_desc));
        }
        // Outside state 3, visibility depends on getTimeRemaining, but the text shown comes from
        // getRemainTime, with the time wrapped in a red font tag for Html.fromHtml.
        if(data.getTimeRemaining()>0){
            tvTime.setVisibility(View.VISIBLE);
            String strRemainTime="商家会在"+"<font color='#E31436'>"+
                    data.getRemainTime()+"</font>内处理售后问题";
            tvTime.setText(Html.fromHtml(strRemainTime));
        }else if(data.getProcessingState()!=3){
            // The view is hidden only when no time remains and the state is not 3. For example,
            // state 3 with zero time left keeps order_desc, while state 1 with zero time left
            // hides the line.
            tvTime.setVisibility(View.GONE);
        }

        //reason
        tvReason.setText(data.getReason());

        // This count comes from the refund data, while the goods section above uses the item's
        // quantity.
        tvCount.setText(String.valueOf(data.getQuantity()));

        //实退
        tvAmount.setText(CurrencyUtils.cnyStrWithoutSymbol(data.getAmount())+"元");

        // TextUtils.isEmpty treats both null and "" as empty, so either shows the "无" placeholder.
        tvDesc.setText(TextUtils.isEmpty(data.getDesc())?"无":data.getDesc());

    }

    /**
     * Posts OrderDetailRefreshEvent so subscribed order screens can reload, then closes this
     * screen.
     */
    public void cancelRefundSuccess(){
        ToastUtil.shortToast(context,"撤销成功");
        EventBus.getDefault().post(new OrderDetailRefreshEvent());
        finish();
    }
    public void cancelRefundFail(){
        ToastUtil.shortToast(context,"撤销失败");
    }

    /**
     * Refetches the refund so the whole screen is rebuilt from the new server state; with no
     * refund id nothing happens.
     */
    public void modifyExpressSuccess(){
        if(mCurrentRefundId!=null){
            mPresenter.getRefundDetail(mCurrentRefundId);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.v_logistic_company,R.id.tv_commit})
    public void onViewClicked(View view) {
        // The three clickable views share this handler, so it branches on the id.
        if(view.getId()==R.id.tv_cancel){
            //取消
            if(mCurrentRefundId!=null){
                // Without a refund id the cancel tap does nothing and shows no message.
                mPresenter.cancelRefund(mCurrentRefundId);
            }
        }else if(view.getId()==R.id.v_logistic_company){
            //快递公司选择
            Intent intent=new Intent(context,OrderShipperListActivity.class);
            // The chosen courier returns in onActivityResult under EXPRESS_LIST_REQUEST_CODE.
            startActivityForResult(intent,EXPRESS_LIST_REQUEST_CODE);
        }else if(view.getId()==R.id.tv_commit){
            //提交
            String logisticNo=etLogisticNo.getText().toString().trim();
            // Checks run in order: refund id, then number, then courier, and the first failure
            // shows a toast and stops. With an empty number and no courier, only the number prompt
            // appears. Because of trim, a number of only spaces counts as empty.
            if(mCurrentRefundId==null){
                ToastUtil.shortToast(context,"未知错误");
                return;
            }
            if(TextUtils.isEmpty(logisticNo)){
                ToastUtil.shortToast(context,"请输入物流单号");
                return;
            }
            if(mCurrentExpress==null){
                ToastUtil.shortToast(context,"请选择物流公司");
                return;
            }

            // Sends the courier's id, not its displayed name.
            mPresenter.modifyExpress(mCurrentRefundId,mCurrentExpress.getId(),logisticNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, so any earlier selection stays.
        if(requestCode==EXPRESS_LIST_REQUEST_CODE&&resultCode==RESULT_OK){
            if(data.hasExtra("express_data")){
                mCurrentExpress=data.getExtras().getParcelable("express_data");
                if(mCurrentExpress!=null){
                    tvLogisticCompany.setText(mCurrentExpress.getName());
                }
            }
        }
    }

    private void initView() {
        setTitleText("售后进度");
        showRightText("售后政策", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page address is read from shared preferences on each tap, not once at setup.
                IntentHelper.toWebPage(context,"售后政策", SharedPrefsUtil.getStringValue("after_sale_page",""));
            }
        });
        showBack();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base teardown runs.
        mPresenter.destory();
        super.onDestroy();
    }
}
