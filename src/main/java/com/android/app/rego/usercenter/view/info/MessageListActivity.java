/*
 * Shows the user's messages in a list, with pull-to-refresh and load-more paging of 10 items per
 * request through UserModel.getMessages. A refresh asks for offset 0 and replaces the adapter's
 * contents; a load-more asks from the current size of mList and appends. mData keeps the last page
 * received, and onLoadMore checks its size to decide whether another page may exist. An automatic
 * refresh starts as soon as the view is set up.
 */
package com.android.app.rego.usercenter.view.info;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.JsonCallback;
import com.android.app.rego.common.util.DateUtil;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.usercenter.model.entity.MessageListBean;
import com.android.app.rego.usercenter.model.entity.MessagesResponse;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends NavigationActivity {

    private static final String TAG = "MessageListActivity";

    @Bind(R.id.rv_listview)
    RecyclerView rvMessages;
    @Bind(R.id.v_refresh)
    SmartRefreshLayout refreshLayout;

    private final UserModel userModel = new UserModel(TAG);

    CommonRecyclerAdapter<MessageListBean> mAdapter;
    /**
     * Passed to the adapter at construction and used to count loaded items for paging offsets. A
     * refresh replaces it with the new page's list.
     */
    List<MessageListBean> mList = new ArrayList<>();
    /**
     * Null until the first successful response, which keeps onLoadMore from paging before any data
     * has arrived.
     */
    MessagesResponse mData;
    int start;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.view_refreshable_listview, container);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showBack();
        setTitleText("消息中心");

        rvMessages.setLayoutManager(new LinearLayoutManager(context));
        rvMessages.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mAdapter = new CommonRecyclerAdapter<MessageListBean>(context, R.layout.adapter_message, mList) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, MessageListBean messageListBean, int position) {
                baseAdapterHelper.setText(R.id.tv_message_list_name, messageListBean.getTitle());
                baseAdapterHelper.setText(R.id.tv_message_list_desc, messageListBean.getContent());
                // The timestamp is formatted as year, month and day only, with no time of day.
                baseAdapterHelper.setText(R.id.tv_message_list_time, DateUtil.getStringByStamp(messageListBean.getUnixTime(), "yyyy年MM月dd日"));
            }
        };
        rvMessages.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A full page of 10 means more may follow; a shorter page, or no page yet, ends
                // paging. After two full pages mList has 20 items, so the next request starts at 20.
                if (mData != null && mData.getMessages().size() == 10) {
                    start = mList.size();
                    getMessages(start, 10);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // start is reset to 0 on refresh, matching the offset passed to getMessages.
                start = 0;
                getMessages(0, 10);
            }
        });

        refreshLayout.autoRefresh();
    }

    private void getMessages(final int start, int length) {
        // Both indicators are ended as soon as the request is sent, not when the response arrives.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        userModel.getMessages(start, length, new JsonCallback<BaseEntity<MessagesResponse>>() {
            @Override
            public void onSuccess(Response<BaseEntity<MessagesResponse>> response) {
                // Only a non-null body with status 0 changes the list; any other status leaves it
                // as it was.
                if (response.body() != null && response.body().getStatus() == 0) {
                    mData = response.body().getData();
                    // The start captured for this call, not the field, chooses between replace and
                    // append, so each response uses its own request's offset.
                    if (start == 0) {
                        mAdapter.clear();
                        mList = mData.getMessages();
                        mAdapter.addAll(mData.getMessages());
                    } else {
                        mList.addAll(mData.getMessages());
                        mAdapter.addAll(mData.getMessages());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkGo requests tagged with TAG, the tag userModel was built with.
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    /**
     * Left empty because this screen uses no presenter.
     */
    @Override
    protected void initPresenter() {

    }
}
