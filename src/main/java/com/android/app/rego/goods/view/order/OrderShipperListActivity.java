/*
 * Shows a searchable list of shippers fetched from the server and returns the tapped one to the
 * caller as an activity result. onCreate inflates the layout into the base container and binds the
 * views. It then builds the adapter in initView and only afterwards starts the request in
 * initData, because the response callback writes into mAdapter. mResourceData keeps the full
 * fetched list while mData holds the filtered subset the adapter shows, and each text change
 * rebuilds mData from mResourceData. Requests are tagged with TAG so onDestroy can cancel them.
 */
package com.android.app.rego.goods.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.KeyBoardUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.entity.order.ShipperBean;
import com.android.app.rego.goods.model.entity.order.ShipperListData;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderShipperListActivity extends NavigationActivity implements View.OnClickListener {
    @Bind(R.id.v_select_search)
    LinearLayout vSelectSearch;
    @Bind(R.id.et_select_search)
    EditText etSelectSearch;
    @Bind(R.id.v_brand_search)
    LinearLayout vPinpSearch;
    @Bind(R.id.lv_goods_select)
    RecyclerView lvGoodsSelect;

    private static final String TAG = "OrderShipperListActivity";
    /**
     * Rows currently shown. The adapter receives this list when it is built and is refilled from
     * it after every fetch or filter.
     */
    List<ShipperBean> mData = new ArrayList<>();
    /**
     * Full, unfiltered shipper list from the last successful response; it is the only source the
     * search filter reads from.
     */
    List<ShipperBean> mResourceData = new ArrayList<>();
    CommonRecyclerAdapter<ShipperBean> mAdapter;
    OrderModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation into container has to happen before ButterKnife.bind, otherwise the required
        // views cannot be found.
        getLayoutInflater().inflate(R.layout.activity_brand_list, container);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The model gets TAG, the same tag onDestroy cancels.
        model = new OrderModel(TAG);
        model.getRefundShippers(new JsonCallback<BaseEntity<ShipperListData>>() {
            @Override
            public void onSuccess(Response<BaseEntity<ShipperListData>> response) {
                // A missing body or any non-zero status is dropped silently, leaving the current
                // list unchanged.
                if (response.body() == null || response.body().getStatus() != 0) {
                    return;
                }
                ShipperListData shipperListData = response.body().getData();
                // An absent or empty shipper list also returns early, so rows already shown are
                // not wiped.
                if (shipperListData == null || shipperListData.getShippers() == null ||
                        shipperListData.getShippers().isEmpty()) {
                    return;
                }
                mData.clear();
                mData.addAll(shipperListData.getShippers());
                // The full list is kept here for filtering. Search text typed before the response
                // arrives is not reapplied, so all rows are shown.
                mResourceData.clear();
                mResourceData.addAll(mData);
                mAdapter.clear();
                mAdapter.addAll(mData);
            }
        });
    }

    private void initView() {
        setTitleText("快递公司");
        showBack();
        showRightText("售后政策", this);
        vSelectSearch.setOnClickListener(this);
        lvGoodsSelect.setLayoutManager(new LinearLayoutManager(context));
        lvGoodsSelect.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration
                .VERTICAL));
        mAdapter = new CommonRecyclerAdapter<ShipperBean>(context, R.layout
                .adapter_filter_list_item, mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final ShipperBean item, int position) {
                helper.setText(R.id.tv_size, item.getName());
                // The selection tick is hidden on every row, since picking a row closes the screen
                // straight away.
                helper.setVisible(R.id.iv_selected, View.GONE);
                helper.setOnClickListener(R.id.v_size, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The caller reads the chosen shipper from "express_data" with RESULT_OK.
                        // onBackPressed then closes the screen with that result already set.
                        intent.putExtra("express_data", item);
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                });
            }
        };
        lvGoodsSelect.setAdapter(mAdapter);
        etSelectSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged runs the filter on the final text of each edit.
                checkInput(editable.toString());
            }
        });
    }

    private void checkInput(String words) {
        mData.clear();
        // Matching is a case-sensitive substring test on the name. For example, with names "AB
        // Express" and "CD Post", typing "Post" leaves only "CD Post", while clearing the text
        // restores both rows.
        if (!TextUtils.isEmpty(words)) {
            for (int i = 0; i < mResourceData.size(); i++) {
                if (mResourceData.get(i).getName().contains(words)) {
                    mData.add(mResourceData.get(i));
                }
            }
        } else {
            mData.addAll(mResourceData);
        }
        // The adapter is cleared and refilled from mData, so it always mirrors the filtered list.
        mAdapter.clear();
        mAdapter.addAll(mData);
    }

    @Override
    public void onClick(View view) {
        // Tapping the search placeholder swaps it for the search box, focuses the edit field and
        // opens the keyboard.
        if (view.getId() == R.id.v_select_search) {
            vSelectSearch.setVisibility(View.GONE);
            vPinpSearch.setVisibility(View.VISIBLE);
            etSelectSearch.requestFocus();
            KeyBoardUtil.showKeyboard(context);
        } else if (view.getId() == R.id.tv_right) {
            IntentHelper.toWebPage(context, "售后政策", SharedPrefsUtil.getStringValue
                    ("after_sale_page", ""));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling by TAG before super.onDestroy stops a late response from updating the views
        // of a destroyed activity.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    /**
     * Nothing to set up here; this screen calls OrderModel directly.
     */
    @Override
    protected void initPresenter() {

    }
}
