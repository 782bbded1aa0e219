/*
 * Base screen with a shared title bar. onCreate inflates activity_navigation, pushes the activity
 * onto ActivityStackManager, binds the title-bar views and container in initTitleView, and then
 * calls the initPresenter hook. Subclasses change the bar through the show/hide and text helpers,
 * which work on the fields bound in initTitleView, so they can only be used after super.onCreate
 * has run.
 */
package com.android.app.rego.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.rego.R;
import com.android.app.rego.common.manager.ActivityStackManager;

public abstract class NavigationActivity extends BaseActivity {

    protected ImageView ivBag;
    protected ImageView ivSearch;
    protected ImageView ivRightSearch;
    protected ImageView ivBack;
    protected ImageView ivRightHeart;
    protected View vTitle;
    protected TextView tvTitle;
    protected FrameLayout container;
    protected TextView tvRight;

    /**
     * Set to this in onCreate, so it is null until then.
     */
    protected Context context;
    protected ImageView ivMessage;
    protected ImageView ivTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_navigation);

        ActivityStackManager.getManager().push(this);

        // Views are bound before initPresenter, so a subclass override of initPresenter can
        // already use them.
        initTitleView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Overridable; an override that does not call super leaves these fields null, and the helpers
     * below would then throw NullPointerException.
     */
    protected void initTitleView() {
        vTitle = findViewById(R.id.v_title);
        tvTitle = findViewById(R.id.tv_title);
        ivMessage = findViewById(R.id.iv_message);
        ivBack = findViewById(R.id.iv_back);
        ivSearch = findViewById(R.id.iv_search);
        ivRightSearch = findViewById(R.id.iv_right_search);
        ivBag = findViewById(R.id.iv_right_bag);
        ivRightHeart = findViewById(R.id.iv_right_heart);
        container = findViewById(R.id.container);
        tvRight = findViewById(R.id.tv_right);
        ivTitle = findViewById(R.id.iv_title);
    }

    protected void setTitleText(int resId) {
        tvTitle.setText(getString(resId));
    }

    protected void setTitleText(String title) {
        tvTitle.setText(title);
    }

    protected void setTitleVisible(boolean isVisible) {
        vTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setRightText(int resId) {
        tvRight.setText(getString(resId));
    }

    protected void setRightText(String text) {
        tvRight.setText(text);
    }

    protected void showBack() {
        // The default back action calls onBackPressed, so a subclass that overrides onBackPressed
        // gets the same handling from the back icon.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void showBack(View.OnClickListener l) {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(l);
    }

    protected void showRightSearch(View.OnClickListener l) {
        ivRightSearch.setVisibility(View.VISIBLE);
        ivRightSearch.setOnClickListener(l);
    }

    /**
     * Only makes the icon visible and leaves any click listener set earlier in place; showSearch()
     * does the same.
     */
    protected void showRightSearch() {
        ivRightSearch.setVisibility(View.VISIBLE);
    }

    protected void showRightBag(View.OnClickListener l) {
        ivBag.setVisibility(View.VISIBLE);
        ivBag.setOnClickListener(l);
    }

    protected void showSearch(View.OnClickListener l) {
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(l);
    }

    protected void showSearch() {
        ivSearch.setVisibility(View.VISIBLE);
    }

    protected void showRightHeart(View.OnClickListener l) {
        ivRightHeart.setVisibility(View.VISIBLE);
        ivRightHeart.setOnClickListener(l);
    }

    protected void showRightText(String text, View.OnClickListener l) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);

        tvRight.setOnClickListener(l);
    }

    protected void showMessage(View.OnClickListener l) {
        // Sets only the click listener; visibility is changed by the no-argument showMessage and
        // by hideMessage.
        ivMessage.setOnClickListener(l);
    }

    protected void hideTextTitle(boolean showImageTitle) {
        // true shows the image title and hides the text title; false does the reverse.
        ivTitle.setVisibility(showImageTitle ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(showImageTitle ? View.GONE : View.VISIBLE);
    }

    protected void hideMessage() {
        ivMessage.setVisibility(View.GONE);
    }

    protected void showMessage() {
        ivMessage.setVisibility(View.VISIBLE);
    }

    protected void hideSearch() {
        ivSearch.setVisibility(View.GONE);
    }

    protected void hideRightSearch() {
        ivRightSearch.setVisibility(View.GONE);
    }

    protected void hideBag() {
        ivBag.setVisibility(View.GONE);
    }

    protected void hideBack() {
        ivBack.setVisibility(View.GONE);
    }

    protected void hideTitle() {
        // Same effect as setTitleVisible(false).
        vTitle.setVisibility(View.GONE);
    }


    /**
     * Empty hook run at the end of onCreate, after the views are bound.
     */
    protected void initPresenter() {
    }
}
