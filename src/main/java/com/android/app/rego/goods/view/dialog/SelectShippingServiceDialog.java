/*
 * Presents a cart's shipping options as a bottom-sheet list, marks the current choice and passes
 * the tapped option to a UICallback. The constructor builds the adapter on an empty list, and
 * initView then attaches it to the RecyclerView. show(data, selected) stores the choice, replaces
 * the adapter's rows and opens the dialog. Each row's listener dismisses the dialog and then calls
 * the callback, so setCallback must come before any tap.
 */
package com.android.app.rego.goods.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.lang.UICallback;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.DrawableUtils;
import com.android.app.rego.goods.model.entity.cart.CartShippingBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.Collections;
import java.util.List;

public class SelectShippingServiceDialog extends Dialog {
    private final Context context;
    /**
     * Built with an empty list; rows only arrive through the clear and addAll calls in show.
     */
    private final CommonRecyclerAdapter<CartShippingBean> adapter;

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.rv_shippers)
    RecyclerView rvShippers;

    private UICallback<CartShippingBean> callback;
    /**
     * Compared by reference in onUpdate, so the highlight appears only when show receives the same
     * object that is also in data. An equal copy is not marked.
     */
    private CartShippingBean selected;

    public SelectShippingServiceDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        // Both icons are loaded once and shared by every row.
        final Drawable shipperIcon = DrawableUtils.drawable(context, R.drawable.icon_shipper);
        final Drawable sfExpressIcon = DrawableUtils.drawable(context, R.drawable.icon_sf_express);
        adapter = new CommonRecyclerAdapter<CartShippingBean>(context, R.layout.adapter_shipper_select_item, Collections.<CartShippingBean>emptyList()) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, final CartShippingBean shipping, int i) {
                // A row whose name contains the given substring gets the second icon, and every
                // other row gets the generic one. name must not be null here.
                baseAdapterHelper.setImageDrawable(R.id.iv_shipper_icon, shipping.name.contains("顺丰") ? sfExpressIcon : shipperIcon);
                // cost is narrowed to a long before CurrencyUtils formats it. The label joins the
                // name, a fixed prefix, the amount and a unit suffix.
                baseAdapterHelper.setText(R.id.tv_shipper_name, shipping.name + "：运费" + CurrencyUtils.cnyStrWithoutSymbol(shipping.cost.longValue()) + "元");
                baseAdapterHelper.setVisible(R.id.iv_selected, selected == shipping ? View.VISIBLE : View.GONE);
                // Both branches assign a colour, so a recycled row never keeps the highlight from
                // an earlier binding.
                baseAdapterHelper.getView().setBackgroundColor(selected == shipping ? 0xfff2f2f2 : Color.WHITE);
                baseAdapterHelper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here the dialog is dismissed before the callback runs, the opposite
                        // order to the pay-channel dialog.
                        dismiss();
                        callback.accept(shipping);
                    }
                });
            }
        };
        initView();
    }

    /**
     * 回调
     */
    public void setCallback(UICallback<CartShippingBean> callback) {
        this.callback = callback;
    }

    public void show(@NonNull List<CartShippingBean> data, CartShippingBean selected) {
        this.selected = selected;
        // Clearing first makes each call replace the previous options instead of adding to them.
        adapter.clear();
        adapter.addAll(data);
        // Calls the plain Dialog show. This method is an overload that takes data, not an
        // override.
        super.show();
    }

    @OnClick(R.id.iv_close)
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initView() {
        setDialogTheme();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_shipper, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // 初始化布局
        rvShippers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvShippers.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvShippers.setAdapter(adapter);
    }

    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

}
