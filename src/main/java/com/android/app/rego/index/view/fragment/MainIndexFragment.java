/*
 * Drives the home-page tab: a pull-to-refresh layout wraps a scroll view holding a banner, a
 * horizontal coupon list, a hot-selling pager, a topic list and a guess-you-like grid.
 * onCreateView binds the views and registers on EventBus, and onActivityCreated builds the
 * adapters. The first onResume, or the next one after a login event of type 1, triggers
 * autoRefresh, whose listener calls getIndexData. Each index response refills each section and
 * shows or hides it, and the first successful response also schedules a one-time getGuessYouLike.
 * Tapping a coupon runs the login check and then claims the coupon through userModel.
 */
package com.android.app.rego.index.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.event.LoginEventDispatcher;
import com.android.app.rego.common.event.LoginResultEvent;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.BannerView;
import com.android.app.rego.common.widget.RecycleViewDivider;
import com.android.app.rego.common.widget.ZoomOutPageTransformer;
import com.android.app.rego.common.widget.recyclerview.UnScrollableLayoutManager;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.goods.model.entity.pref.CouponBean;
import com.android.app.rego.index.model.MainModel;
import com.android.app.rego.index.model.entity.GuessYouLikeResponse;
import com.android.app.rego.index.model.entity.MainIndexResponse;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.index.view.eventbus.MainTabEvent;
import com.android.app.rego.index.view.fragment.adapter.HomePageCouponAdapter;
import com.android.app.rego.index.view.fragment.adapter.HomePageHotSellingItemPagerAdapter;
import com.android.app.rego.index.view.fragment.adapter.HomePageTopicAdapter;
import com.android.app.rego.index.view.fragment.embedded.CommodityItemView;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.classic.adapter.CommonRecyclerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The coupon adapter is built with this fragment as its callback, so coupon taps arrive in
 * onCouponClicked.
 */
public class MainIndexFragment extends MainPageFragment implements HomePageCouponAdapter.CouponClickCallback {
    /**
     * Used as the tag given to both models and later passed to OkGo cancelTag in onDestroyView.
     */
    private static final String TAG = "MainIndexFragment";

    @Bind(R.id.v_home_page_refreshable_container)
    SmartRefreshLayout vHomePageRefreshableContainer;
    @Bind(R.id.v_home_page_scrollable_container)
    ScrollView vHomePageScrollableContainer;

    @Bind(R.id.main_banner)
    BannerView banner;
    @Bind(R.id.v_coupons_container)
    View vCouponsContainer;
    @Bind(R.id.rv_coupons)
    RecyclerView rvCoupons;
    /**
     * The adapter fields are created only in initView, so they are null until onActivityCreated
     * has run.
     */
    CommonRecyclerAdapter<CouponBean> couponAdapter;
    @Bind(R.id.v_hot_selling_items_container)
    View vHotSellingItemsContainer;
    @Bind(R.id.vp_hot_selling_items)
    ViewPager vpHotSellingItems;
    HomePageHotSellingItemPagerAdapter hotSellingPagerAdapter;
    @Bind(R.id.v_topics_container)
    View vTopicsContainer;
    @Bind(R.id.rv_topics)
    RecyclerView rvTopics;
    HomePageTopicAdapter topicAdapter;
    @Bind(R.id.v_guess_you_like_container)
    View vGuessYouLikeContainer;
    @Bind(R.id.gv_guess_you_like_items)
    GridView gvGuessYouLikeItems;
    CommonAdapter<CommodityBean> guessYouLikeAdapter;

    final UserModel userModel = new UserModel(TAG);
    final MainModel mainModel = new MainModel(TAG);

    /**
     * Starts true so the first onResume loads data; onEvent sets it again after a login result of
     * type 1.
     */
    private boolean needRefresh = true;
    /**
     * Once set, later refreshes reload only the index sections and never request guess-you-like
     * again.
     */
    private boolean guessYouLikeFetched = false;

    public MainIndexFragment() {
        super("首页", "REGO");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Binding must come before initView and the event handlers, because they dereference the
        // bound fields.
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here, after onCreateView has bound the fields it configures.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before posting, so repeated resumes queue at most one refresh
            // until a new login event.
            needRefresh = false;
            // The Handler posts to the main thread's queue, so autoRefresh runs after the current
            // resume pass; its refresh listener then calls getIndexData.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    vHomePageRefreshableContainer.autoRefresh();
                }
            });
        }
    }

    private void getGuessYouLike() {
        mainModel.getGuessYouLike(new ToastNotifiedCallback<GuessYouLikeResponse>() {
            @Override
            public void handle(GuessYouLikeResponse response) {
                // Clearing first means a null or empty list leaves the grid empty and the section
                // hidden, with no stale items.
                guessYouLikeAdapter.clear();
                if (response.commodities != null && !response.commodities.isEmpty()) {
                    vGuessYouLikeContainer.setVisibility(View.VISIBLE);
                    guessYouLikeAdapter.addAll(response.commodities);
                } else {
                    vGuessYouLikeContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getIndexData() {
        mainModel.getIndex(new ToastNotifiedCallback<MainIndexResponse>() {
            @Override
            public void handle(MainIndexResponse response) {
                // The refresh indicator is stopped first, before the sections are rebuilt.
                vHomePageRefreshableContainer.finishRefresh();
                // store the link into prefs
                SharedPrefsUtil.putStringValue("about_us_page", response.aboutUsUrl);
                // These links and the phone number are saved on every successful load, overwriting
                // earlier values under the same keys.
                SharedPrefsUtil.putStringValue("term_of_service_page", response.termOfServiceUrl);
                SharedPrefsUtil.putStringValue("privacy_page", response.privacyPolicyUrl);
                SharedPrefsUtil.putStringValue("after_sale_page", response.afterSalePolicyUrl);
                SharedPrefsUtil.putStringValue("customer_service_phone", response.customerServicePhone);
                // disable the scrolling
                vHomePageScrollableContainer.setEnabled(false);
                // banners
                if (response.banners != null && !response.banners.isEmpty()) {
                    banner.setVisibility(View.VISIBLE);
                    // set data source
                    banner.setData(response.banners);
                } else {
                    banner.setVisibility(View.GONE);
                }
                // hot selling items
                vHotSellingItemsContainer.setVisibility(View.GONE);
                // The container was hidden just above, so with items it is shown again, and
                // otherwise the else branch only repeats the hide.
                if (response.hotSellingItems != null && !response.hotSellingItems.isEmpty()) {
                    vHotSellingItemsContainer.setVisibility(View.VISIBLE);
                    hotSellingPagerAdapter.setCommodities(response.hotSellingItems);
                    // Must follow setCommodities, because the starting page is taken from the
                    // adapter after it has the new items.
                    vpHotSellingItems.setCurrentItem(hotSellingPagerAdapter.getInitialPosition());
                } else {
                    vHotSellingItemsContainer.setVisibility(View.GONE);
                }
                // coupons
                couponAdapter.clear();
                // Same clear-then-fill pattern as the grid: an empty list hides the section and
                // leaves no old coupons.
                if (response.coupons != null && !response.coupons.isEmpty()) {
                    vCouponsContainer.setVisibility(View.VISIBLE);
                    couponAdapter.addAll(response.coupons);
                } else {
                    vCouponsContainer.setVisibility(View.GONE);
                }
                // topics
                topicAdapter.clear();
                if (response.topics != null && !response.topics.isEmpty()) {
                    vTopicsContainer.setVisibility(View.VISIBLE);
                    topicAdapter.addAll(response.topics);
                } else {
                    vTopicsContainer.setVisibility(View.GONE);
                }
                // set focus back to main container
                vHomePageRefreshableContainer.requestFocus();
                // enable scrolling back after the rest layout is correctly set.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolling, disabled before the sections were rebuilt, is turned back on
                        // in a later queued task, after the layout work queued by the updates.
                        vHomePageScrollableContainer.setEnabled(true);
                        // Checked inside the success path, so a failed index load never schedules
                        // the guess-you-like request, and only the first success does.
                        if (!guessYouLikeFetched) {
                            guessYouLikeFetched = true;
                            // The request starts 500 milliseconds after scrolling is re-enabled
                            // rather than together with the index rebuild.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getGuessYouLike();
                                }
                            }, 500);
                        }
                    }
                });
            }

            @Override
            public void failed(Response<BaseEntity<MainIndexResponse>> response, String message) {
                // The indicator is also stopped on failure, and super.failed then keeps the base
                // callback's failure handling.
                vHomePageRefreshableContainer.finishRefresh();
                super.failed(response, message);
            }
        });
    }

    private void initView() {
        // Both a pull gesture and the autoRefresh from onResume reach getIndexData through this
        // listener.
        vHomePageRefreshableContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getIndexData();
            }
        });

        // coupons
        vCouponsContainer.setVisibility(View.GONE);
        rvCoupons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCoupons.setAdapter(couponAdapter = new HomePageCouponAdapter(getContext(), this));

        // recommended items
        vHotSellingItemsContainer.setVisibility(View.GONE);
        // Keeping two pages alive on each side lets neighbouring pages stay laid out beside the
        // current one while the zoom transformer scales them.
        vpHotSellingItems.setOffscreenPageLimit(2);
        vpHotSellingItems.setPageMargin(0);
        vpHotSellingItems.setPageTransformer(true, new ZoomOutPageTransformer(0.88f, 1.0f));
        vpHotSellingItems.setAdapter(hotSellingPagerAdapter = new HomePageHotSellingItemPagerAdapter(getContext()));

        // topics
        vTopicsContainer.setVisibility(View.GONE);
        // The topic list neither scrolls itself nor takes nested scrolling, so the outer
        // ScrollView handles all vertical scrolling.
        rvTopics.setLayoutManager(new UnScrollableLayoutManager(getActivity()));
        rvTopics.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.base_bg_color)));
        rvTopics.setNestedScrollingEnabled(false);
        rvTopics.setAdapter(topicAdapter = new HomePageTopicAdapter(getContext(), R.layout.adapter_topic_list_only_item));

        // guess you like
        vGuessYouLikeContainer.setVisibility(View.GONE);
        // Each cell update wraps the recycled cell view in a new CommodityItemView and fills it
        // with that position's commodity.
        gvGuessYouLikeItems.setAdapter(guessYouLikeAdapter = new CommonAdapter<CommodityBean>(getContext(), R.layout.view_commodity_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CommodityBean item, int position) {
                new CommodityItemView(MainIndexFragment.this.getContext(), helper.getView()).setData(item);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are unbound, pending requests tagged with TAG cancelled and the EventBus
        // subscription dropped, matching what onCreateView set up.
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(TAG);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCouponClicked(final long couponId) {
        ProjectApplication.instance().ensureLogin(getContext(), new LoginEventDispatcher.LoginEventCallBack() {
            @Override
            public void onLoginResult(int loginResultCode) {
                // Login result codes 0 and 1 both lead to claiming the coupon; any other code does
                // nothing.
                switch (loginResultCode) {
                    case 0:
                    case 1:
                        receiveCoupon(couponId);
                        break;
                }
            }
        });
    }

    @Subscribe
    public void onEvent(LoginResultEvent loginResultEvent) {
        // Only event type 1 marks the page for reload, and the reload happens at the next
        // onResume, not immediately.
        switch (loginResultEvent.getType()) {
            case 1:
                needRefresh = true;
                break;
        }
    }

    @Subscribe
    public void event(MainTabEvent mainTabEvent) {
        // scroll back to top when the home tab is selected
        if (mainTabEvent.getCurrentIndex() == MainActivity.INDEX) {
            vHomePageScrollableContainer.smoothScrollTo(0, 0);
        }
    }

    private void receiveCoupon(final long couponId) {
        userModel.receiveCoupon(couponId, new ToastNotifiedCallback<String>() {
            @Override
            public void handle(String s) {
                // Linear search by id: the first matching coupon is marked owned, and if the list
                // was reloaded and no id matches, the toast and redraw still happen.
                for (CouponBean coupon : couponAdapter.getData()) {
                    if (coupon.id == couponId) {
                        coupon.owned = true;
                        break;
                    }
                }
                ToastUtil.shortToast("领取成功");
                // A full data-set notification redraws every coupon so the changed owned flag
                // becomes visible.
                couponAdapter.notifyDataSetChanged();
            }
        });
    }
}
