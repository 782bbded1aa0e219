/*
 * Combines a picture part and a list part of one topic block, each wrapping a container inside the
 * inflated layout. setData fills both from the same TopicBean and then hides the list part's
 * see-all buttons and header, overriding the placement the list part chose from the topic's title.
 * The order matters: calling the list part's setData again afterwards would bring a button back.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.app.rego.R;
import com.android.app.rego.index.model.entity.TopicBean;

public class TopicPicAndListItemView {
	/**
	 * 内容视图布局ID。
	 */
	public static final int                ITEM_LAYOUT_ID = R.layout.adapter_topic_picture_and_list_item;
	private             TopicPicItemView   picturePart;
	private             TopicListItemView listPart;
	private             View               vRoot;
	private final       Context            context;

	public TopicPicAndListItemView(Context context) {
		this.context = context;
		attach(createView(context));
	}
	public TopicPicAndListItemView(Context context, View view) {
		this.context = context;
		attach(view);
	}

	public void attach(View itemView) {
		vRoot = itemView;
		// Both parts wrap containers found by id in this layout, so the layout must contain both
		// ids.
		picturePart = new TopicPicItemView(context, vRoot.findViewById(R.id.v_topic_picture_part_container));
		listPart = new TopicListItemView(context, vRoot.findViewById(R.id.v_topic_list_part_container));
	}
	public View getRoot() {
		return vRoot;
	}
	public TopicPicItemView getPicturePart() {
		return picturePart;
	}
	public TopicListItemView getListPart() {
		return listPart;
	}

	public void setData(TopicBean topic) {
		picturePart.setData(topic);
		listPart.setData(topic);
		listPart.setSeeAllButton(0/* 0专题列表不设置“查看全部”按钮，1在title区域显示，2在列表底部显示 */);
		listPart.setHeaderVisible(false);
	}

	private View createView(Context context) {
		// 设置主体视图
		return LayoutInflater.from(context).inflate(ITEM_LAYOUT_ID, null);
	}
}
