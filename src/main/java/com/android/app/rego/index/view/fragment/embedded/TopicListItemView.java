/*
 * Wraps a topic block: a header with the topic title and a see-all button, a grid of commodity
 * cards, and a second see-all button at the bottom. attach finds the child views, setData fills
 * the title, grid and button clicks from a TopicBean, and setSeeAllButton and setHeaderVisible can
 * adjust the layout after that. TopicPicAndListItemView reuses this class on part of its own
 * layout, calling setData first and then overriding the button placement and hiding the header.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.android.app.rego.index.model.entity.TopicBean;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;

import java.util.Collections;
import java.util.List;

public class TopicListItemView {
	/**
	 * 内容视图布局ID。
	 */
	public static final int ITEM_LAYOUT_ID = R.layout.adapter_topic_list_only_item;
	private View     vTopicHeaderContainer;
	private TextView tvTopicName;
	private TextView tvTopicSeeAllBtn;
	private GridView gvTopicItems;
	private TextView tvTopicSeeAllBottomBtn;
	private View      vRoot;
	private final Context context;

	public TopicListItemView(Context context) {
		this.context = context;
		attach(createView(context));
	}
	public TopicListItemView(Context context, View view) {
		this.context = context;
		attach(view);
	}

	public void attach(View itemView) {
		vRoot = itemView;
		vTopicHeaderContainer = vRoot.findViewById(R.id.v_topic_header_container);
		tvTopicName = vRoot.findViewById(R.id.tv_topic_name);
		tvTopicSeeAllBtn = vRoot.findViewById(R.id.tv_topic_see_all_btn);
		gvTopicItems = vRoot.findViewById(R.id.gv_topic_items);
		tvTopicSeeAllBottomBtn = vRoot.findViewById(R.id.tv_topic_see_all_bottom_btn);
	}
	public View getRoot() {
		return vRoot;
	}

	/**
	 * 设置专题列表的头部可视化。
	 */
	public void setHeaderVisible(boolean visible) {
		vTopicHeaderContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	/**
	 * 设置专题列表的“查看全部”按钮显示位置。
	 */
	public void setSeeAllButton(int position) {
		// 0 hides both buttons, 1 shows only the header button, and 2 shows only the bottom
		// button; any other value changes nothing.
		switch (position) {
		case 0 :
			tvTopicSeeAllBtn.setVisibility(View.GONE);
			tvTopicSeeAllBottomBtn.setVisibility(View.GONE);
			break;
		case 1 :
			tvTopicSeeAllBtn.setVisibility(View.VISIBLE);
			tvTopicSeeAllBottomBtn.setVisibility(View.GONE);
			break;
		case 2 :
			tvTopicSeeAllBtn.setVisibility(View.GONE);
			tvTopicSeeAllBottomBtn.setVisibility(View.VISIBLE);
			break;
		}
	}

	/** 设置数据。 */
	public void setData(final TopicBean topic) {
		// 专题名
		if (TextUtils.isEmpty(topic.name) && TextUtils.isEmpty(topic.subtitle)) {
			// With no name and no subtitle, the header has nothing to show, so the button goes to
			// the bottom and a reused view drops the previous topic's title.
			setSeeAllButton(2/* 0专题列表不设置“查看全部”按钮，1在title区域显示，2在列表底部显示 */);
			tvTopicName.setText("");
		} else {
			setSeeAllButton(1/* 0专题列表不设置“查看全部”按钮，1在title区域显示，2在列表底部显示 */);
			// The subtitle wins when both are present; with a name set and an empty subtitle, the
			// name is shown.
			tvTopicName.setText(TextUtils.isEmpty(topic.subtitle) ? topic.name : topic.subtitle);
		}
		// 所有商品
		List<CommodityBean> commodityList = topic.commodities == null ? Collections.<CommodityBean>emptyList() : topic.commodities;
		// 显示默认布局（图片列表）
		gvTopicItems.setAdapter(new CommonAdapter<CommodityBean>(context, R.layout.view_commodity_item, commodityList) {
			@Override
			public void onUpdate(BaseAdapterHelper helper, CommodityBean commodityBean, int position) {
				// Each cell is wrapped in a new CommodityItemView over the recycled cell view,
				// which reapplies the label styles and the 210dp height before filling in the
				// data.
				CommodityItemView commodityItemView = new CommodityItemView(context, helper.getView());
				commodityItemView.setData(commodityBean);
			}
		});
		// “查看全部”按钮点击事件。
		View.OnClickListener onSeeAllButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click always uses the topic's name as the list title, even when the header
				// shows the subtitle.
				IntentHelper.toCommodityList(context, topic.query, topic.name);
			}
		};
		// Both buttons share one listener, so whichever button setSeeAllButton shows opens the
		// same list.
		tvTopicSeeAllBtn.setOnClickListener(onSeeAllButtonClickListener);
		tvTopicSeeAllBottomBtn.setOnClickListener(onSeeAllButtonClickListener);
	}


	/**
	 * Inflated without a parent, so the root has no layout params until a container adds it.
	 */
	private View createView(Context context) {
		// 设置主体视图
		return LayoutInflater.from(context).inflate(ITEM_LAYOUT_ID, null);
	}
}
