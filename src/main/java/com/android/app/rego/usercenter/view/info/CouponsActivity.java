/*
 * Shows the user's coupons in one of two modes, chosen by the "coupon_selection" intent extra. In
 * browse mode it lists coupons from UserModel.getCoupons, shows the more-coupons button and opens
 * the commodity list for a tapped coupon. In selection mode it lists the coupons available for the
 * CartCheckoutRequest passed as "extra", and it returns the tapped coupon as the activity result.
 * CouponAdapter reads the mode and the selected id through the Delegate methods and reports taps
 * back. Every onResume starts an automatic refresh, and the refresh listener reloads the list.
 */
package com.android.app.rego.usercenter.view.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.goods.model.entity.pref.CouponBean;
import com.android.app.rego.goods.model.request.CartCheckoutRequest;
import com.android.app.rego.goods.model.response.CouponsResponse;
import com.android.app.rego.index.model.entity.CommodityQueryBean;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.index.view.eventbus.MainTabEvent;
import com.android.app.rego.usercenter.view.info.adapter.CouponAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponsActivity extends NavigationActivity implements CouponAdapter.Delegate {

  /**
   * The value stored under "result_type" in every result this screen returns.
   */
  public static final String RESULT_TYPE = "Coupon";

  private static final String TAG = "CouponsActivity";

  private final UserModel userModel = new UserModel(TAG);
  private final OrderModel orderModel = new OrderModel(TAG);

  @Bind(R.id.v_coupon_refreshable_container)
  SmartRefreshLayout vCouponRefreshableContainer;
  @Bind(R.id.rv_coupons)
  RecyclerView rvCoupons;
  @Bind(R.id.v_coupons_empty)
  View vCouponsEmpty;
  @Bind(R.id.tv_more_coupons)
  TextView tvMoreCoupons;

  CouponAdapter adapter;
  boolean selectionMode = false;
  /**
   * Stays -1 when no id was passed; the adapter reads it through getSelectedCouponId.
   */
  long selectedCouponId = -1;
  CartCheckoutRequest cartCheckoutRequest;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLayoutInflater().inflate(R.layout.activity_coupons, container);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    setTitleText("优惠券");
    showBack();

    vCouponRefreshableContainer.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        getCoupons();
      }
    });

    View.OnClickListener moreCouponsListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onMoreCouponsButtonClicked();
      }
    };

    // The assignment sits inside the condition: selectionMode takes the extra's value, false if it
    // is absent, and that same value picks the branch. In selection mode the right-side action
    // returns a null coupon and the more-coupons button is hidden.
    if (selectionMode = getIntent().getBooleanExtra("coupon_selection", false)) {
      selectedCouponId = getIntent().getLongExtra("coupon_id", -1);
      cartCheckoutRequest = (CartCheckoutRequest) getIntent().getSerializableExtra("extra");
      showRightText("不使用优惠券", new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          returnsCouponAsResult(null);
        }
      });
      tvMoreCoupons.setVisibility(View.GONE);
    } else {
      tvMoreCoupons.setVisibility(View.VISIBLE);
      tvMoreCoupons.setOnClickListener(moreCouponsListener);
    }

    rvCoupons.setLayoutManager(new LinearLayoutManager(context));
    rvCoupons.setAdapter(adapter = new CouponAdapter(context));
    adapter.delegate = this;
  }

  private void getCoupons() {
    ToastNotifiedCallback<CouponsResponse> callback = new ToastNotifiedCallback<CouponsResponse>() {
      @Override
      public void handle(CouponsResponse response) {
        // Both handle and failed stop the refresh indicator, so it ends whatever the outcome. A
        // null response leaves the list unchanged.
        vCouponRefreshableContainer.finishRefresh();

        if (response != null) {
          updateCoupons(response.coupons);
        }
      }

      @Override
      public void failed(Response<BaseEntity<CouponsResponse>> response, String message) {
        vCouponRefreshableContainer.finishRefresh();
        super.failed(response, message);
      }
    };

    if (selectionMode) {
      orderModel.getAvailableCoupons(cartCheckoutRequest, callback);
    } else {
      userModel.getCoupons(callback);
    }
  }

  private void updateCoupons(List<CouponBean> coupons) {
    // The adapter is cleared first, so a null or empty list removes the earlier coupons instead of
    // keeping them.
    adapter.clear();

    if (coupons == null || coupons.isEmpty()) {
      rvCoupons.setVisibility(View.GONE);
      vCouponsEmpty.setVisibility(View.VISIBLE);
      vCouponRefreshableContainer.setBackgroundColor(0xFFF2F2F2);
    } else {
      adapter.addAll(coupons);
      if (!selectionMode) {
        // In browse mode a blank CouponBean is appended after the real coupons; selection mode
        // adds nothing. For example, 3 coupons give 4 adapter items in browse mode and 3 in
        // selection mode.
        adapter.add(new CouponBean());
      }

      rvCoupons.setVisibility(View.VISIBLE);
      vCouponsEmpty.setVisibility(View.GONE);
      vCouponRefreshableContainer.setBackgroundColor(Color.WHITE);
    }
  }

  @Override
  public boolean isSelectionMode() {
    return selectionMode;
  }

  @Override
  public Long getSelectedCouponId() {
    return selectedCouponId;
  }

  @Override
  public void onMoreCouponsButtonClicked() {
    onBackPressed();
    // The screen is left first, and then a MainTabEvent carrying MainActivity.INDEX is posted on
    // the default EventBus.
    EventBus.getDefault().post(new MainTabEvent(MainActivity.INDEX));
  }

  @Override
  public void onCouponSelected(CouponBean coupon) {
    if (selectionMode) {
      returnsCouponAsResult(coupon);
    } else {
      CommodityQueryBean query = new CommodityQueryBean();
      // In browse mode the tapped coupon's id becomes the filter of the commodity list query.
      query.availableForCouponId = coupon.id;
      IntentHelper.toCommodityList(context, query, "可用商品");
    }
  }

  public void returnsCouponAsResult(CouponBean coupon) {
    Intent intent = new Intent();
    intent.putExtra("result_type", RESULT_TYPE);
    // coupon may be null; the "不使用优惠券" action uses that to return no coupon with RESULT_OK.
    intent.putExtra("coupon_data", coupon);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();

    vCouponRefreshableContainer.autoRefresh();
  }

  @Override
  protected void onDestroy() {
    // Cancels pending OkGo requests tagged with TAG, the tag both models were built with.
    OkGo.getInstance().cancelTag(TAG);
    super.onDestroy();
  }
}
