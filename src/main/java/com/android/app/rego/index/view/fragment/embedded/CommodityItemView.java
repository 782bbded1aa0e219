/*
 * Wraps an inflated commodity card and fills it from a CommodityBean with picture, brand, name and
 * price, plus a click that opens the commodity detail. attach looks up the child views, styles the
 * number and original-price labels, and sets a fixed height, so every other method assumes attach
 * has run on a view that contains these ids. Both constructors call attach; the one taking a View
 * lets adapters wrap recycled cells, as TopicListItemView does. setData can run repeatedly on one
 * card and sets the picture scale type, texts and price visibility each time, replacing what an
 * earlier commodity left behind.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.ScreenUtil;
import com.android.app.rego.goods.model.entity.CommodityBean;
import com.bumptech.glide.Glide;

public class CommodityItemView {
	/**
	 * 内容视图布局ID。
	 */
	public static final int ITEM_LAYOUT_ID = R.layout.view_commodity_item;
	private       ImageView ivCommodityPicture;
	private       TextView  tvCommodityNumber;
	private       TextView  tvBrandName;
	private       TextView  tvCommodityName;
	private       TextView  tvOriginalPrice;
	private       TextView  tvFinalPrice;
	private       View      vRoot;
	/**
	 * Used for Glide image loads and to open the detail screen.
	 */
	private final Context   context;

	public CommodityItemView(Context context, ViewGroup parentView) {
		this.context = context;
		attach(createView(context, parentView));
	}
	public CommodityItemView(Context context, View view) {
		this.context = context;
		attach(view);
	}

	/**
	 * 设置品牌名称视图的可见性。
	 */
	public void setBrandNameVisible(boolean visible) {
		tvBrandName.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void attach(View itemView) {
		vRoot = itemView;

		ivCommodityPicture = vRoot.findViewById(R.id.iv_commodity_picture);
		tvCommodityNumber = vRoot.findViewById(R.id.tv_commodity_number);
		// Hidden until setCommodityNumber supplies text and makes it visible; INVISIBLE keeps the
		// label's space in the layout.
		tvCommodityNumber.setVisibility(View.INVISIBLE);
		tvCommodityNumber.setPaintFlags(tvCommodityNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); /* 设置下划线 */
		tvBrandName = vRoot.findViewById(R.id.tv_brand_name);
		tvCommodityName = vRoot.findViewById(R.id.tv_commodity_name);
		tvOriginalPrice = vRoot.findViewById(R.id.tv_original_price);
		tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);    /* 设置删除线 */
		tvFinalPrice = vRoot.findViewById(R.id.tv_final_price);

		// 210dp converted to pixels; as setHeight shows, it only takes effect when the root
		// already has layout params.
		setHeight(ScreenUtil.dip2px(210));
	}

	public void setWidth(int width) {
		// When the root has no layout params the width is ignored; no params object is created.
		if (vRoot.getLayoutParams() != null)
			vRoot.getLayoutParams().width = width;
	}
	public void setHeight(int height) {
		if (vRoot.getLayoutParams() != null)
			vRoot.getLayoutParams().height = height;
	}
	public View getRoot() {
		return vRoot;
	}

	/** 设置货号字段内容。 */
	public void setCommodityNumber(String text) {
		tvCommodityNumber.setText(text);
		tvCommodityNumber.setVisibility(View.VISIBLE);
	}
	/** 设置点击事件。 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		vRoot.setOnClickListener(onClickListener);
	}
	/** 设置数据。 */
	public void setData(CommodityBean model) {
		setData(model, false);
	}
	/** 设置数据。 */
	public void setData(final CommodityBean commodity, boolean preferredPoster) {
		// 商品图片
		if (preferredPoster && !TextUtils.isEmpty(commodity.poster)) /* 优先使用海报图片 */
		{
			// The poster is used only when it is preferred and non-empty, cropped to fill;
			// otherwise the product picture is fitted whole. Both branches set the scale type, so
			// a reused card does not keep the previous choice.
			ivCommodityPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Glide.with(context).load(commodity.poster).into(ivCommodityPicture);
		}
		else /* 其次使用商品图片 */
		{
			ivCommodityPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Glide.with(context).load(commodity.picUrl).into(ivCommodityPicture);
		}
		// 品牌名称
		tvBrandName.setText(commodity.brandName);
		// 商品名称
		tvCommodityName.setText(commodity.commodityName);
		// 现价 / 原价
		if (commodity.discountedPrice != null) /* 如果有折扣价 */
		{
			// With a discount, the discounted price is shown in an accent color and the original
			// price appears struck through beside it; both prices go through longValue before
			// cnyStr formats them.
			tvFinalPrice.setText(CurrencyUtils.cnyStr(commodity.discountedPrice.longValue()));
			tvFinalPrice.setTextColor(0xFFEE9536);
			tvOriginalPrice.setText(CurrencyUtils.cnyStr(commodity.originalPrice.longValue()));
			tvOriginalPrice.setVisibility(View.VISIBLE);
		}
		else /* 如果没有折扣价 */
		{
			tvFinalPrice.setText(CurrencyUtils.cnyStr(commodity.originalPrice.longValue()));
			tvFinalPrice.setTextColor(0xFF212121);
			// INVISIBLE rather than GONE keeps the price row laid out the same whether or not
			// there is a discount.
			tvOriginalPrice.setVisibility(View.INVISIBLE);
		}
		// 设置点击事件，进入商品详情
		vRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This replaces any listener set earlier through setOnClickListener, since both
				// act on the root view; a custom listener must be set after setData to survive.
				IntentHelper.toCommodityDetail(context, commodity.commodityId);
			}
		});
	}


	/**
	 * Inflates the card layout with the given parent as root.
	 */
	private View createView(Context context, ViewGroup parentViewGroup) {
		// 设置主体视图
		return LayoutInflater.from(context).inflate(ITEM_LAYOUT_ID, parentViewGroup);
	}
}
