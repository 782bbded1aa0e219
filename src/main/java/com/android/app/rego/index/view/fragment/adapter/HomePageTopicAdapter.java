/*
 * Binds home-page topics in one of three layouts, chosen by each TopicBean's style. getLayoutResId
 * picks the layout for the style. onUpdate then wraps the inflated row in the matching item view
 * class and hands it the topic. The two switches must list the same styles.
 */
package com.android.app.rego.index.view.fragment.adapter;

import android.content.Context;

import com.android.app.rego.R;
import com.android.app.rego.index.model.entity.TopicBean;
import com.android.app.rego.index.view.fragment.embedded.TopicListItemView;
import com.android.app.rego.index.view.fragment.embedded.TopicPicAndListItemView;
import com.android.app.rego.index.view.fragment.embedded.TopicPicItemView;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.Collections;

public class HomePageTopicAdapter extends CommonRecyclerAdapter<TopicBean> {

    private Context context;

    public HomePageTopicAdapter(Context context, int layoutId) {
        // Starts with an empty list. layoutId is handed to the base class, but getLayoutResId
        // picks the layout for each item.
        super(context, layoutId, Collections.<TopicBean>emptyList());
        this.context = context;
    }

    @Override
    public int getLayoutResId(TopicBean item, int position) {
        // Only three styles are handled; an item with any other style makes this throw while the
        // list is being bound.
        switch (item.style) {
            case TopicBean.STYLE_PICTURE_AND_LIST:
                return R.layout.adapter_topic_picture_and_list_item;
            case TopicBean.STYLE_PICTURE:
                return R.layout.adapter_topic_picture_only_item;
            case TopicBean.STYLE_LIST:
                return R.layout.adapter_topic_list_only_item;
            default:
                throw new RuntimeException();
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TopicBean item, int position) {
        // Each branch must match the layout picked above, since the item view class reads that
        // layout's views.
        switch (item.style) {
            case TopicBean.STYLE_PICTURE_AND_LIST:
                new TopicPicAndListItemView(context, helper.getView()).setData(item);
                break;
            case TopicBean.STYLE_PICTURE:
                new TopicPicItemView(context, helper.getView()).setData(item);
                break;
            case TopicBean.STYLE_LIST:
                new TopicListItemView(context, helper.getView()).setData(item);
        }
    }
}
