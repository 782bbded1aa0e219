/*
 * Shows a two-level category picker in a bottom-anchored window for the query passed in under
 * "commodity_query". Top-level categories come from CommodityModel into mData. Tapping one with
 * children switches to a second list, mChildData, whose first row is a copy of the parent followed
 * by its children. Tapping a child row makes it the single selection, restores the top-level view
 * and returns it under "commodities_data" with RESULT_OK. The canBack flag records which level is
 * showing. The back icon and the back key both use it to step back one level or to finish with the
 * current result.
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
import android.view.WindowManager;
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
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.CommodityModel;
import com.android.app.rego.goods.model.entity.search.CategoryFilterBean;
import com.android.app.rego.goods.model.response.CategoryFiltersResponse;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryActivity extends Activity implements View.OnClickListener{


    private static final String TAG="GoodsCategoryActivity";

    List<CategoryFilterBean> mData=new ArrayList<>();
    /**
     * Rows of the opened parent: a copy of the parent first, then its children. The list is
     * rebuilt on every parent tap.
     */
    List<CategoryFilterBean> mChildData=new ArrayList<>();

    ImageView ivSearchClose;

    RecyclerView lvData,lvChildData;

    TextView tvSure,tvTitle;

    CommonRecyclerAdapter<CategoryFilterBean> mAdapter;
    CommonRecyclerAdapter<CategoryFilterBean> mChildAdapter;

    /**
     * True while the child list is showing; back actions then return to the top level instead of
     * finishing.
     */
    boolean canBack;

    /**
     * The child-level item returned to the caller. It is set by a child tap or by binding a child
     * row already marked isSelect.
     */
    CategoryFilterBean currentChildSelect;
    CategoryFilterBean currentSelect;

    private Context mContext;

    CommodityQueryBean mQuery;
    CommodityModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getManager().push(this);
        this.mContext=this;
        setContentView(R.layout.activity_goods_select_other);
        initView();
        intData();
    }

    private void intData() {
        // The query supplies the preselected categoryId and is sent with the category request.
        mQuery=getIntent().getExtras().getParcelable("commodity_query");

        model=new CommodityModel(TAG);

        model.getCategoryFilters(mQuery, new JsonCallback<BaseEntity<CategoryFiltersResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<CategoryFiltersResponse>> response) {
                // Only a non-null body with status 0 and non-null data replaces the top-level
                // rows.
                if(response.body()!=null && response.body().getStatus()==0){
                    CategoryFiltersResponse data=response.body().getData();
                    if(data!=null){
                        mData.clear();
                        mAdapter.clear();
                        mData.addAll(data.getCategories());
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
        params.width=ScreenUtil.getScreenWidth();
        // Full screen width and the screen height minus 100dp, pinned to the bottom and closed by
        // touches outside it.
        params.height=ScreenUtil.getScreenHeight()-ScreenUtil.dip2px(100);
        window.setLayout(params.width,params.height);
        window.setGravity(Gravity.BOTTOM);

        setFinishOnTouchOutside(true);

        tvTitle=findViewById(R.id.tv_title);
        ivSearchClose=findViewById(R.id.iv_select_back);
        lvData=findViewById(R.id.lv_data);
        lvChildData=findViewById(R.id.lv_child_data);
        tvSure=findViewById(R.id.tv_select_sure);

        ivSearchClose.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvTitle.setText("分类");

        lvData.setLayoutManager(new LinearLayoutManager(mContext));
        lvChildData.setLayoutManager(new LinearLayoutManager(mContext));

        lvData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        lvChildData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));


        mAdapter=new CommonRecyclerAdapter<CategoryFilterBean>(mContext, R.layout.adapter_filter_list_item,mData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CategoryFilterBean item, int position) {
                helper.setText(R.id.tv_size,item.name);

                // Each top-level row shows the same caption, the name of currentChildSelect,
                // without comparing it to the row's own item.
                if(currentChildSelect!=null){
                    helper.setVisible(R.id.tv_sub_desc,View.VISIBLE);
                    helper.setText(R.id.tv_sub_desc,currentChildSelect.name);
                }else{
                    helper.setVisible(R.id.tv_sub_desc,View.GONE);
                }

                // Top-level rows show a right arrow in the check slot, since they open a sub-list
                // instead of being chosen.
                helper.setImageResource(R.id.iv_selected,R.drawable.icon_right);

                helper.setOnClickListener(R.id.v_size, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(item.children!=null && !item.children.isEmpty()){
                            lvChildData.setVisibility(View.VISIBLE);
                            lvData.setVisibility(View.GONE);

                            mChildData.clear();

                            // A new object holds the parent's id, name and count, so the parent
                            // can be picked as a child row. Setting isSelect on this copy leaves
                            // the parent object in mData unchanged.
                            CategoryFilterBean temp=new CategoryFilterBean();
                            temp.id=item.id;
                            temp.name=item.name;
                            temp.count=item.count;
                            mChildData.add(temp);

                            mChildData.addAll(item.children);
                            // The child list is filled only now, so the existing selection is
                            // marked here.
                            setItemsSelected();

                            mChildAdapter.clear();
                            mChildAdapter.addAll(mChildData);

                            // The confirm button is hidden while the child list is showing and
                            // shown again when the top level returns.
                            tvSure.setVisibility(View.GONE);

                            canBack=true;
                            tvTitle.setText(item.name);
                        }else{
                            // A category without children shows a toast and stays on the top
                            // level; nothing is selected.
                            ToastUtil.shortToast(mContext,"当前分类为空");
                        }
                    }
                });

            }
        };

        mChildAdapter=new CommonRecyclerAdapter<CategoryFilterBean>(mContext, R.layout.adapter_filter_list_item,mChildData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CategoryFilterBean item, int position) {
                helper.setText(R.id.tv_size,item.name);
                if(item.isSelect){
                    helper.setBackgroundColor(R.id.v_size,ContextCompat.getColor(mContext,R.color.base_bg_color));
                    helper.setVisible(R.id.iv_selected,View.VISIBLE);
                    // Binding a marked row makes it the result, so a preselected child is returned
                    // without a tap once its parent is opened.
                    currentChildSelect=item;
                }else{
                    helper.setBackgroundColor(R.id.v_size,ContextCompat.getColor(mContext,R.color.white));
                    helper.setVisible(R.id.iv_selected,View.GONE);
                }

                helper.setOnClickListener(R.id.v_size, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap resets the screen to the top level before selectComplete,
                        // leaving the state consistent at the moment of finishing.
                        currentChildSelect=item;
                        item.isSelect=true;
                        setItemChildSelect(item);
                        lvData.setVisibility(View.VISIBLE);
                        lvChildData.setVisibility(View.GONE);
                        canBack=false;
                        tvSure.setVisibility(View.VISIBLE);
                        tvTitle.setText("分类");
                        selectComplete();
                    }
                });

            }
        };

        lvData.setAdapter(mAdapter);
        lvChildData.setAdapter(mChildAdapter);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_select_back){
            // At child level the back icon only returns to the top list; at top level it returns
            // the result and closes.
            if(canBack){
                lvChildData.setVisibility(View.GONE);
                lvData.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
                tvTitle.setText("分类");
                canBack=false;
            }else{
                selectComplete();
                onBackPressed();
            }
        }else if(v.getId()==R.id.tv_select_sure){
            selectComplete();
        }
    }

    /**
     * Makes the selection exclusive within the open child list: for example, choosing id 7 marks
     * only rows with id 7 and clears all others.
     */
    private void setItemChildSelect(CategoryFilterBean cateData){
        for (CategoryFilterBean data : mChildData){
            data.isSelect=cateData.id == data.id;
        }
    }

    /**
     * Marks child rows matching the global Constant.categoryFilterBean or the query's categoryId,
     * and never clears flags. Because the first row copies the parent's id, a matching parent id
     * marks that first row.
     */
    private void setItemsSelected(){

        for (CategoryFilterBean data : mChildData){

            if(Constant.categoryFilterBean!=null  && Constant.categoryFilterBean.id== data.id){
                data.isSelect=true;
                continue;
            }else if(mQuery.categoryId!=null && mQuery.categoryId==data.id){
                data.isSelect=true;
                continue;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode== KeyEvent.KEYCODE_BACK){
            if(canBack){
                lvChildData.setVisibility(View.GONE);
                lvData.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
                tvTitle.setText("分类");
                canBack=false;
                // At child level, super is skipped so the default back handling does not run and
                // the activity stays open on the top list.
                return false;
            }else{
                selectComplete();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void selectComplete(){
        Intent intent=new Intent();
        // The extra is null when no child was chosen or bound; the parent level itself is returned
        // only through its copied first row.
        intent.putExtra("commodities_data",currentChildSelect);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels any category request still pending under TAG before the activity is torn down.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
