/*
 * Shows the orders for one status tab. The fragment registers on EventBus in onCreate, before and
 * beyond the life of its views. Reloads start from a pull, from the first time the tab becomes
 * visible, or from an OrderListRefreshEvent or OrderCancelEvent. Results come back through
 * getOrderListSuccess and deleteOrderSuccess, and a load that cannot be shown yet is recorded in
 * loadDataInCreate and run by initData when the views are next built. Each row's buttons carry
 * their OrderListBean as a tag, and onClick picks a screen or presenter action from the button and
 * the order state.
 */
package com.android.app.rego.goods.view.order.list;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.event.OrderListRefreshEvent;
import com.android.app.rego.common.lang.UICallback;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.DateUtil;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.goods.model.entity.order.OrderListBean;
import com.android.app.rego.goods.model.entity.order.OrdersResponse;
import com.android.app.rego.goods.presenter.order.OrderListPresenter;
import com.android.app.rego.goods.view.dialog.SelectPayChannelDialog;
import com.android.app.rego.goods.view.order.event.OrderCancelEvent;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "OrderListFragment";

    @Bind(R.id.orderList)
    RecyclerView rvOrders;

    @Bind(R.id.mPullRefreshView)
    SmartRefreshLayout mPullRefreshView;

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Backing list for the rows; a first-page answer replaces it with the response's list, and
     * later pages and deletions change it in step with mAdapter.
     */
    List<OrderListBean> mData = new ArrayList<>();
    CommonRecyclerAdapter<OrderListBean> mAdapter;
    OrderListPresenter mPresenter;

    /**
     * needRefresh limits the visibility-triggered refresh to once. loadDataInCreate records a
     * visibility call, refresh event or list answer that came while the views did not exist.
     */
    private boolean needRefresh = true;
    private boolean loadDataInCreate = false;

    /**
     * Created on the first payment and kept for later ones; each payment sets a new callback on
     * it.
     */
    SelectPayChannelDialog mDialog;

    /**
     * Stores the status under "order_status" in the arguments, which initData hands to the
     * presenter.
     */
    public static OrderListFragment newInstance(OrderStatus orderStatus) {
        OrderListFragment frag = new OrderListFragment();
        Bundle args = new Bundle();
        args.putSerializable("order_status", orderStatus);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new OrderListPresenter(this);

        // Registered here rather than with the views, so events can arrive while the views are
        // null; the handlers check for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        // initView must run first, because initData may call autoRefresh on the refresh layout
        // that initView set up.
        initData();
        return view;
    }

    public void initView() {
        rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are recycled, so every view state (visibility, pictures, button labels, tags) is
        // set for each bind and not only when it differs from the default.
        mAdapter = new CommonRecyclerAdapter<OrderListBean>(getActivity(), R.layout.adapter_order_list_item, mData) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onUpdate(BaseAdapterHelper holder, final OrderListBean item, int position) {
                holder.setText(R.id.tv_order_list_no, "订单编号:"+item.getOrderNo());
                holder.setVisible(R.id.ll_order_delete, item.isDeletable());
                holder.setText(R.id.tv_order_list_brand_name, item.getBrandName());
                holder.setText(R.id.tv_order_list_time, DateUtil.getStringByStamp(item.getUnixTime(), "yyyy年MM月dd日"));
                ImageLoadUtil.loadImage(getActivity(), item.getBrandLogo(), holder.getView(R.id.iv_order_list_logo));
                holder.setText(R.id.tv_order_list_price,
                        "共"+item.getTotalCount()+"件商品,合计: "+
                                CurrencyUtils.cnyStr(item.getCosts().total));
                holder.setText(R.id.tv_order_list_status, item.getStateText());

                LinearLayout picLayout = holder.getView(R.id.v_order_list_pics);
                // Shows at most six pictures: with 8 pictures maxCnt stays 6, with 3 it becomes 3.
                // removeAllViews clears a recycled row's old pictures first.
                if (!item.getPics().isEmpty()) {
                    picLayout.setVisibility(View.VISIBLE);
                    picLayout.removeAllViews();
                    int maxCnt = 6;
                    if (item.getPics().size() < 6) {
                        maxCnt = item.getPics().size();
                    }
                    for (int i = 0; i < maxCnt; i++) {
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
                        // Only a row of exactly five pictures gets weight 1, so those five share
                        // the row width; other counts keep fixed 60dp squares.
                        if (maxCnt == 5) {
                            params.weight = 1;
                        }
                        imageView.setLayoutParams(params);
                        ImageLoadUtil.loadImage(getActivity(), item.getPics().get(i), imageView);
                        picLayout.addView(imageView);
                    }
                } else {
                    picLayout.setVisibility(View.GONE);
                }

                // A recycled row may have hidden the button bar for state 3, 8 or 9, so it is
                // shown again before the switch decides.
                holder.setVisible(R.id.v_order_status_btn, View.VISIBLE);
                // Labels match onClick: state 0 offers cancel and pay, 1 cancel and remind, 2
                // logistics and confirm receipt; 3, 8 and 9 show no buttons.
                switch (item.getState()) {
                    case 0:
                        holder.setVisible(R.id.tv_order_status_left_btn, item.isCancellable());
                        holder.setText(R.id.tv_order_status_left_btn, "取消订单");
                        holder.setText(R.id.tv_order_status_right_btn, "立即付款");
                        holder.setBackgroundRes(R.id.tv_order_status_right_btn, R.drawable.border_red_no_corner_bg);
                        holder.setTextColor(R.id.tv_order_status_right_btn, ContextCompat.getColor(getActivity(), R.color.white));
                        break;
                    case 1:
                        holder.setVisible(R.id.tv_order_status_left_btn, item.isCancellable());
                        holder.setText(R.id.tv_order_status_left_btn, "取消订单");
                        holder.setText(R.id.tv_order_status_right_btn, "提醒发货");
                        holder.setBackgroundRes(R.id.tv_order_status_right_btn, R.drawable.border_no_corner_bg);
                        holder.setTextColor(R.id.tv_order_status_right_btn, ContextCompat.getColor(getActivity(), R.color.base_text_color));
                        break;
                    case 2:
                        holder.setVisible(R.id.tv_order_status_left_btn, true);
                        holder.setText(R.id.tv_order_status_left_btn, "查看物流");
                        holder.setText(R.id.tv_order_status_right_btn, "确认收货");
                        holder.setBackgroundRes(R.id.tv_order_status_right_btn, R.drawable.border_red_no_corner_bg);
                        holder.setTextColor(R.id.tv_order_status_right_btn, ContextCompat.getColor(getActivity(), R.color.white));
                        break;
                    case 3:
                    case 8:
                    case 9:
                        holder.setVisible(R.id.v_order_status_btn, View.GONE);
                        break;
                }
                // The item tags let the single onClick handler find which order a tapped view
                // belongs to.
                holder.getView(R.id.tv_order_status_left_btn).setTag(item);
                holder.setOnClickListener(R.id.tv_order_status_left_btn, OrderListFragment.this);
                holder.getView(R.id.tv_order_status_right_btn).setTag(item);
                holder.setOnClickListener(R.id.tv_order_status_right_btn, OrderListFragment.this);
                holder.getView(R.id.v_order_list_item).setTag(item);
                holder.setOnClickListener(R.id.v_order_list_item, OrderListFragment.this);
                holder.getView(R.id.ll_order_delete).setTag(item);
                holder.setOnClickListener(R.id.ll_order_delete, OrderListFragment.this);
            }
        };
        rvOrders.setAdapter(mAdapter);
        mPullRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads with the arguments 0 and 10, the same call an OrderCancelEvent
                // makes.
                mPresenter.getOrderList(0, 10);
            }
        });
    }

    public void initData() {
        mPresenter.init(getArguments());
        // Once set, the flag is not cleared here, so each later view creation also starts a
        // refresh.
        if(loadDataInCreate){
            autoRefresh();
        }
    }

    private void autoRefresh(){
        mPullRefreshView.autoRefresh();
    }

    /**
     * The pager can call this before onCreateView; with no views yet the load is deferred, and
     * needRefresh stays true until a refresh really starts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && needRefresh){
            if(mPullRefreshView != null){
                autoRefresh();
                needRefresh = false;
            }else{
                loadDataInCreate = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, which is what the null checks in the event and result
        // handlers rely on.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistered only at fragment destroy, matching the register in onCreate, so events keep
        // arriving while the views are gone.
        EventBus.getDefault().unregister(this);

        mPresenter.destroy();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(OrderCancelEvent event) {
        // Unlike a refresh event this calls the presenter directly; if the views are gone,
        // getOrderListSuccess defers the list.
        mPresenter.getOrderList(0, 10);
    }

    @Subscribe
    public void onEvent(OrderListRefreshEvent event) {
        if (mPullRefreshView != null) {
            mPullRefreshView.autoRefresh();
        } else {
            loadDataInCreate = true;
        }
    }

    public void getOrderListSuccess(OrdersResponse ordersResponse) {
        // Without a view (the tab left the pager) the list is loaded again when the view returns.
        if (mPullRefreshView == null) {
            loadDataInCreate = true;
            return;
        }
        // Both spinners are stopped because the answer does not say whether a refresh or a
        // load-more asked for it.
        mPullRefreshView.finishRefresh();
        mPullRefreshView.finishLoadMore();

        // An empty page counts as "no orders" only at start 0; an empty later page takes the
        // append branch and adds nothing.
        if (ordersResponse == null || ordersResponse.getOrders() == null ||
                (ordersResponse.getOrders().isEmpty() && ordersResponse.getStart() == 0)) {// 数据为空
            llEmpty.setVisibility(View.VISIBLE);
            rvOrders.setVisibility(View.GONE);
        } else {
            // Start 0 replaces the list, later starts append: a page of 10 at start 0 followed by
            // 5 at start 10 leaves 15 rows.
            if (ordersResponse.getStart() == 0) {
                llEmpty.setVisibility(View.GONE);
                rvOrders.setVisibility(View.VISIBLE);

                mAdapter.clear();
                mData.clear();
                // mData now refers to the response's own list, so later appends and deletions
                // change that list.
                mData = ordersResponse.getOrders();
                mAdapter.addAll(mData);
            } else {
                mData.addAll(ordersResponse.getOrders());
                mAdapter.addAll(ordersResponse.getOrders());
            }
        }
    }

    public void deleteOrderSuccess(long orderId) {
        // Removes only the first row whose id matches; when none matches, the list is left as is
        // and the adapter is still refilled.
        if (!mData.isEmpty()) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getOrderId() == orderId) {
                    mData.remove(i);
                    break;
                }
            }
        }

        // Deleting the last row switches to the empty view instead of showing an empty list.
        if (mData.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvOrders.setVisibility(View.GONE);
        } else {
            mAdapter.clear();
            mAdapter.addAll(mData);
        }
    }

    @Override
    public void onClick(View v) {
        final OrderListBean item = (OrderListBean) v.getTag();
        if (v.getId() == R.id.v_order_list_item) {
            IntentHelper.toOrderDetail(getActivity(), item.getOrderId());
        } else if (v.getId() == R.id.tv_order_status_left_btn) {
            // The left button means cancel for states 0 and 1 and logistics for state 2; other
            // states have the button bar hidden.
            if (item.getState() == 0 || item.getState() == 1) {
                IntentHelper.toOrderCancel(getActivity(), item.getOrderId());
            } else if (item.getState() == 2) {
                IntentHelper.toOrderLogistic(getActivity(), item.getOrderId(), item.getBrandLogo());
            }
        } else if (v.getId() == R.id.tv_order_status_right_btn) {
            // The right button pays in state 0, reminds the seller in state 1 and confirms receipt
            // in state 2.
            if (item.getState() == 0) {
                orderPay(item);
            } else if (item.getState() == 1) {
                mPresenter.remindOrder(item.getOrderId());
            } else if (item.getState() == 2) {
                mPresenter.receiveOrder(item.getOrderId());
            }
        } else if (v.getId() == R.id.ll_order_delete) {
            showConfirmDialog(item.getOrderId());
        }
    }

    private void orderPay(final OrderListBean item) {
        if (mDialog == null) {
            mDialog = new SelectPayChannelDialog(getActivity());
        }
        // The callback is replaced on each call so the chosen channel is paid for the order just
        // tapped, not an earlier one.
        mDialog.setCallback(new UICallback<Integer>() {
            @Override
            public void accept(Integer s) {
                mPresenter.orderPay(item.getOrderId(), s);
            }
        });
        mDialog.show();
    }

    /**
     * Reuses the help-phone layout as a yes/no prompt; only the sure button asks the presenter to
     * delete, and deleteOrderSuccess then updates the list.
     */
    private void showConfirmDialog(final long orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View helpPhone = LayoutInflater.from(getContext()).inflate(R.layout.view_help_phone, null);
        TextView tvPhone = helpPhone.findViewById(R.id.tv_phone);
        TextView cancel = helpPhone.findViewById(R.id.tv_cancel);
        TextView sure = helpPhone.findViewById(R.id.tv_sure);
        cancel.setText("取消");
        sure.setText("确定");
        builder.setView(helpPhone);
        tvPhone.setText("确认删除订单？");
        // Not cancelable, so only the two buttons close the dialog.
        final AlertDialog dialog = builder.setCancelable(false).create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteOrder(orderId);
                dialog.dismiss();
            }
        });
        dialog.show();
        // The width is set after show to 80% of the screen width, for example 864 pixels on a
        // 1080-pixel screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (0.8 * ScreenUtil.getScreenWidth());
        dialog.getWindow().setAttributes(params);
    }
}
