/*
 * A pull-to-refresh grid of the user's favorite brands, backed by FavoriteBrandPresenter. The
 * constructor inflates and binds the layout, registers on the default EventBus and starts an
 * automatic refresh. Each refresh asks the presenter for brands, and the presenter answers through
 * getFavoriteBrandsSuccess or getFavoriteBrandsFailed. isDirty holds back reloads that are
 * requested while the view is not activated until onResume, and dispose must be called to destroy
 * the presenter and unregister from the bus.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.Disposable;
import com.android.app.rego.common.widget.DividerGridItemDecoration;
import com.android.app.rego.index.model.entity.FavoriteBrandBean;
import com.android.app.rego.index.model.response.FavoriteBrandsResponse;
import com.android.app.rego.index.presenter.FavoriteBrandPresenter;
import com.android.app.rego.index.view.eventbus.FavoriteBrandChangedEvent;
import com.android.app.rego.index.view.fragment.adapter.FavoriteBrandAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏 - 品牌 - widget
 */
public class FavoriteBrandsSubView extends RelativeLayout implements Disposable, ReloadableSubview {
	@Bind(R.id.v_refresh)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.rv_listview)
	RecyclerView         brandList;
	FavoriteBrandPresenter presenter;
	FavoriteBrandAdapter   adapter;
	/**
	 * True means the shown data may be stale; it starts true and is cleared when a refresh begins.
	 */
	boolean isDirty = true;

	public FavoriteBrandsSubView(Context context) {
		super(context);
		View myView = LayoutInflater.from(context).inflate(R.layout.fragment_brand, null);
		ButterKnife.bind(this, myView);
		// Paired with unregister in dispose; until dispose runs, the bus keeps a reference to this
		// view.
		EventBus.getDefault().register(this);
		this.addView(myView);
		initView();
	}

	private void initView() {
		presenter = new FavoriteBrandPresenter(this);
		// Items are typed Object because the list holds either FavoriteBrandBean entries or a
		// single placeholder string.
		adapter = new FavoriteBrandAdapter(getContext(), Collections.<Object>emptyList(), presenter);
		brandList.addItemDecoration(new DividerGridItemDecoration(getContext()));
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				isDirty = false;
				presenter.getFavoriteBrands();
			}
		});
		// A span count of 1 lays the grid out as a single column.
		brandList.setLayoutManager(new GridLayoutManager(getContext(), 1));
		brandList.setAdapter(adapter);
		// Fires onRefresh, which performs the first load.
		refreshLayout.autoRefresh();
	}

	public void getFavoriteBrandsSuccess(FavoriteBrandsResponse data) {
		// The refresh indicator is stopped first, so a null response still ends it while leaving
		// the old list untouched.
		refreshLayout.finishRefresh();
		if (data == null) return;
		adapter.clear();
		// A missing or empty brand list shows one placeholder item instead of an empty grid; zero
		// brands gives exactly one row.
		if (data.getBrands() != null && !data.getBrands().isEmpty())
			for (FavoriteBrandBean bean : data.getBrands())
				adapter.add(bean);
		else
			adapter.add("no data");
	}

	public void getFavoriteBrandsFailed() {
		refreshLayout.finishRefresh();
	}

	@Subscribe
	public void onEvent(FavoriteBrandChangedEvent event) {
		// When activated the list reloads at once; otherwise it is marked dirty and reloads on the
		// next onResume.
		if (isActivated()) refreshLayout.autoRefresh();
		else               isDirty = true;
	}

	@Override
	public void dispose() {
		presenter.destroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		if (isDirty) refreshLayout.autoRefresh();
	}
}
