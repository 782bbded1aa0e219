/*
 * Binds a TopicBean to a picture-only topic card. A constructor either inflates the card layout
 * itself or wraps an existing item view, and attach looks up the child views once so setData can
 * be called again on the same card. setData sets the picture or a theme-coloured placeholder, the
 * name and optional subtitle, a shared click action, and overlay colours picked by theme. Both
 * theme switches treat a null theme as THEME_AUTO.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.index.model.entity.TopicBean;
import com.bumptech.glide.Glide;

public class TopicPicItemView {

    /**
     * Same layout that createView inflates, so a view handed to the two-argument constructor can
     * be inflated from a matching layout.
     */
    public static final int ITEM_LAYOUT_ID = R.layout.adapter_topic_picture_only_item;

    private final Context context;
    private View vRoot;
    private ImageView ivTopicPicture;
    private View vTopicOverlayInfoContainer;
    private TextView tvTopicName;
    private TextView tvTopicDescription;
    private TextView tvTopicSeeAllBtn;

    public TopicPicItemView(Context context) {
        this.context = context;
        attach(createView(context));
    }

    /**
     * Wraps a view inflated elsewhere; it must contain every id attach looks up, or those fields
     * stay null and setData fails on them.
     */
    public TopicPicItemView(Context context, View itemView) {
        this.context = context;
        attach(itemView);
    }

    public void attach(View itemView) {
        this.vRoot = itemView;
        ivTopicPicture = itemView.findViewById(R.id.iv_topic_picture);
        vTopicOverlayInfoContainer = itemView.findViewById(R.id.v_topic_overlay_info_container);
        tvTopicName = itemView.findViewById(R.id.tv_topic_name);
        tvTopicDescription = itemView.findViewById(R.id.tv_topic_description);
        tvTopicSeeAllBtn = itemView.findViewById(R.id.tv_topic_see_all_btn);
    }

    public View getRoot() {
        return vRoot;
    }

    public void setData(final TopicBean topic) {
        final ColorDrawable placeholderDrawable;
        // Clears the previous topic's image first so a reused card does not show it while the new
        // picture loads.
        ivTopicPicture.setImageDrawable(null);
        if (topic.picUrl == null) {
            // no picture: plain color placeholder depending on theme
            switch (topic.theme == null ? TopicBean.THEME_AUTO : topic.theme) {
                case TopicBean.THEME_AUTO:
                case TopicBean.THEME_DARK:
                    placeholderDrawable = new ColorDrawable(Color.BLACK);
                    break;
                default:
                    placeholderDrawable = new ColorDrawable(Color.WHITE);
                    break;
            }
            // Cancels a load still running for the previous topic, so it cannot replace the colour.
            Glide.with(context).clear(ivTopicPicture);
            ivTopicPicture.setImageDrawable(placeholderDrawable);
        } else
            Glide.with(context).load(topic.picUrl).into(ivTopicPicture);
        // Applied on every bind, to the placeholder and the loaded picture alike, so the image
        // fills the card and is cropped.
        ivTopicPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tvTopicName.setText(topic.name);
        // A null or empty subtitle hides the description; otherwise it is made visible again,
        // since a reused card may have hidden it.
        if (TextUtils.isEmpty(topic.subtitle))
            tvTopicDescription.setVisibility(View.GONE);
        else {
            tvTopicDescription.setText(topic.subtitle);
            tvTopicDescription.setVisibility(View.VISIBLE);
        }
        // One listener serves both the picture and the see-all button, so either opens the
        // commodity list with the topic's query and name.
        View.OnClickListener goToTopic = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.toCommodityList(context, topic.query, topic.name);
            }
        };
        ivTopicPicture.setOnClickListener(goToTopic);
        tvTopicSeeAllBtn.setOnClickListener(goToTopic);
        // setup color
        switch (topic.theme == null ? TopicBean.THEME_AUTO : topic.theme) {
            case TopicBean.THEME_AUTO:
            case TopicBean.THEME_DARK:
                // Alpha 0xaa is 170 of 255, about 67% opaque, so the picture stays visible behind
                // the dark info strip.
                vTopicOverlayInfoContainer.setBackgroundColor(0xaa000000);
                tvTopicName.setTextColor(Color.WHITE);
                tvTopicDescription.setTextColor(0xffbdbcbc);
                tvTopicSeeAllBtn.setBackgroundResource(R.drawable.topic_see_all_items_btn_transparent_bg);
                break;
            default:
                // Light themes use the same 67% alpha over white, with dark text and a solid black
                // see-all button.
                vTopicOverlayInfoContainer.setBackgroundColor(0xaaffffff);
                tvTopicName.setTextColor(Color.BLACK);
                tvTopicDescription.setTextColor(0xff605f5f);
                tvTopicSeeAllBtn.setBackgroundColor(Color.BLACK);
                break;
        }
    }

    /**
     * Inflates with no parent, so the layout root's layout params take effect only once a caller
     * adds the view to a container.
     */
    private View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_topic_picture_only_item, null);
    }
}
