/*
 * Shows the filter panel for a goods search and assembles the updated query. It receives the fixed
 * starting query ("original_query") and the working query ("commodity_query"), and hides the
 * category, brand and gender rows the starting query already fixes. Each remaining row opens a
 * picker activity for a result. onActivityResult copies the pick into static fields of Constant,
 * which other screens read to restore labels and selections, and into mQuery. Confirming posts a
 * GoodsSelectRefreshEvent carrying mQuery on the EventBus; clearing restarts mQuery from the
 * starting query and empties the Constant picks.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.rego.R;
import com.android.app.rego.common.constant.Constant;
import com.android.app.rego.common.event.GoodsSelectRefreshEvent;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.index.model.entity.CommodityQueryBean;

import org.greenrobot.eventbus.EventBus;

public class GoodsSelectItemActivity extends Activity implements View.OnClickListener {


    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int REUQEST_CODE_BRAND = 1;
    private static final int REUQEST_CODE_CATEGORY = 2;
    private static final int REUQEST_CODE_GENDER = 3;
    private static final int REUQEST_CODE_PRICE = 4;

    Context mContext;

    ImageView ivSelectClose;
    TextView tvClearData, tvSelectPrice, tvSelectCategory, tvSelectBrand,
            tvSelectGender, tvSelectSure;

    LinearLayout vSelect, vSelectCategory, vSelectGender, vSelectBrand, vSelectPrice;
    /**
     * Working query that picks are written into and that the confirm button publishes;
     * mOriginalQuery is the base that clearData restarts from and that decides which rows are
     * hidden.
     */
    CommodityQueryBean mQuery;
    CommodityQueryBean mOriginalQuery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View view = getLayoutInflater().inflate(R.layout.activity_goods_select_item, null);
        setContentView(view);
        // Touching outside the panel closes it without posting any event, so picks made so far are
        // not published.
        this.setFinishOnTouchOutside(true);

        // initData must run first because initView reads both queries.
        initData();
        initView(view);
    }

    private void initData() {
        mOriginalQuery = getIntent().getExtras().getParcelable("original_query");
        mQuery = getIntent().getExtras().getParcelable("commodity_query");
        // A missing working query starts empty so the pickers and onActivityResult have an object
        // to write into.
        if (mQuery == null) {
            mQuery = new CommodityQueryBean();
        }

    }

    private void initView(View view) {

        Window dialogWindow = this.getWindow();
        // Full width, 350dp tall, anchored to the bottom of the screen.
        dialogWindow.setLayout(ScreenUtil.getScreenWidth(), ScreenUtil.dip2px(350));
        dialogWindow.setGravity(Gravity.BOTTOM);
        tvClearData = view.findViewById(R.id.tv_clear_data);
        ivSelectClose = view.findViewById(R.id.iv_select_close);
        tvSelectSure = view.findViewById(R.id.tv_select_sure);

        vSelectCategory = view.findViewById(R.id.v_select_category);
        tvSelectCategory = view.findViewById(R.id.tv_select_fenl);

        vSelectGender = view.findViewById(R.id.v_select_gender);
        tvSelectGender = view.findViewById(R.id.tv_select_people);

        vSelectBrand = view.findViewById(R.id.v_select_brand);
        tvSelectBrand = view.findViewById(R.id.tv_select_pinp);

        vSelectPrice = view.findViewById(R.id.v_select_price);
        tvSelectPrice = view.findViewById(R.id.tv_select_price);

        // Labels come from the Constant picks before listeners are attached; rows with no stored
        // pick keep the layout's default text.
        initViewData();

        ivSelectClose.setOnClickListener(this);
        tvClearData.setOnClickListener(this);
        vSelectBrand.setOnClickListener(this);
        vSelectCategory.setOnClickListener(this);
        vSelectGender.setOnClickListener(this);
        vSelectPrice.setOnClickListener(this);
        tvSelectSure.setOnClickListener(this);


        // 隐藏原始查询中已固定的筛选项
        if (mOriginalQuery.categoryId != null) {
            vSelectCategory.setVisibility(View.GONE);
        }

        if (mOriginalQuery.brandId != null) {
            vSelectBrand.setVisibility(View.GONE);
        }

        if (mOriginalQuery.gender != null) {
            vSelectGender.setVisibility(View.GONE);
        }

        // Runs after initViewData, so a gender in the working query overrides the label taken from
        // Constant.genderFilterBean.
        if (mQuery != null) {
            if (mQuery.gender != null) {
                tvSelectGender.setText(mQuery.getGenderString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_close:
                finish();
                // No enter animation, and cart_close as the exit animation for this panel.
                overridePendingTransition(0, R.anim.cart_close);
                break;
            case R.id.tv_clear_data:
                clearData();
                break;
            case R.id.v_select_brand:
                Intent intent = new Intent(mContext, GoodsBrandActivity.class);
                intent.putExtra("commodity_query", mQuery);
                startActivityForResult(intent, REUQEST_CODE_BRAND);
                break;
            case R.id.v_select_category:
                Intent intent_category = new Intent(mContext, GoodsCategoryActivity.class);
                intent_category.putExtra("commodity_query", mQuery);
                startActivityForResult(intent_category, REUQEST_CODE_CATEGORY);
                break;
            case R.id.v_select_gender:
                Intent intent_gender = new Intent(mContext, GoodsGenderActivity.class);
                intent_gender.putExtra("commodity_query", mQuery);
                startActivityForResult(intent_gender, REUQEST_CODE_GENDER);
                break;
            case R.id.v_select_price:
                Intent intent_price = new Intent(mContext, GoodsPriceActivity.class);
                // The price picker gets no query; it prefills from Constant.min and Constant.max
                // instead.
                startActivityForResult(intent_price, REUQEST_CODE_PRICE);
                break;
            case R.id.tv_select_sure:
                finish();
                overridePendingTransition(0, R.anim.cart_close);
                // Subscribers receive mQuery with every pick applied; the starting query is left
                // as it was.
                EventBus.getDefault().post(new GoodsSelectRefreshEvent(mQuery));
                break;

        }

    }

    private void clearData() {
        // Restarts from a clone of the starting query so the fields it fixes stay set, while
        // brand, category, gender and price picks are dropped together with the Constant copies
        // that the pickers use to restore their state.
        mQuery = mOriginalQuery.clone();

        Constant.brandFilterBean = null;
        Constant.categoryFilterBean = null;
        Constant.genderFilterBean = null;
        Constant.min = 0;
        Constant.max = 0;

        // Only labels and data are reset; rows hidden in initView stay hidden.
        tvSelectPrice.setText("全部");
        tvSelectBrand.setText("全部");
        tvSelectCategory.setText("全部");
        tvSelectGender.setText("全部");


    }


    private void initViewData() {

        if (Constant.brandFilterBean != null) {
            tvSelectBrand.setText(Constant.brandFilterBean.name);
        }

        if (Constant.categoryFilterBean != null) {
            tvSelectCategory.setText(Constant.categoryFilterBean.name);
        }

        if (Constant.genderFilterBean != null) {
            tvSelectGender.setText(Constant.genderFilterBean.getSex());
        }

        // The price label appears only when both stored bounds are positive, the same rule
        // GoodsPriceActivity uses to prefill its fields.
        if (Constant.min > 0 && Constant.max > 0) {
            tvSelectPrice.setText("￥" + CurrencyUtils.cnyStrWithoutSymbol(Constant.min) + "-￥" + CurrencyUtils.cnyStrWithoutSymbol(Constant.max));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REUQEST_CODE_BRAND && resultCode == RESULT_OK) {
            // Each branch checks for the extra's key and then for null, since a picker may return
            // RESULT_OK with a null pick, as the gender picker does when nothing was selected.
            if (data.hasExtra("pinp_data")) {
                // 品牌数据
                Constant.brandFilterBean = data.getExtras().getParcelable("pinp_data");
                if (Constant.brandFilterBean != null) {
                    tvSelectBrand.setText(Constant.brandFilterBean.name);
                    // The pick's id replaces any brand id in the working query; Constant keeps the
                    // whole bean for the label and for reopening the panel.
                    mQuery.brandId = Constant.brandFilterBean.id;
                }
            }
        }
        if (requestCode == REUQEST_CODE_CATEGORY && resultCode == RESULT_OK) {
            if (data.hasExtra("commodities_data")) {
                // 分类数据
                Constant.categoryFilterBean = data.getExtras().getParcelable("commodities_data");
                if (Constant.categoryFilterBean != null) {
                    tvSelectCategory.setText(Constant.categoryFilterBean.name);
                    mQuery.categoryId = Constant.categoryFilterBean.id;
                }
            }
        }

        if (requestCode == REUQEST_CODE_GENDER && resultCode == RESULT_OK) {
            if (data.hasExtra("gender_data")) {
                // 性别数据
                Constant.genderFilterBean = data.getExtras().getParcelable("gender_data");
                if (Constant.genderFilterBean != null) {
                    tvSelectGender.setText(Constant.genderFilterBean.getSex());
                    mQuery.gender = Constant.genderFilterBean.id;
                }
            }
        }

        if (requestCode == REUQEST_CODE_PRICE && resultCode == RESULT_OK) {
            if (data.hasExtra("min_price")) {
                // Bounds arrive already multiplied by 100; entering 20 and 150 stores 2000 and
                // 15000 in both Constant and the query.
                Constant.min = data.getExtras().getInt("min_price");
                mQuery.minPrice = Constant.min;
            }

            if (data.hasExtra("max_price")) {
                Constant.max = data.getExtras().getInt("max_price");
                mQuery.maxPrice = Constant.max;
            }
            // The label is rebuilt from Constant even when an extra was missing, so it shows
            // whatever bounds are stored, including 0.
            tvSelectPrice.setText(CurrencyUtils.cnyStr(Constant.min) + "-" + CurrencyUtils.cnyStr(Constant.max));
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.cart_close);
            // Skips super, so the back key closes the panel only through this finish with its exit
            // animation and without publishing the query.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
