/*
 * Lists a product's SKU options in a fixed-height bottom sheet with stock hints, opens a
 * size-chart page on request and reports the picked SKU's name through Callback. show(detail)
 * rebuilds mData from the detail's texts and counts lists, passes it to the adapter and opens the
 * dialog. onUpdate then decides for each row whether it can be picked. An out-of-stock row only
 * shows a toast, while an in-stock row dismisses the dialog and calls onSkuSelected, so
 * setCallback must come first.
 */
package com.android.app.rego.goods.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.entity.detail.CommodityDetailBean;
import com.android.app.rego.goods.model.entity.detail.CommoditySkuBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectSkuDialog extends Dialog {

    @Bind(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @Bind(R.id.dialog_lv_data)
    RecyclerView dialogLvData;
    @Bind(R.id.tv_title_size)
    TextView tvTitleSize;
    @Bind(R.id.tv_title_count)
    TextView tvTitleCount;

    CommonRecyclerAdapter<SkuBean> mAdapter;
    @Bind(R.id.tv_dialog_show_size)
    TextView tvDialogShowSize;
    private Context mContext;
    /**
     * The adapter is built on this list, and show empties and refills it on every call.
     */
    List<SkuBean> mData = new ArrayList<>();
    private Callback callback;

    /**
     * Empty until show sets it. Because TextUtils.isEmpty also treats null as empty, a detail
     * without a chart makes the size-chart tap show a toast instead of opening the page.
     */
    String chartUrl = "";

    public SelectSkuDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        mContext = context;
        initView();
    }

    private void initView() {
        setDialogTheme();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_size, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        dialogLvData.setLayoutManager(new LinearLayoutManager(mContext));
        dialogLvData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new CommonRecyclerAdapter<SkuBean>(mContext, R.layout.adapter_select_sku_item, mData) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, final SkuBean item, int pos) {
                TextView tvSize = baseAdapterHelper.getView(R.id.tv_size);

                tvSize.setText(item.name);
                tvSize.setTextSize(14);
                TextView tvCount = baseAdapterHelper.getView(R.id.tv_count);
                // recycled rows may have been hidden before
                tvCount.setVisibility(View.VISIBLE);
               // Example: quantity 0 shows the out-of-stock label and a listener that only toasts,
               // and the early return skips the selecting listener below. The listener still has
               // to be set here, because a recycled row could otherwise keep a selecting one.
               if (item.quantity <= 0){
                   tvCount.setText("暂无库存");
                   baseAdapterHelper.getView(R.id.v_size).setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           ToastUtil.shortToast("库存不足");
                       }
                   });
                   return;
               }
                // Example: quantity 3 shows the "last N" text with 3, while quantity 6 or more
                // hides the count.
                if (item.quantity <= 5) {

                    tvCount.setText("最后" + item.quantity + "件");
                } else {
                    tvCount.setVisibility(View.GONE);
                }
                baseAdapterHelper.getView(R.id.v_size).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Only the name is reported, so the callback cannot tell apart two rows
                       // that share a name.
                       dismiss();
                        callback.onSkuSelected(item.name);
                    }
                });
            }
        };
        dialogLvData.setAdapter(mAdapter);


    }

    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the other sheets, the height is fixed at 300 dp converted to pixels, so a long
        // list scrolls inside it.
        lp.height = ScreenUtil.dip2px(300);
        window.setAttributes(lp);
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_dialog_show_size})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;
            case R.id.tv_dialog_show_size:
                // chartUrl holds the value from the most recent show call.
                if (TextUtils.isEmpty(chartUrl)) {
                    ToastUtil.shortToast(mContext, "暂无尺寸对照表");
                } else {
                    IntentHelper.toWebPage(mContext, "尺寸对照表", chartUrl);
                }

                break;
        }
    }

    /**
     * A null detail, or one without SKU data, still opens the dialog. mData and the list are
     * emptied first either way.
     */
    public void show(CommodityDetailBean commodityDetailBean) {
        mData.clear();
        mAdapter.clear();
        // Set whether or not SKU data exists, so a detail that has a chart but no SKUs still
        // offers the chart.
        this.chartUrl = commodityDetailBean != null ? commodityDetailBean.getSpecChart() : "";
        if (commodityDetailBean != null && commodityDetailBean.getSku() != null) {
            CommoditySkuBean commoditySkuBean = commodityDetailBean.getSku();
            List<String> texts = commoditySkuBean.getTexts();
            List<Integer> counts = commoditySkuBean.getCounts();

            // texts sets the loop count and counts is read at the same index, so the two lists
            // pair by position; for example, texts[1] goes with counts[1].
            for (int i = 0; i < texts.size(); i++) {
                SkuBean skuBean = new SkuBean();
                skuBean.name = texts.get(i);
                skuBean.quantity = counts.get(i);
                mData.add(skuBean);
            }

            mAdapter.addAll(mData);

        }

        show();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * One row: an option's text and its stock count, copied from the detail's lists.
     */
    public static class SkuBean {

        public int quantity;
        public String name;
    }
    /**
     * Receives the chosen SKU's text after the dialog has been dismissed.
     */
    public interface Callback{

        void onSkuSelected(String sku);
    }
}
