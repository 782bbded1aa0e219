/*
 * A bottom-sheet dialog that lists refund reasons and hands the tapped one to a callback. The
 * constructor styles the window, inflates the layout, binds the views and builds an adapter that
 * starts on an empty list; show(List) then fills it and displays the dialog. Tapping a reason
 * dismisses the dialog and passes that reason to the callback set through setCallback.
 */
package com.android.app.rego.goods.view.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.android.app.rego.common.lang.UICallback;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.goods.model.entity.order.OrderRefundReason;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.Collections;
import java.util.List;

public class OrderRefundReasonDialog extends Dialog {
    private Context context;
    @Bind(R.id.tv_dialog_show_size) TextView tvDialogShowSize;
    @Bind(R.id.iv_dialog_close) ImageView ivDialogClose;
    @Bind(R.id.dialog_lv_reason_data) RecyclerView dialogLvData;

    private CommonRecyclerAdapter<OrderRefundReason> adapter;
    private UICallback<OrderRefundReason> callback;
    /**
     * Starts as the immutable empty list that the adapter is first built with; show replaces this
     * reference when it is given reasons.
     */
    private List<OrderRefundReason> reasons = Collections.emptyList();

    public OrderRefundReasonDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        setDialogTheme();

        View mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_order_refund_select_reason, null);
        setContentView(mRootView);
        // Binds against the inflated root view, which is the source the binder searches for the
        // ids.
        ButterKnife.bind(this, mRootView);

        dialogLvData.setLayoutManager(new LinearLayoutManager(context));
        dialogLvData.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        adapter = new CommonRecyclerAdapter<OrderRefundReason>(context, R.layout.adapter_order_refund_select_reason_item, reasons) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final OrderRefundReason item, int position) {
                helper.setText(R.id.tv_item_reason, item.getReason());
                helper.getView(R.id.v_size).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the callback runs; callback must already be set
                        // through setCallback by the time a reason is tapped.
                        dismiss();
                        callback.accept(item);
                    }
                });
            }
        };
        dialogLvData.setAdapter(adapter);


    }

    /**
     * Anchors the window to the bottom at full width with its height taken from
     * ScreenUtil.dip2px(300), and clears the decor view padding so the content reaches the screen
     * edges.
     */
    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtil.dip2px(300);
        window.setAttributes(lp);
    }


    @OnClick({R.id.iv_dialog_close, R.id.tv_dialog_show_size})
    public void onViewClicked(View view) {
        // Only the close icon acts; clicks on tv_dialog_show_size also arrive here but match no
        // case.
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;
        }
    }

    public void setCallback(UICallback<OrderRefundReason> callback) {
        this.callback = callback;
    }

    /**
     * A null or empty list keeps whatever the adapter already holds and still shows the dialog;
     * otherwise the adapter's contents are replaced with the new reasons.
     */
    public void show(List<OrderRefundReason> reasons) {
        if (reasons != null && reasons.size() > 0) {
            this.reasons = reasons;
            adapter.clear();
            adapter.addAll(reasons);
        }
        show();
    }
}
