/*
 * Shows brands in a pull-to-refresh list. onCreateView binds the views, then initView sets up the
 * list, the adapter and a refresh listener that asks the presenter for brands. initData then
 * creates the presenter and starts an automatic refresh, which fires that listener. The
 * presenter's result comes back through getBrandsSuccess, which rebuilds the adapter from
 * highlighted brands, each recommendation and the sorted brand groups. The binding must come
 * first, because both init methods use the bound fields.
 */
package com.android.app.rego.index.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.index.model.entity.BrandRecommendationBean;
import com.android.app.rego.index.model.entity.MainBrandsResponse;
import com.android.app.rego.index.presenter.MainBrandPresenter;
import com.android.app.rego.index.view.fragment.adapter.MainBrandAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 *品牌主fragment
 */

public class MainBrandFragment extends MainPageFragment {
    @Bind(R.id.rv_listview)  RecyclerView mainBrandList;
    @Bind(R.id.v_refresh)
    SmartRefreshLayout brandRefresh;

    MainBrandPresenter mPresenter;
    MainBrandAdapter mAdapter;


    public MainBrandFragment() {
        super("品牌", "品牌");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, container, false);
        // Fills mainBrandList and brandRefresh; initView and initData would hit null fields
        // without this step.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mainBrandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_bg));
        mainBrandList.addItemDecoration(itemDecoration);

        // mPresenter is still null here, but the listener runs only on refresh, and initData
        // assigns the presenter before autoRefresh.
        brandRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getBrands();
            }
        });
        setAdapterData();
    }

    private void initData() {
        mPresenter = new MainBrandPresenter(this);
        // Starts the refresh animation and triggers onRefresh above, so the first load goes
        // through the same path as a manual pull.
        brandRefresh.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        mainBrandList.requestFocus();
    }

    /**
     * Ends the refresh indicator, then clears the adapter so each load replaces the list rather
     * than appending to it. A null response leaves the list empty.
     */
    public void getBrandsSuccess(MainBrandsResponse response) {
        brandRefresh.finishRefresh();
        mAdapter.clear();
        if (response != null) {
            // Turned off while the adapter is refilled; the posted runnable below switches it back
            // on after the queued work has run.
            mainBrandList.setEnabled(false);
            mAdapter.add(response.getHighlightedBrands());
            // A null or empty recommendations list adds nothing, and the sorted groups are still
            // set.
            if (response.getBrandRecommendations() != null && response.getBrandRecommendations().size() > 0) {
                for (BrandRecommendationBean recommendationBean : response.getBrandRecommendations()) {
                    mAdapter.add(recommendationBean);
                }
            }

            mAdapter.setSortItems(response.getSortedBrandGroups());
            // re-enable the list once the adapter updates have been posted
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainBrandList.setEnabled(true);
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so nothing should reach getBrandsSuccess once the
        // view is destroyed.
        mPresenter.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * A new adapter is built each time the view is created, with one row layout for every item.
     */
    private void setAdapterData() {
        mAdapter = new MainBrandAdapter(getActivity(), R.layout.adapter_brand_list_item);
        mainBrandList.setAdapter(mAdapter);
    }
}
