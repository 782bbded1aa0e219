/*
 * Shows a two-column grid of goods, with pull-to-refresh and load-more, filtered by a query taken
 * from the launching intent. The top of the screen is either a search bar or a titled toolbar. The
 * activity keeps a working copy of that query and publishes it through Constant.selectQuery. It
 * passes the copy to CommodityListPresenter whenever a page is needed. Results come back through
 * the public callbacks such as getCommoditiesSuccess, which fill or mark the adapter. Filter
 * changes arrive over EventBus as GoodsSelectRefreshEvent and replace the working query, and
 * onDestroy clears the static filter state in Constant.
 */
package com.android.app.rego.goods.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.constant.Constant;
import com.android.app.rego.common.event.GoodsSelectRefreshEvent;
import com.android.app.rego.common.util.AuthorizationUtil;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.DividerGridItemDecoration;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.goods.model.response.CommoditiesResponse;
import com.android.app.rego.goods.presenter.CommodityListPresenter;
import com.android.app.rego.goods.view.search.CommoditySelectView;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.view.eventbus.FavoriteBrandChangedEvent;
import com.android.app.rego.index.view.eventbus.WishlistChangedEvent;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CommodityListActivity extends NavigationActivity implements View.OnClickListener {

    @Bind(R.id.v_commodities_refresh)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.rv_commodities)
    RecyclerView rvCommodities;
    @Bind(R.id.v_commodities_empty)
    View vCommoditiesEmpty;
    @Bind(R.id.goods_select_view)
    CommoditySelectView commoditySelectView;
    @Bind(R.id.iv_goods_back)
    ImageView ivGoodsBack;
    @Bind(R.id.et_select_search)
    EditText etSelectSearch;
    @Bind(R.id.v_search_et_search)
    LinearLayout vSearchEtSearch;
    @Bind(R.id.iv_goods_right_bag)
    ImageView ivGoodsRightBag;
    @Bind(R.id.v_search_title)
    LinearLayout vSearchTitle;

    private CommodityListPresenter presenter;
    private CommonRecyclerAdapter<CommodityBean> adapter;
    /**
     * This is the latest page response. onLoadMore compares the number of loaded items against its
     * total count.
     */
    CommoditiesResponse mData;
    //吊起这个界面的CommodityQuery
    CommodityQueryBean originalQuery;
    //这页面的CommodityQuery
    CommodityQueryBean query;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the inherited container. ButterKnife.bind on the next line needs
        // these views to exist already, and initView and initData both use the bound fields.
        getLayoutInflater().inflate(R.layout.activity_commodity_listview, container);
        ButterKnife.bind(this);
        // Registers for the event method at the bottom of the file, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        originalQuery = getIntent().getParcelableExtra("commodity_query");
        // Opened without a query, the screen lists all goods, as with an empty query.
        if (originalQuery == null) originalQuery = new CommodityQueryBean();
        // The query is cloned so that editing query (keyword, filters) leaves originalQuery as it
        // was when the screen was opened. The select view receives both queries separately.
        query = originalQuery.clone();
        // Shares the working query through a static field, which onDestroy sets back to null.
        Constant.selectQuery = query;

        // A non-null keyword, even an empty one, selects search-bar mode, with an empty keyword
        // showing an empty box. Only a null keyword selects the toolbar title.
        if (query.keyword != null) {
            hideTitle();
            etSelectSearch.setText(query.keyword.trim());
            vSearchTitle.setVisibility(View.VISIBLE);
            ivGoodsBack.setOnClickListener(this);
            ivGoodsRightBag.setOnClickListener(this);
        } else {
            vSearchTitle.setVisibility(View.GONE);
            String title = getIntent().getStringExtra("title");
            // A null or empty "title" extra falls back to the default title.
            setTitleText(TextUtils.isEmpty(title) ? "商品列表" : title);
            showBack(this);
            showRightBag(this);
            // The star is shown only when the query names a brand. It starts unselected until
            // onResume asks for the real state.
            if (originalQuery.brandId != null) {
                ivRightHeart.setImageDrawable(getResources().getDrawable(R.drawable.icon_star));
                ivRightHeart.setSelected(false);
                showRightHeart(this);
            }
        }
        // Boolean.TRUE.equals treats a null onSale as false.
        if (Boolean.TRUE.equals(originalQuery.onSale))
            tvTitle.setTextColor(0xFFE31436);

        etSelectSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads, restarting from offset 0 with the trimmed text.
                // Returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query.keyword = etSelectSearch.getText().toString().trim();
                    presenter.getCommodities(0, query);
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next offset is the number of items already loaded. For example, with 20 of a
                // total of 45 loaded, the request starts at 20; with 45 loaded, the spinner just
                // stops. Before any response has arrived (mData is null), it also just stops.
                int dataSize = adapter.getData().size();
                if (mData == null || dataSize >= mData.getTotalCount()) {
                    refreshLayout.finishLoadMore();
                } else {
                    presenter.getCommodities(dataSize, query);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always reloads from offset 0 with the current working query.
                presenter.getCommodities(0, query);
            }
        });
    }

    private void initData() {
        setListAdapter();
        commoditySelectView.setOriginalQuery(originalQuery);
        commoditySelectView.setQuery(query);
        // autoRefresh runs the onRefresh callback above, which loads the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a change made on another screen is picked up. A logged-out
        // user always sees the star unselected.
        if (!AuthorizationUtil.isLoggedIn()) {
            ivRightHeart.setSelected(false);
        } else if (originalQuery.brandId != null) {
            presenter.isFavoriteBrand(originalQuery.brandId);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new CommodityListPresenter(this);
    }

    /**
     * The brandId argument is not used; only the selected state of the star changes.
     */
    public void getIsFavoriteBrandSuccess(long brandId, boolean favorite) {
        ivRightHeart.setSelected(favorite);
    }

    /**
     * Other screens subscribed to FavoriteBrandChangedEvent are told that the favourites changed.
     */
    public void onModifyFavoriteBrandSuccess(long brandId, boolean favorite) {
        EventBus.getDefault().post(new FavoriteBrandChangedEvent());
        ivRightHeart.setSelected(favorite);
        ToastUtil.shortToast(context, favorite ? "已添加到关注的品牌" : "已取消关注该品牌");
    }

    /**
     * Both finish calls run because either spinner may be the one waiting. A start of 0 marks the
     * first page, which replaces the list. Later pages are appended. An empty first page shows the
     * empty view, while an empty later page leaves the list as it is.
     */
    public void getCommoditiesSuccess(CommoditiesResponse mData) {
        this.mData = mData;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        boolean requestFirstPage = mData.getStart() == 0;
        if (mData.getCommodities() != null && mData.getCommodities().size() > 0) {
            if (requestFirstPage) {
                adapter.clear();
                adapter.addAll(mData.getCommodities());
                rvCommodities.setVisibility(View.VISIBLE);
                vCommoditiesEmpty.setVisibility(View.GONE);
            } else {
                adapter.addAll(mData.getCommodities());
            }
        } else if (requestFirstPage) {
            rvCommodities.setVisibility(View.GONE);
            vCommoditiesEmpty.setVisibility(View.VISIBLE);
        }
    }

    public Context getContext() {
        return context;
    }

    public void onWishlistOperationSuccess(long commodityId, boolean operateResult) {
        // The first item with a matching id gets the new flag, and then the whole list is redrawn.
        // If no item matches, only the redraw happens.
        List<CommodityBean> data = adapter.getData();
        for (CommodityBean bean : data) {
            if (bean.commodityId == commodityId) {
                bean.wishlisted = operateResult;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The star toggles to the opposite of its current selected state. A logged-out user is
        // sent to the login screen instead.
        if (v.getId() == R.id.iv_right_heart) {
            if (AuthorizationUtil.isLoggedIn()) {
                presenter.modifyFavoriteBrand(originalQuery.brandId, !ivRightHeart.isSelected());
            } else {
                IntentHelper.toLogin(context);
            }

        } else if (v.getId() == R.id.iv_goods_right_bag || v.getId() == R.id.iv_right_bag) {
            // The bag in the search bar and the bag in the toolbar both open the cart.
            IntentHelper.toCart(context);

        } else if (v.getId() == R.id.iv_right_search) {
            IntentHelper.toSearch(context);

        } else if (v.getId() == R.id.iv_goods_back || v.getId() == R.id.iv_back) {
            // Both back buttons, in the search bar and in the toolbar, behave like the system back
            // key.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Besides stopping the presenter and the event subscription, the static filter values are
        // reset so that the next list screen does not inherit them.
        presenter.destroy();
        EventBus.getDefault().unregister(this);

        //重置这些static数据
        Constant.brandFilterBean = null;
        Constant.categoryFilterBean = null;
        Constant.genderFilterBean = null;
        Constant.max = 0;
        Constant.min = 0;
        Constant.selectQuery = null;

        super.onDestroy();
    }

    private void setListAdapter() {
        // Two cells per row.
        rvCommodities.setLayoutManager(new GridLayoutManager(context, 2));
        rvCommodities.addItemDecoration(new DividerGridItemDecoration(context));
        adapter = new CommonRecyclerAdapter<CommodityBean>(context, R.layout.adapter_commodity_list_item) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, final CommodityBean data, int position) {
                helper.setText(R.id.tv_brand_name, data.brandName);
                helper.setText(R.id.tv_commodity_name, data.commodityName);
                helper.setVisible(R.id.iv_new_arrival, Boolean.TRUE.equals(data.newArrival));
                TextView tvFinalPrice = helper.getView(R.id.tv_final_price);
                TextView tvOriginPrice = helper.getView(R.id.tv_original_price);
                TextView tvDiscountPercentage = helper.getView(R.id.tv_discount_percentage);
                // OR-ing in the flag keeps any existing paint flags while adding the
                // strike-through. It is set again on every bind because views are recycled.
                tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // With a discounted price, the cell shows the percentage, the discounted price in
                // orange and a struck-through original price. The original price falls back to the
                // discounted one when it is null. Without a discount, it shows only the original
                // price in dark text and hides the struck line.
                if (data.discountedPrice != null) {
                    tvDiscountPercentage.setText("-" + data.getDiscountPercentage() + "%");
                    tvFinalPrice.setText(CurrencyUtils.cnyStr(data.discountedPrice));
                    tvFinalPrice.setTextColor(0xFFEE9536);

                    tvOriginPrice.setText(CurrencyUtils.cnyStr(data.originalPrice != null ? data.originalPrice : data.discountedPrice));
                    tvOriginPrice.setVisibility(View.VISIBLE);
                } else {
                    tvDiscountPercentage.setText("");
                    tvFinalPrice.setText(CurrencyUtils.cnyStr(data.originalPrice));
                    tvFinalPrice.setTextColor(0xFF212121);
                    tvOriginPrice.setVisibility(View.GONE);
                }
                helper.setImageResource(R.id.iv_collected, Boolean.TRUE.equals(data.wishlisted) ? R.drawable.icon_heart_orange : R.drawable.icon_heart_gray);
                ImageLoadUtil.loadImage(context, data.picUrl, helper.<ImageView>getView(R.id.iv_commodity_picture));

                // Listeners are set again on each bind so that a recycled cell acts on the item it
                // now shows.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.toCommodityDetail(context, data.commodityId);
                    }
                });
                helper.getView(R.id.iv_collected).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is posted before the request is sent. A wishlisted value of
                        // true removes the item; false or null adds it.
                        EventBus.getDefault().post(new WishlistChangedEvent());
                        if (Boolean.TRUE.equals(data.wishlisted))
                            presenter.deleteFromWishList(data.commodityId);
                        else
                            presenter.addWishList(data.commodityId);
                    }
                });
            }
        };
        rvCommodities.setAdapter(adapter);
    }

    @Subscribe
    public void event(GoodsSelectRefreshEvent event) {
        // Replaces the working query and reloads from offset 0. The select view gets the new query
        // so that its summary at the top matches the list.
        query = event.getQuery();
        commoditySelectView.setQuery(query); //刷新顶部显示情况
        presenter.getCommodities(0, event.getQuery()); //刷新列表
    }
}
