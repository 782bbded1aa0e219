/*
 * Shows brands grouped under letter labels in one scrolling list, with a letter side bar and a
 * search box; the groups come from a JSON intent extra. onCreate inflates the layout, binds the
 * views and builds the adapter and listeners in initView, then fills the data in initData. The
 * full flattened list lives in resourceObj. Typing in the search box replaces the adapter contents
 * with the matching brands held in mSelected, and clearing the text restores resourceObj. Touching
 * a side-bar letter scrolls the list to that letter's group.
 */
package com.android.app.rego.goods.view;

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
import com.android.app.rego.common.util.KeyBoardUtil;
import com.android.app.rego.common.widget.SideBar;
import com.android.app.rego.goods.view.adapter.BrandsAdapter;
import com.android.app.rego.index.model.entity.BrandFilterBean;
import com.android.app.rego.index.model.entity.BrandGroupBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表界面
 */
public class BrandListActivity extends NavigationActivity implements View.OnClickListener {

    @Bind(R.id.v_select_search)
    LinearLayout vSelectSearch;

    @Bind(R.id.v_brand_search)
    LinearLayout vBrandSearch;

    @Bind(R.id.rv_brands_select)
    RecyclerView rvBrandsSelect;

    @Bind(R.id.v_pinp_side_bar)
    SideBar vBar;

    @Bind(R.id.et_select_search)
    EditText etSelectSearch;

    @Bind(R.id.v_data)
    View vData;

    BrandsAdapter mAdapter;

    List<BrandGroupBean> mData = new ArrayList<>();

    List<Object> mSelected = new ArrayList<>();
    List<Object> resourceObj = new ArrayList<>();//显示在界面列表中的数据

    /**
     * Holds one label per group, in group order, for the side bar.
     */
    String[] mLetters;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the container supplied by NavigationActivity, which must happen before
        // ButterKnife.bind because its required lookups need these views.
        getLayoutInflater().inflate(R.layout.activity_brand_list, container);
        ButterKnife.bind(this);
        // initView must run before initData, because initData fills mAdapter and initView creates
        // it.
        initView();
        initData();
    }

    private void initData() {
        // The extra holds a JSON array of groups, each with a label and its brands.
        mData = new Gson().fromJson(getIntent().getStringExtra("list_data"), new TypeToken<List<BrandGroupBean>>() {
        }.getType());
        if (!mData.isEmpty()) {
            mLetters = new String[mData.size()];
            for (int i = 0; i < mData.size(); i++) {
                BrandGroupBean group = mData.get(i);
                List<BrandFilterBean> brands = group.getBrands();
                // Each brand records its group's label as its initial.
                for (BrandFilterBean brand : brands) {
                    brand.setInitial(group.getLabel());
                }
                mLetters[i] = group.getLabel();
                // Flattens the groups into a label string followed by that group's brands. For
                // group A with Adidas and Asics and group B with Bose, the list is A, Adidas,
                // Asics, B, Bose.
                resourceObj.add(group.getLabel());
                resourceObj.addAll(group.getBrands());
            }
        }
        vBar.setData(mLetters);
        mAdapter.clear();
        mAdapter.addAll(resourceObj);
    }

    private void initView() {
        setTitleText("品牌");
        showBack();
        showRightBag(this);
        vSelectSearch.setOnClickListener(this);
        vData.setOnClickListener(this);

        rvBrandsSelect.setLayoutManager(new LinearLayoutManager(context));
        rvBrandsSelect.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter = new BrandsAdapter(context);
        rvBrandsSelect.setAdapter(mAdapter);
        etSelectSearch.addTextChangedListener(searchTextWatcher);

        vBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Ignores touches that come before the adapter exists or carry no letter; a
                // position of -1 means no row has that letter.
                if (null == mAdapter || TextUtils.isEmpty(letter)) return;
                int position = mAdapter.getPositionForLetter(letter);
                if (position != -1) {
                    LinearLayoutManager manager = (LinearLayoutManager) rvBrandsSelect.getLayoutManager();
                    // Scrolls so the row just before the found position sits at the top of the
                    // list.
                    manager.scrollToPositionWithOffset(position - 1, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the search placeholder shows the keyboard and swaps the placeholder for the
        // editable search row. It also makes the field focusable and gives it focus.
        if (v.getId() == R.id.v_select_search) {
            KeyBoardUtil.showKeyboard(context);
            etSelectSearch.setFocusable(true);
            etSelectSearch.setFocusableInTouchMode(true);
            etSelectSearch.requestFocus();
            vSelectSearch.setVisibility(View.GONE);
            vBrandSearch.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_right_bag) {
            IntentHelper.toCart(context);
        } else if (v.getId() == R.id.v_data) {
            KeyBoardUtil.hideKeyboard(context, etSelectSearch.getWindowToken());
        }
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text that is empty or only whitespace restores the full grouped list; anything else
            // filters by the trimmed text.
            if (TextUtils.isEmpty(etSelectSearch.getText().toString().trim())) {
                if (mSelected.size() != 0) {
                    mSelected.clear();
                }

                mAdapter.clear();
                mAdapter.addAll(resourceObj);
                mAdapter.notifyDataSetChanged();
            } else {
                searchBrands(etSelectSearch.getText().toString().trim());
            }
        }
    };

    /**
     * Keeps only brands whose name contains the text, ignoring case, so group labels drop out and
     * typing ni matches Nike. The adapter then shows just these matches, in their original order.
     */
    private void searchBrands(String text) {
        mSelected.clear();
        if (mData == null) return;
        for (Object obj : resourceObj) {
            if (obj instanceof BrandFilterBean) {
                BrandFilterBean brand = (BrandFilterBean) obj;
                if (brand.getName().toLowerCase().contains(text.toLowerCase())) {
                    mSelected.add(obj);
                }
            }
        }
        mAdapter.clear();
        mAdapter.addAll(mSelected);
    }

    private boolean isPinYin(String pinyin) {
        char[] chars = pinyin.toLowerCase().toCharArray();
        for (char c : chars) {
            if (c < 'a' || c > 'z') {
                return false;
            }
        }
        return true;
    }
}
