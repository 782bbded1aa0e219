/*
 * Shows one commodity's detail page: images, brand, name and prices, plus collapsible description,
 * properties, rule and brand story sections. `onCreate` inflates the layout into the navigation
 * container, binds views, sets up the toolbar and blank content, then reads the commodity id from
 * the intent and asks the presenter for the detail. The presenter reports back through
 * `getDetailInfoSuccess` and the wishlist and brand-follow success methods, which update the views
 * in place. Toolbar icons and the follow button are handled by `onClick`, while the section
 * headers, add-to-cart and share go through the ButterKnife-bound `onViewClicked`.
 */
package com.android.app.rego.goods.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.common.widget.CommodityMultiImageView;
import com.android.app.rego.common.widget.HelpView;
import com.android.app.rego.goods.model.entity.detail.CommodityDetailResponse;
import com.android.app.rego.goods.model.entity.detail.CommodityPropertiesBean;
import com.android.app.rego.goods.presenter.CommodityDetailPresenter;
import com.android.app.rego.index.view.eventbus.FavoriteBrandChangedEvent;
import com.android.app.rego.index.view.eventbus.WishlistChangedEvent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：商品详情界面
 */
public class CommodityDetailActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * These fields are filled by `ButterKnife.bind` in `onCreate`. Each id must exist in
     * `activity_commodity_detail`, or binding fails.
     */
    @Bind(R.id.iv_commodity_images)
    CommodityMultiImageView vCommodityImages;
    @Bind(R.id.tv_commodity_brand_name)
    TextView tvBrandName;
    @Bind(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_discounted_price)
    TextView tvDiscountedPrice;
    @Bind(R.id.v_commodity_desc_header)
    RelativeLayout vCommodityDescHeader;
    @Bind(R.id.v_commodity_desc_body)
    View vCommodityDescBody;
    @Bind(R.id.tv_commodity_description)
    TextView tvCommodityDescription;
    @Bind(R.id.v_commodity_properties_header)
    RelativeLayout vCommodityPropertiesHeader;
    @Bind(R.id.v_commodity_properties_body)
    View vCommodityPropertiesBody;
    @Bind(R.id.tv_commodity_properties)
    TextView tvCommodityProperties;
    @Bind(R.id.v_commodity_rule_header)
    RelativeLayout vCommodityRuleHeader;
    @Bind(R.id.v_commodity_rule_body)
    View vCommodityRuleBody;
    @Bind(R.id.tv_commodity_rule)
    TextView tvCommodityRule;
    @Bind(R.id.v_detail_help_view)
    HelpView vHelp;
    @Bind(R.id.v_brand_story_header)
    RelativeLayout vBrandStoryHeader;
    @Bind(R.id.v_brand_story_body)
    View vBrandStoryBody;
    @Bind(R.id.iv_detail_brand_logo)
    ImageView ivBrandLogo;
    @Bind(R.id.tv_detail_brand_favorite_btn)
    TextView tvBrandFavoriteBtn;
    @Bind(R.id.tv_brand_story)
    TextView tvBrandStory;
    @Bind(R.id.tv_add_cart)
    TextView tvAddCart;

    /**
     * Created in `initPresenter`, used by `initData` and the click handlers, and released in
     * `onDestroy`.
     */
    CommodityDetailPresenter mPresenter;

    /**
     * Any state other than `VISIBLE` becomes `VISIBLE`, so an `INVISIBLE` body opens on the first
     * click. A `VISIBLE` one collapses to `GONE` and frees its layout space.
     */
    private static void switchVisibility(View v) {
        v.setVisibility(v.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating into the base activity's `container` must come before `ButterKnife.bind`,
        // which looks the bound ids up in the activity's view hierarchy.
        getLayoutInflater().inflate(R.layout.activity_commodity_detail, container);
        ButterKnife.bind(this);
        // The view setup blanks the content first, so the screen shows empty fields until the
        // presenter's answer arrives for the request made in `initData`.
        initView();

        initData();
    }

    private void initView() {

        setTitleText("商品详情");
        showBack(this);
        showRightBag(this);
        showRightHeart(this);

        vCommodityImages.setCallback(new CommodityMultiImageView.ImageClickCallback() {
            @Override
            public void onImageClicked(int position) {
                // Opens the full-size viewer with every image URL and the tapped index, so it
                // starts on the picture the user touched.
                IntentHelper.toCommodityBigPicture(context, vCommodityImages.getImageUrls(), position);
            }
        });
        tvBrandStory.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Keep the parent from intercepting touches while the brand story scrolls
        tvBrandStory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the TextView's scrolling
                // movement method still scrolls the text.
                return false;
            }
        });
        // The follow button is routed through this activity's `onClick` rather than the `@OnClick`
        // switch, alongside the toolbar icons.
        tvBrandFavoriteBtn.setOnClickListener(this);

        vHelp.setViewBackground(ContextCompat.getColor(context, R.color.base_bg_color));

        // A null response clears the texts and the image list. It leaves the strike-through flag,
        // the discounted price visibility and the follow button as they are.
        getDetailInfoSuccess(null);
    }

    private void initData() {
        // Defaults to 0 when the extra is absent. A deep-link URI overrides the extra with its last
        // path segment: "/123" and the shared "/commodity/123" both give 123. An empty or
        // non-numeric path keeps the default, and the server's answer is shown as a toast.
        long commodityId = getIntent().getLongExtra("commodity_id", 0);
        Uri uri = getIntent().getData();
        if (uri != null) {
            String ssCommodityId = uri.getLastPathSegment();
            try {
                commodityId = Long.parseLong(ssCommodityId);
            } catch (NumberFormatException e) {
                // not a commodity id: the default stays
            }
        }

        // The id may still be 0 here when neither the extra nor a numeric URI segment supplied
        // one.
        mPresenter.getCommodityDetail(commodityId);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommodityDetailPresenter(this);
    }

    /**
     * For a non-null response, `commodity` and `brand` must both be non-null, since their members
     * are read without checks.
     */
    public void getDetailInfoSuccess(CommodityDetailResponse response) {

        if (response == null) {
            vCommodityImages.setImageUrls(Collections.<String>emptyList());

            tvBrandName.setText("");
            tvCommodityName.setText("");
            tvOriginalPrice.setText("");
            tvDiscountedPrice.setText("");
            tvCommodityDescription.setText("");
            tvBrandStory.setText("");
            return;
        }


        vCommodityImages.setImageUrls(response.commodity.getPicUrls());

        tvBrandName.setText(response.brand.name);
        tvCommodityName.setText(response.commodity.getName());
        tvOriginalPrice.setText(CurrencyUtils.cnyStr((response.commodity.getOriginalPrice())));

        // With an original price of 199 and a discount of 149, the original is struck through and
        // 149 is shown. With no discount, the discounted view is hidden and only the
        // strike-through bit is cleared. The OR and AND-NOT keep every other paint flag intact.
        if (response.commodity.getDiscountedPrice() != null) {
            tvDiscountedPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDiscountedPrice.setText(CurrencyUtils.cnyStr(response.commodity.getDiscountedPrice()));
        } else {
            tvDiscountedPrice.setVisibility(View.GONE);
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        tvCommodityDescription.setText(response.commodity.getDesc());
        tvBrandStory.setText(response.brand.intro);
        ImageLoadUtil.loadImage(context, response.brand.logo, ivBrandLogo);

        StringBuilder propAndValsB = new StringBuilder();
        if (response.commodity.getProperties() != null) {
            CommodityPropertiesBean properties = response.commodity.getProperties();
            List<String> typeNames = properties.getTypeNames();
            List<String> values = properties.getValues();

            // Iterates by `typeNames` size, so `values` needs at least as many entries. Names
            // ["Color"] and values ["Red"] build "-Color\r\n\tRed\r\n\n", one block per property.
            // With no properties the builder stays empty and the text is cleared.
            for (int i = 0; i < typeNames.size(); ++i) {
                propAndValsB.append("-").append(typeNames.get(i)).append("\r\n")
                        .append("\t").append(values.get(i)).append("\r\n")
                        .append("\n");
            }
        }

        // A null wishlisted flag counts as not wishlisted, leaving the heart unselected.
        ivRightHeart.setSelected(Boolean.TRUE.equals(response.commodity.getWishlisted()));

        // A null `favorite` shows the unfollowed state. The label and colour pairs match
        // `addFavoriteBrandSuccess` and `removeFavoriteBrandSuccess`, so those callbacks and a
        // reload render the button the same way.
        if (Boolean.TRUE.equals(response.brand.favorite)) {
            tvBrandFavoriteBtn.setText("已关注");
            tvBrandFavoriteBtn.setBackgroundColor(0xffaaaaaa);
        } else {
            tvBrandFavoriteBtn.setText("关注");
            tvBrandFavoriteBtn.setBackgroundColor(Color.BLACK);
        }

        tvCommodityProperties.setText(propAndValsB);
        tvCommodityRule.setText(getString(R.string.goods_rule));
    }

    /**
     * Presenter callback after a successful wishlist change. It sets the heart's selected state
     * directly instead of reloading the detail.
     */
    public void addWishlistSuccess() {
        ToastUtil.shortToast(context, "添加成功");
        ivRightHeart.setSelected(true);
    }

    public void removeWishlistSuccess() {
        ToastUtil.shortToast(context, "移除成功");
        ivRightHeart.setSelected(false);
    }

    /**
     * Presenter callback that switches the follow button to the followed label and grey background
     * without refetching the brand.
     */
    public void addFavoriteBrandSuccess() {
        ToastUtil.shortToast(context, "关注成功");
        tvBrandFavoriteBtn.setText("已关注");
        tvBrandFavoriteBtn.setBackgroundColor(0xffaaaaaa);
    }

    public void removeFavoriteBrandSuccess() {
        ToastUtil.shortToast(context, "已取消关注");
        tvBrandFavoriteBtn.setText("关注");
        tvBrandFavoriteBtn.setBackgroundColor(Color.BLACK);
    }

    /**
     * Exposes the base activity's `context` field, which the presenter and the click handlers use.
     */
    public Context getContext() {
        return context;
    }

    /**
     * For the heart and the follow button, the change event is posted before the login check. The
     * presenter action is only handed to `ensureLogin(...).call` as a Runnable.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_right_bag:
                IntentHelper.toCart(context);
                break;
            case R.id.iv_right_heart:
                EventBus.getDefault().post(new WishlistChangedEvent());
                ProjectApplication.instance().ensureLogin(context).call(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.clickCollect();
                    }
                });
                break;
            case R.id.tv_detail_brand_favorite_btn:
                EventBus.getDefault().post(new FavoriteBrandChangedEvent());
                ProjectApplication.instance().ensureLogin(context).call(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.clickFavorite();
                    }
                });
                break;
        }
    }

    /**
     * Header clicks toggle the body view under that header, while add-to-cart and share hand the
     * activity context to the presenter.
     */
    @OnClick({R.id.v_commodity_desc_header, R.id.v_commodity_properties_header,
            R.id.v_commodity_rule_header, R.id.v_brand_story_header, R.id.tv_add_cart, R.id.v_commodity_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_commodity_desc_header:
                switchVisibility(vCommodityDescBody);
                break;
            case R.id.v_commodity_properties_header:
                switchVisibility(vCommodityPropertiesBody);
                break;
            case R.id.v_commodity_rule_header:
                switchVisibility(vCommodityRuleBody);
                break;
            case R.id.v_brand_story_header:
                switchVisibility(vBrandStoryBody);
                break;
            case R.id.tv_add_cart:
                mPresenter.selectSkuThenAddToCart(context);
                break;
            case R.id.v_commodity_share:
                mPresenter.selectShare(context);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }
}
