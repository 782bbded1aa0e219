/*
 * Shows the shopping cart as an expandable list, with one group per brand and one row per SKU
 * quantity, plus running totals, a select-all box and a checkout button. Each onResume starts a
 * pull-to-refresh, and its listener asks CartPresenter for the cart. The result arrives in
 * getCartSuccess, which builds the groups and hands them to CartListViewAdapter. The adapter
 * reports totals and the all-selected state back through ShoppingCartSelectionListener. One shared
 * click listener handles select-all, closing and checkout.
 */
package com.android.app.rego.goods.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.HelpView;
import com.android.app.rego.common.widget.SwipeExpandableListView;
import com.android.app.rego.goods.model.entity.cart.CartBrandItemsBean;
import com.android.app.rego.goods.model.entity.cart.CartCommodityBean;
import com.android.app.rego.goods.model.entity.cart.CartCommoditySkuQuantity;
import com.android.app.rego.goods.model.entity.cart.CartListViewGroup;
import com.android.app.rego.goods.model.response.CartResponse;
import com.android.app.rego.goods.presenter.CartPresenter;
import com.android.app.rego.goods.view.adapter.CartListViewAdapter;
import com.android.app.rego.goods.view.adapter.ShoppingCartSelectionListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends NavigationActivity {

    @Bind(R.id.v_cart_refresh)
    SmartRefreshLayout vCartRefresh;
    @Bind(R.id.lv_cart)
    SwipeExpandableListView lvCart;
    @Bind(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_shipping_fee)
    TextView tvTotalShippingFee;
    @Bind(R.id.iv_cart_close)
    ImageView ivClose;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.ll_empty)
    View vNoData;

    private CartPresenter presenter;
    private CartListViewAdapter adapter;

    /**
     * One listener serves the select-all box, the close icon and the confirm button, switching on
     * the clicked view's id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cb_select_all:
                    // Hands select-all toggling to the adapter, which reports the resulting state
                    // back through onSelectItem.
                    adapter.inverseAll();
                    break;
                case R.id.iv_cart_close:
                    finish();
                    // An enter animation of 0 means none for the screen underneath, while
                    // cart_close animates this one out.
                    overridePendingTransition(0, R.anim.cart_close);
                    break;
                case R.id.tv_sure:
                    List<CartListViewGroup> items = adapter.getSelectedResult();
                    // Checkout needs at least one selected item and no selected row whose quantity
                    // is over-added. The first such row found shows a toast and returns before any
                    // navigation.
                    if (items.isEmpty()) {
                        ToastUtil.shortToast(context, "亲，请先选择商品！");
                    } else {
                        for (CartListViewGroup listViewGroup : items) {
                            for (CartListViewGroup.Item item : listViewGroup.items) {
                                if (item.skuQuantity.isOverAdded()) {
                                    //商品库存超出可购总数
                                    ToastUtil.shortToast(context, "购物车中存在商品超出库存总量！");
                                    return;
                                }
                            }
                        }
                        //跳转到结算页
                        IntentHelper.toCartCheckout(context, items);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initPresenter() {
        // Must run before initView, which passes presenter to the adapter.
        presenter = new CartPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_cart, container);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        hideTitle();
        // Starts with the list shown and the empty view hidden until the first result decides
        // which to show.
        vCartRefresh.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        adapter = new CartListViewAdapter(context, presenter, lvCart);
        lvCart.setAdapter(adapter);
        adapter.setShoppingCartSelectionListener(new ShoppingCartSelectionListener() {
            @Override
            public void onDataChange(CartListViewGroup.Summary summary) {
                // Totals are formatted as CNY strings each time the adapter's selection data
                // changes.
                tvTotalPrice.setText(CurrencyUtils.cnyStr(summary.itemAmount));
                tvTotalShippingFee.setText(CurrencyUtils.cnyStr(summary.shippingFee));
            }

            @Override
            public void onSelectItem(boolean isAllSelected) {
                cbSelectAll.setChecked(isAllSelected);
            }
        });
        cbSelectAll.setOnClickListener(listener);
        tvSure.setOnClickListener(listener);
        ivClose.setOnClickListener(listener);
        // Removes the default expand arrow from group headers.
        lvCart.setGroupIndicator(null);
        HelpView helpView = new HelpView(context);
        helpView.setViewBackground(ContextCompat.getColor(context, R.color.base_bg_color));
        // Adds the help view as a footer below all cart rows.
        lvCart.addFooterView(helpView);

        vCartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh, whether pulled by hand or started by onResume, reloads the cart
                // through the presenter.
                presenter.getCarts();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart each time the screen comes to the front.
        vCartRefresh.autoRefresh();
    }

    public void getCartSuccess(CartResponse response) {
        // Stops the refresh spinner first, whatever the response holds.
        vCartRefresh.finishRefresh();
        if (response != null && response.getBrands() != null && response.getBrands().size() > 0) {
            vCartRefresh.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
            List<CartListViewGroup> groups = new ArrayList<>(response.getBrands().size());
            for (CartBrandItemsBean brand : response.getBrands()) {
                // Null brands and brands with no commodities produce no group. A commodity with
                // null quantities adds no rows, and each SKU quantity becomes its own row, so a
                // commodity with two SKUs gives two rows.
                if(brand == null || brand.getCommodities().isEmpty()){
                    continue;
                }
                CartListViewGroup group = new CartListViewGroup(brand);
                for (CartCommodityBean item : brand.getCommodities()) {
                    if(item == null || item.getQuantities() == null){
                        continue;
                    }
                    for(CartCommoditySkuQuantity skuQuantity : item.getQuantities()){
                        group.addItem(item, skuQuantity);
                    }
                }
                groups.add(group);
            }
            adapter.setGroups(groups);
        } else {
            // A null response or an empty brand list switches to the empty view.
            vCartRefresh.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        }
    }

    public void deleteFromCartSuccess(long quantityId, String deletedDate) {
        // After a removal, the adapter refreshes its own state.
        adapter.refresh();
    }

    public void addWishSuccess(long quantityId) {
        // Uses the same adapter refresh after an item is added to the wish list.
        adapter.refresh();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the same closing animation as the close icon.
        overridePendingTransition(0, R.anim.cart_close);
    }
}
