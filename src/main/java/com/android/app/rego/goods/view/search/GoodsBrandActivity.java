/*
 * Shows a bottom-anchored brand picker for the query passed in under "commodity_query". It loads
 * the brand list from CommodityModel and keeps two lists: mResourceData holds every loaded brand,
 * and mData holds the rows now shown, which a substring filter rebuilds as the user types. Brands
 * chosen earlier are marked when the data arrives. Every way out (row tap, confirm, back icon,
 * back key) goes through selectComplete, which returns currentSelect under "pinp_data" with
 * RESULT_OK and finishes. Network requests are tagged with TAG so onDestroy can cancel them.
 */
package com.android.app.rego.goods.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.android.app.rego.common.util.KeyBoardUtil;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.entity.search.BrandFilterBean;
import com.android.app.rego.goods.model.response.BrandFiltersResponse;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsBrandActivity extends Activity implements View.OnClickListener{

    private static final String TAG="GoodsBrandActivity";

    List<BrandFilterBean> mData=new ArrayList<>();
    List<BrandFilterBean> mResourceData=new ArrayList<>();

    Context mContext;
    ImageView ivBack;
    View vEtSearch,vSearch;
    EditText etSearch;
    TextView tvSure;
    RecyclerView lvSearch;

    CommodityQueryBean mQuery;

    CommodityModel model;

    CommonRecyclerAdapter<BrandFilterBean> mAdapter;
    /**
     * The brand returned to the caller. It is set by a tap or by binding a row whose isSelect is
     * already true, and stays null if neither happens.
     */
    BrandFilterBean currentSelect=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getManager().push(this);
        mContext=this;
        setContentView(R.layout.activity_goods_select_pinp);
        // initView runs first so that mAdapter exists when the request callback fills it.
        initView();
        initData();
    }

    private void initData() {
        mQuery=getIntent().getExtras().getParcelable("commodity_query");

        model=new CommodityModel(TAG);
        model.getBrandFilters(mQuery, new JsonCallback<BaseEntity<BrandFiltersResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<BrandFiltersResponse>> response) {
                // Only a non-null body with status 0 and a non-empty brand list changes the
                // screen; otherwise the list stays empty.
                if(response.body()!=null && response.body().getStatus()==0){
                    BrandFiltersResponse data=response.body().getData();
                    if(data !=null && data.getBrands()!=null && !data.getBrands().isEmpty() ){
                        // mResourceData receives its own copy of the elements, so clearing mData
                        // during search never loses the full set.
                        mResourceData.addAll(data.getBrands());
                        mAdapter.clear();
                        mData.clear();
                        // mData now refers to the response's list, and preselection is marked on
                        // it before the rows are handed to the adapter.
                        mData=data.getBrands();
                        setItemsSelected();
                        mAdapter.addAll(mData);
                    }
                }
            }
        });
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams params =window.getAttributes();
        // The window spans the full screen width and the screen height minus 100dp, and is pinned
        // to the bottom edge. It works as a sheet that closes when the user touches outside it.
        params.width=ScreenUtil.getScreenWidth();
        params.height=ScreenUtil.getScreenHeight()-ScreenUtil.dip2px(100);
        window.setLayout(params.width,params.height);
        window.setGravity(Gravity.BOTTOM);

        setFinishOnTouchOutside(true);


        ivBack=findViewById(R.id.iv_select_back);
        vEtSearch=findViewById(R.id.v_brand_search);
        vSearch=findViewById(R.id.v_select_search);
        etSearch=findViewById(R.id.et_select_search);
        lvSearch=findViewById(R.id.lv_goods_select);
        tvSure=findViewById(R.id.tv_select_sure);

        lvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        lvSearch.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        mAdapter=new CommonRecyclerAdapter<BrandFilterBean>(mContext, R.layout.adapter_filter_list_item,mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, BrandFilterBean item, int position) {
                helper.setText(R.id.tv_size,item.name);
                // Binding a selected row also records it as currentSelect, so a brand preselected
                // by setItemsSelected is returned even if the user never taps it, once its row has
                // been bound.
                if(item.isSelect){
                    helper.setBackgroundColor(R.id.v_size,ContextCompat.getColor(mContext,R.color.base_bg_color));
                    helper.setVisible(R.id.iv_selected,View.VISIBLE);
                    currentSelect=item;
                }else{
                    helper.setBackgroundColor(R.id.v_size,ContextCompat.getColor(mContext,R.color.white));
                    helper.setVisible(R.id.iv_selected,View.GONE);
                }

                helper.setOnClickListener(R.id.v_size, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap makes this the only selected shown item and then returns the
                        // result right away, so a single tap both selects and closes.
                        currentSelect=item;
                        item.isSelect=true;
                        setItemsSelect(item);
                        selectComplete();
                    }
                });

            }
        };

        lvSearch.setAdapter(mAdapter);
        ivBack.setOnClickListener(this);
        vSearch.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput(s.toString());
            }
        });
    }

    /**
     * Clears isSelect on every item in mData whose id differs from the chosen one. Only the
     * currently shown items are touched; items hidden by a search filter keep their flags.
     */
    private void setItemsSelect(BrandFilterBean cateData){

        for (int i=0;i<mData.size();i++){
           if(cateData.id!=mData.get(i).id){
               mData.get(i).isSelect=false;
           }
        }
    }

    /**
     * Marks every item whose id matches either the global Constant.brandFilterBean or the query's
     * brandId. It never clears flags, so both matches can end up marked.
     */
    private void setItemsSelected(){
        for (int i=0;i<mData.size();i++){
            if(Constant.brandFilterBean!=null  && Constant.brandFilterBean.id== mData.get(i).id){
                mData.get(i).isSelect=true;
                continue;
            }else if(mQuery.brandId!=null && mQuery.brandId==mData.get(i).id){
                mData.get(i).isSelect=true;
                continue;
            }
        }
    }


    /**
     * An empty input restores the full list. Any other input keeps the names that contain it by
     * case-sensitive String.contains; for example, "Ab" keeps "Abc" but not "abc".
     */
    private void checkInput(String input) {

        mData.clear();

        if(!TextUtils.isEmpty(input)){
            for (int i=0;i<mResourceData.size();i++){
                if(mResourceData.get(i).name.contains(input)){
                    mData.add(mResourceData.get(i));
                }
            }
        }else{
            mData.addAll(mResourceData);
        }

        // The adapter is emptied and refilled from the rebuilt mData on every text change.
        mAdapter.clear();
        mAdapter.addAll(mData);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_select_back:
                selectComplete();
                onBackPressed();
                break;
            case R.id.v_select_search:
                // Swaps the search button for the input field and opens the keyboard on it.
                vSearch.setVisibility(View.GONE);
                etSearch.requestFocus();
                KeyBoardUtil.showKeyboard(mContext);
                vEtSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_select_sure:
                selectComplete();
                break;
        }
    }

    private void selectComplete(){
        Intent intent=new Intent();
        // The extra is null when no brand was selected or bound; the caller reads it by the
        // "pinp_data" key.
        intent.putExtra("pinp_data",currentSelect);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the result before the default handling runs.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            selectComplete();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels any brand request still pending under TAG, so its callback does not update a
        // destroyed activity.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
