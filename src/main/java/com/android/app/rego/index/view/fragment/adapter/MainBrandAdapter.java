/*
 * Binds the main brand page, where each item is either a BrandRecommendationBean or a list of
 * BrandFilterBean. A recommendation row shows a header, a see-all button that opens the brand's
 * commodity list, and a grid of commodities that each open their detail page. A brand list row
 * lays out round logos, four per row, with each logo opening its brand's query. It also wires a
 * search entry that opens the brands list with the groups set through setSortItems, serialized to
 * JSON.
 */
package com.android.app.rego.index.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.common.widget.CircleImageView;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.index.model.entity.BrandFilterBean;
import com.android.app.rego.index.model.entity.BrandGroupBean;
import com.android.app.rego.index.model.entity.BrandRecommendationBean;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.view.fragment.embedded.CommodityItemView;
import com.bumptech.glide.Glide;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;

import java.util.List;

public class MainBrandAdapter extends CommonRecyclerAdapter<Object> {

    private Context context;

    /**
     * Brand groups set through setSortItems. They are read only when the search entry is tapped,
     * so they may be set after binding.
     */
    private List<BrandGroupBean> sortedItems;

    public MainBrandAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    public void setSortItems(List<BrandGroupBean> sortedItems) {
        this.sortedItems = sortedItems;
    }

    @Override
    public int getLayoutResId(Object item, int position) {
        // Any item that is not a recommendation is laid out, and later cast, as a list of
        // highlighted brands.
        return item instanceof BrandRecommendationBean ? R.layout.adapter_pinp_list_item : R.layout.adapter_brand_list_eight_item;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Object item, int position) {
        if (item instanceof BrandRecommendationBean) {
            final BrandRecommendationBean data = (BrandRecommendationBean)item;
            // The header is the brand name followed by a special-recommendation suffix.
            helper.setText(R.id.tv_special_recommendation_brand_name, data.getBrandName() + "特别推荐");
            helper.setOnClickListener(R.id.tv_special_recommendation_see_all_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommodityQueryBean queryBean = new CommodityQueryBean();
                    queryBean.brandId = data.getBrandId();
                    IntentHelper.toCommodityList(context, queryBean, data.getBrandName());
                }
            });
            GridView gridView = helper.getView(R.id.gv_special_recommendation_items);
            // A new grid adapter is built on every bind from the recommendation's commodities;
            // each cell opens that commodity's detail page.
            gridView.setAdapter(new CommonAdapter<CommodityBean>(context, R.layout.view_commodity_item, data.getRecommendedCommodities()) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, final CommodityBean commodity, int position) {
                    // MainBrandAdapter.this.context names the outer adapter's field explicitly
                    // from inside the nested anonymous adapter.
                    CommodityItemView commodityItem = new CommodityItemView(MainBrandAdapter.this.context, helper.getView());
                    commodityItem.setData(commodity);
                    commodityItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentHelper.toCommodityDetail(MainBrandAdapter.this.context, commodity.commodityId);
                        }
                    });
                }
            });
        } else {
            // Unchecked cast: an item that is neither a recommendation nor a list fails here with
            // ClassCastException.
            List<BrandFilterBean> list = (List<BrandFilterBean>)item;
            LinearLayout llHighlightedBrands = helper.getView(R.id.v_highlighted_brands_container);
            // Clears the rows left from an earlier bind of this recycled view before rebuilding
            // them.
            llHighlightedBrands.removeAllViews();
            if (list != null && list.size() > 0) {
                // Rounds up to whole rows of four. For 10 brands, 10/4 = 2 and the remainder 2
                // adds a third row.
                int rowCount = list.size() / 4;
                if (list.size() % 4 > 0) {
                    rowCount += 1;
                }
                for (int i = 0; i < rowCount; i++) {
                    LinearLayout view = new LinearLayout(context);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    for (int x = 0; x < 4; x++) {
                        int index = i * 4 + x;
                        // Slots past the end are skipped, so the last row may hold fewer than four
                        // logos; with 10 brands it holds two.
                        if (index < list.size()) {
                            final BrandFilterBean brand = list.get(index);
                            ImageView childView = new CircleImageView(context);
                            // Each logo is 85dp square with weight 1, so leftover width is shared
                            // among the logos; the margins of 10 are raw pixels, not dp.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(85), ScreenUtil.dip2px(85));
                            lp.weight = 1;
                            lp.setMargins(10, 10, 10, 10);
                            childView.setLayoutParams(lp);
                            childView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            childView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap uses that brand's own query object and name.
                                    IntentHelper.toCommodityList(context, brand.getQuery(), brand.getName());
                                }
                            });
                            Glide.with(context).load(brand.getLogo()).into(childView);
                            view.addView(childView);
                        }
                    }
                    llHighlightedBrands.addView(view);
                }
            }
            //搜索跳转 >
            helper.setOnClickListener(R.id.v_brand_search, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens while sortedItems is null or empty; otherwise the groups are
                    // passed on as a JSON string built by Gson.
                    if (sortedItems != null && !sortedItems.isEmpty()) {
                        IntentHelper.toBrandsList(context, new Gson().toJson(sortedItems));
                    }
                }
            });
        }
    }
}
