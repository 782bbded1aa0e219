/*
 * Hosts the order tabs: a pager of TabSwitchFragment pages tied to a tab strip whose tabs use a
 * custom view with a title and a count badge. Each onResume asks orderModel for per-state order
 * counts and posts the answer as an OrderNumRefreshEvent. This activity is registered on EventBus
 * from onCreate until onDestroy, receives that event in onEvent, stores the map and redraws the
 * badges. The starting tab comes from the order_status intent extra.
 */
package com.android.app.rego.goods.view.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.event.OrderNumRefreshEvent;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.goods.model.OrderModel;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListActivity extends NavigationActivity {

    private static final String TAG = "OrderListActivity";

    @Bind(R.id.order_manager_tabs)
    TabLayout orderManagerTabs;

    @Bind(R.id.order_manager_pager)
    ViewPager orderManagerPager;

    OrderListTabFragmentAdapter tabAdapter;

    /**
     * Built with TAG; onDestroy cancels OkGo requests under the same tag so no answer arrives
     * after the screen is gone.
     */
    final OrderModel orderModel = new OrderModel(TAG);
    /**
     * Counts keyed by order state, replaced whole by each OrderNumRefreshEvent; while it is empty,
     * refreshTabLayout leaves the badges as they are.
     */
    Map<Integer, Long> mNumData = new HashMap<>();
    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tab layout goes into the container from NavigationActivity and must be inflated
        // before ButterKnife.bind, or the tab and pager views would not be found.
        getLayoutInflater().inflate(R.layout.activity_order_tab, container);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badges follow changes made on other screens.
        getOrderNum();
    }

    private void getOrderNum() {
        orderModel.getOrderNum(new ToastNotifiedCallback<Map<Integer, Long>>() {
            @Override
            public void handle(Map<Integer, Long> s) {
                // Posting to the bus instead of setting mNumData directly lets every registered
                // subscriber, this activity included, get the same counts.
                EventBus.getDefault().post(new OrderNumRefreshEvent(s));
            }
        });
    }

    private void initView() {
        setTitleText("我的订单");
        showBack();
        OrderStatus orderStatus = (OrderStatus) getIntent().getSerializableExtra("order_status");
        List<TabSwitchFragment> listFragment = TabSwitchFragment.createTabs();

        tabAdapter = new OrderListTabFragmentAdapter(getSupportFragmentManager(), listFragment);
        orderManagerPager.setAdapter(tabAdapter);
        orderManagerPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(orderManagerTabs));
        orderManagerTabs.setupWithViewPager(orderManagerPager);
        // Keeping as many offscreen pages as there are tabs means no created page is torn down
        // when the user switches tabs.
        orderManagerPager.setOffscreenPageLimit(null==listFragment?0:listFragment.size());
        // The OrderStatus ordinal is used as the page index, so its constants must follow the
        // order of the tabs from createTabs.
        orderManagerPager.setCurrentItem(orderStatus.ordinal());
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            TabLayout.Tab tab = orderManagerTabs.getTabAt(i);
            tab.setCustomView(R.layout.view_order_tab_item);
            if (i == orderStatus.ordinal()) {
                // Only the starting tab's text is marked selected here; the custom view must exist
                // first, so setCustomView comes before this lookup.
                tab.getCustomView().findViewById(R.id.tv_order_tab_text).setSelected(true);
            }
            TextView tabText = tab.getCustomView().findViewById(R.id.tv_order_tab_text);
            tabText.setText(listFragment.get(i).getTitle());
        }
    }

    private void refreshTabLayout() {
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            TabLayout.Tab tab = orderManagerTabs.getTabAt(i);
            // Tab 0 never gets a badge; tab i shows the count under state i-1. With counts {0:3,
            // 1:0}, tab 1 shows 3 and tab 2 hides its badge.
            if (i != 0) {
                TextView tabNumText = tab.getCustomView().findViewById(R.id.tv_order_num_text);
                if (mNumData.size()>0) {
                    if (TextUtils.isEmpty(getNumText(i-1))) {
                        tabNumText.setVisibility(View.GONE);
                    } else {
                        tabNumText.setVisibility(View.VISIBLE);
                        tabNumText.setText(getNumText(i-1));
                    }
                }
            }
        }
    }

    String getNumText(int orderState) {
        // A count above zero becomes its text; zero becomes an empty string, which
        // refreshTabLayout turns into a hidden badge.
        return mNumData.get(orderState) > 0 ? String.valueOf(mNumData.get(orderState)) : "";
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering before the activity is destroyed stops onEvent from touching the tab views
        // afterwards.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(OrderNumRefreshEvent event) {
        mNumData = event.numbers;
        refreshTabLayout();
    }
}
