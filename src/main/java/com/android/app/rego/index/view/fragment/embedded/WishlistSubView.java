/*
 * Shows the wishlist in a pull-to-refresh grid. Each refresh asks WishlistPresenter for the list;
 * getWishlistSuccess and getWishlistFail end that refresh, and success refills the adapter.
 * EventBus wishlist change events reload at once while the view is activated, or else mark it
 * dirty so the next onResume reloads. dispose must be called when the view is dropped, to destroy
 * the presenter and end the EventBus registration made in the constructor.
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
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.index.model.response.WishlistResponse;
import com.android.app.rego.index.presenter.WishlistPresenter;
import com.android.app.rego.index.view.eventbus.WishlistChangedEvent;
import com.android.app.rego.index.view.fragment.adapter.WishlistAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WishlistSubView extends RelativeLayout implements Disposable, ReloadableSubview {

  private final Context context;

  WishlistPresenter presenter;
  WishlistAdapter adapter;

  @Bind(R.id.v_refresh)
  SmartRefreshLayout refreshLayout;
  @Bind(R.id.rv_listview)
  RecyclerView rvWishlist;

  /**
   * Starts true so the first onResume reloads; cleared as soon as a refresh starts, and set again
   * by change events that arrive while not activated.
   */
  boolean isDirty = true;

  public WishlistSubView(Context context) {
    super(context);
    this.context = context;
    View view = LayoutInflater.from(context).inflate(R.layout.fragment_brand, null);
    // Binding must come before initView, which uses refreshLayout and rvWishlist.
    ButterKnife.bind(this, view);
    EventBus.getDefault().register(this);
    addView(view);
    initView();
  }

  private void initView() {
    presenter = new WishlistPresenter(this);
    adapter = new WishlistAdapter(context, Collections.emptyList(), presenter);

    rvWishlist.addItemDecoration(new DividerGridItemDecoration(context));

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout layout) {
        isDirty = false;
        presenter.getWishlist();
      }
    });

    rvWishlist.setAdapter(adapter);
    // Fires the refresh listener above, so the first load starts during construction.
    refreshLayout.autoRefresh();
  }

  public void getWishlistSuccess(WishlistResponse response) {
    // Ends the refresh animation before the null check, so a null response still stops the
    // spinner.
    refreshLayout.finishRefresh();
    if (response == null) {
      return;
    }
    adapter.clear();
    if (response.getWishlistItems() != null && response.getWishlistItems().size() > 0) {
      // Items fill a two-column grid; with no items, a one-column grid holds a single no-data
      // entry so it spans the full width.
      rvWishlist.setLayoutManager(new GridLayoutManager(context, 2));
      for (CommodityBean bean :
          response.getWishlistItems()) {
        adapter.add(bean);
      }
    } else {
      rvWishlist.setLayoutManager(new GridLayoutManager(context, 1));
      adapter.add("no data");
    }
  }

  public void getWishlistFail() {
    refreshLayout.finishRefresh();
  }

  @Subscribe
  public void onEvent(WishlistChangedEvent event) {
    if (isActivated()) {
      refreshLayout.autoRefresh();
    } else {
      isDirty = true;
    }
  }

  @Override
  public void dispose() {
    presenter.destroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {

    if (isDirty) {
      refreshLayout.autoRefresh();
    }
  }
}
