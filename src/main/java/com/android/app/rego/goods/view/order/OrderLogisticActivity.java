/*
 * Shows the shipment tracking for one order. onCreate inflates the layout into the base class's
 * container and binds the views. It then builds the header and the trace list, and asks the
 * presenter for data using the order id from the intent. The presenter answers through
 * getLogisticInfoSuccess, which fills the header and refills the list. mData is shared between
 * that callback and the adapter's row styling, which reads its size to find the last row.
 */
package com.android.app.rego.goods.view.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.util.DateUtil;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.goods.model.entity.order.OrderLogisticBean;
import com.android.app.rego.goods.model.entity.order.OrderLogisticTracesBean;
import com.android.app.rego.goods.presenter.order.OrderLogisticPresenter;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 物流信息
 */

public class OrderLogisticActivity extends NavigationActivity {

    /**
     * Assigned only in initPresenter. initData and onDestroy both dereference it.
     */
    private OrderLogisticPresenter mPresenter;
    @Bind(R.id.iv_logistic_icon)
    ImageView ivLogisticIcon;
    @Bind(R.id.v_logistic_line)
    View vLogisticLine;
    @Bind(R.id.iv_logistic_icon_2)
    ImageView ivLogisticIcon2;
    @Bind(R.id.tv_logistic_text_1)
    TextView tvLogisticText1;
    @Bind(R.id.tv_logistic_text_2)
    TextView tvLogisticText2;
    @Bind(R.id.tv_logistic_name)
    TextView tvLogisticName;

    /**
     * Created in initView, and refilled from getLogisticInfoSuccess.
     */
    private CommonRecyclerAdapter<OrderLogisticTracesBean> mAdapter;
    @Bind(R.id.lv_logistic)
    RecyclerView lvLogistic;
    @Bind(R.id.ll_order_logistic_view)
    View vLogistic;


    /**
     * Handed to the adapter when it is built. onUpdate compares each position against this list's
     * current size.
     */
    private List<OrderLogisticTracesBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind resolves the ids
        // inside it. Binding must come before initView, which uses lvLogistic.
        getLayoutInflater().inflate(R.layout.activity_order_logistic,container);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Defaults to 0 when the intent has no order_id, and that 0 is passed to the presenter
        // unchanged.
        long orderId = getIntent().getLongExtra("order_id",0);
        mPresenter.getLogisticInfo(orderId);

    }


    private void initView() {
        setTitleText("物流信息");
        showBack();

        //logo
        String brand_logo = getIntent().getStringExtra("brand_logo");
        // Looks up the same id that is bound to tvLogisticName, so the logo and the shipper text
        // share one view.
        final TextView tvBrandName = findViewById(R.id.tv_logistic_name);
        ImageLoadUtil.loadBitmap(context, brand_logo, new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                // The downloaded bitmap becomes the left-hand compound drawable, sized to its
                // intrinsic bounds.
                tvBrandName.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(bitmap),null,null,null);
            }
        });

        lvLogistic.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CommonRecyclerAdapter<OrderLogisticTracesBean>(context,R.layout.adapter_logistic_item,mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderLogisticTracesBean bean, int position) {
                // Row 0 gets the base text colour, the selected icon and a hidden upper connector.
                // Every other row uses muted colours, the unselected icon and a visible upper
                // connector.
                if(position == 0){//第一条物流信息
                    helper.setTextColor(R.id.tv_logistic_item_status,ContextCompat.getColor(OrderLogisticActivity.this.context,R.color.base_text_color));
                    helper.setTextColor(R.id.tv_logistic_item_time,ContextCompat.getColor(OrderLogisticActivity.this.context,R.color.base_text_color));
                    helper.setImageResource(R.id.iv_logistic_item_icon,R.drawable.icon_logistic_item_selected);
                    helper.setVisible(R.id.iv_logistic_item_line_1,View.INVISIBLE);

                }else{
                    helper.setTextColor(R.id.tv_logistic_item_status,ContextCompat.getColor(OrderLogisticActivity.this.context,R.color.text_6B6B6B));
                    helper.setTextColor(R.id.tv_logistic_item_time,ContextCompat.getColor(OrderLogisticActivity.this.context,R.color.text_hint_color));
                    helper.setImageResource(R.id.iv_logistic_item_icon,R.drawable.icon_logistic_item_unselect);
                    helper.setVisible(R.id.iv_logistic_item_line_1,View.VISIBLE);

                }
                // The lower connector is hidden only on the final row. With 3 traces, rows 0 and 1
                // show it and row 2 hides it.
                if(position == OrderLogisticActivity.this.mData.size() - 1){
                    helper.setVisible(R.id.iv_logistic_item_line,View.GONE);
                }else{
                    helper.setVisible(R.id.iv_logistic_item_line,View.VISIBLE);

                }
                helper.setText(R.id.tv_logistic_item_status,bean.getMessage());
                // The trace's Unix time is formatted as year, month, day and a 24-hour clock with
                // seconds.
                helper.setText(R.id.tv_logistic_item_time,DateUtil.getStringByTimeStamp(bean.getUnixTime(),"yyyy年MM月dd日 HH:mm:ss"));
            }
        };
        lvLogistic.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderLogisticPresenter(this);
    }


    /**
     * Called by the presenter with the fetched result. A null result hides the whole logistics
     * block.
     */
    public void getLogisticInfoSuccess(OrderLogisticBean logisticBean){
        if(logisticBean != null){
            vLogistic.setVisibility(View.VISIBLE);
            // Shipper name and code are joined with two spaces.
            tvLogisticName.setText(logisticBean.getShipperName()+"  "+logisticBean.getCode());
            // A state of 3 selects the base-colour line and the icon_order_logistic_1/2 pair. Any
            // other state selects the light grey line and the icon_order_logistic_2/3 pair.
            if(logisticBean.getState() == 3){
                vLogisticLine.setBackgroundColor(ContextCompat.getColor(context,R.color.base_text_color));
                ivLogisticIcon.setImageResource(R.drawable.icon_order_logistic_1);
                ivLogisticIcon2.setImageResource(R.drawable.icon_order_logistic_2);
            }else {
                vLogisticLine.setBackgroundColor(ContextCompat.getColor(context,R.color.text_D9D9D9));
                ivLogisticIcon.setImageResource(R.drawable.icon_order_logistic_2);
                ivLogisticIcon2.setImageResource(R.drawable.icon_order_logistic_3);
            }
            // A null or empty trace list leaves the adapter untouched, so any earlier rows remain.
            if(logisticBean.getTraces() != null && logisticBean.getTraces().size() > 0){
                // mData is reassigned before the adapter is refilled. That way the last-row test
                // in onUpdate checks against the size of the new trace list.
                mData = logisticBean.getTraces();
                mAdapter.clear();
                mAdapter.addAll(mData);
            }
        }else{
            vLogistic.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.destory();
        super.onDestroy();
    }
}
