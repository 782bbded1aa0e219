/*
 * Shows a bottom-anchored list of gender filters fetched for the current commodity query and
 * returns the chosen one to the caller. onCreate builds the views and adapter first, then initData
 * reads the query from the intent and requests the filters. The response fills mData, flags rows
 * that match an earlier pick, and feeds the adapter. Tapping a row, the confirm button, the back
 * icon or the back key each end the activity with RESULT_OK and the current pick under
 * "gender_data", which is null if no row was ever selected. Requests carry TAG so onDestroy can
 * cancel them.
 */
package com.android.app.rego.goods.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.rego.R;
import com.android.app.rego.common.constant.Constant;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.manager.ActivityStackManager;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.entity.search.GenderFilterBean;
import com.android.app.rego.goods.model.response.GenderFiltersResponse;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsGenderActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "GoodsCategoryActivity";
    private CommonRecyclerAdapter<GenderFilterBean> mAdapter;
    private List<GenderFilterBean> mData = new ArrayList<>();
    private CommodityQueryBean mQuery;
    private ImageView ivSelectBack;
    private RecyclerView lvData;
    private TextView tvSure;
    private CommodityModel model;
    /**
     * Row last drawn as selected or last tapped; this is the value every exit path returns.
     */
    private GenderFilterBean currentSelect;

    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getManager().push(this);
        mContext = this;
        setContentView(R.layout.activity_goods_select_other);
        // initView must run before initData, because the network callback writes into mAdapter,
        // which initView creates.
        initView();
        initData();
    }

    private void initData() {
        // The caller passes its working query under "commodity_query"; it is both sent with the
        // request and used to preselect a row.
        mQuery = getIntent().getExtras().getParcelable("commodity_query");
        model = new CommodityModel(TAG);
        model.getGenderFilters(mQuery, new JsonCallback<BaseEntity<GenderFiltersResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<GenderFiltersResponse>> response) {
                // Only a body with status 0 counts as success; any other response leaves the
                // current rows untouched.
                if (response.body() != null && response.body().getStatus() == 0) {
                    mData.clear();
                    mAdapter.clear();
                    GenderFiltersResponse data = response.body().getData();
                    // A missing or empty gender list leaves both lists cleared, so the screen
                    // shows no rows.
                    if (null != data && null != data.getGenders() && !data.getGenders().isEmpty()) {
                        mData.addAll(data.getGenders());
                        // Flags are set before the rows reach the adapter, so the first bind
                        // already draws the highlight and records currentSelect.
                        setItemsSelected();
                        mAdapter.addAll(mData);
                    }
                }
            }
        });

    }


    private void initView() {

        Window dialogWindow = this.getWindow();
        // Full width, screen height minus 100dp, pinned to the bottom so it appears as a sheet;
        // touching outside closes it without setting a result.
        dialogWindow.setLayout(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dip2px(100));
        dialogWindow.setGravity(Gravity.BOTTOM);
        this.setFinishOnTouchOutside(true);
        ivSelectBack = findViewById(R.id.iv_select_back);
        lvData = findViewById(R.id.lv_data);
        tvSure = findViewById(R.id.tv_select_sure);

        tvSure.setOnClickListener(this);

        ivSelectBack.setOnClickListener(this);


        lvData.setLayoutManager(new LinearLayoutManager(mContext));
        lvData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        mAdapter = new CommonRecyclerAdapter<GenderFilterBean>(mContext, R.layout.adapter_filter_list_item, mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final GenderFilterBean item, int position) {
                helper.setText(R.id.tv_size, item.getSex());
                // Binding a selected row also stores it in currentSelect, so a preselected row is
                // returned even if the user never taps.
                if (item.isSelect) {
                    helper.setBackgroundColor(R.id.v_size, ContextCompat.getColor(mContext, R.color.base_bg_color));
                    helper.setVisible(R.id.iv_selected, View.VISIBLE);
                    currentSelect = item;
                } else {
                    helper.setBackgroundColor(R.id.v_size, ContextCompat.getColor(mContext, R.color.white));
                    helper.setVisible(R.id.iv_selected, View.GONE);
                }

                helper.setOnClickListener(R.id.v_size, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flags this row, unflags the others, and returns it at once through
                        // selectComplete.
                        currentSelect = item;
                        item.isSelect = true;
                        setItemSelect(item);
                        selectComplete();
                    }
                });

            }
        };

        lvData.setAdapter(mAdapter);
    }

    /**
     * Clears isSelect on every row whose id differs from the given item; it never sets the flag
     * itself, so the caller must do that.
     */
    private void setItemSelect(GenderFilterBean item) {
        for (int i = 0; i < mData.size(); i++) {
            if (item.id != mData.get(i).id)
                mData.get(i).isSelect = false;
        }
    }

    private void setItemsSelected() {
        for (int i = 0; i < mData.size(); i++) {
            // A row is flagged if its id equals the stored gender pick in Constant or the query's
            // gender; if those name different ids, both rows are flagged and the last one bound
            // becomes currentSelect.
            if ((Constant.genderFilterBean != null && Constant.genderFilterBean.id == mData.get(i).id) || (mQuery.gender != null && mQuery.gender.intValue() == mData.get(i).id)) {
                mData.get(i).isSelect = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_sure) {
            Intent intent = new Intent();
            // currentSelect can be null here, in which case the caller receives a null extra.
            intent.putExtra("gender_data", currentSelect);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.iv_select_back) {
            selectComplete();
            // selectComplete has already called finish, so onBackPressed runs on an activity that
            // is finishing.
            onBackPressed();
        }
    }

    private void selectComplete() {
        Intent intent = new Intent();
        intent.putExtra("gender_data", currentSelect);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key returns the current pick with RESULT_OK rather than cancelling, and the
            // event still goes on to the default handling.
            selectComplete();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests started with TAG, the tag given to CommodityModel in initData.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

}
