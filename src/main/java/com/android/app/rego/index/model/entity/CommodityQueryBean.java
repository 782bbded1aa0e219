/*
 * Carries the product-search filters that are passed between screens. Every field is nullable, and
 * null means that filter is not applied. Prices are in cents. The object can be copied with apply,
 * the copy constructor or clone, and it is sent between components as a Parcelable.
 */
package com.android.app.rego.index.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommodityQueryBean implements Parcelable ,Cloneable{
    /**
     * brandId : 商品品牌ID
     * keyword : 商品名称关键词
     * categoryId : 商品分类ID
     * gender : 商品性别，0：中性商品，1：男性商品，2：女性商品
     * topicId : 专题ID
     * minPrice : 最小价格（单位为分）
     * maxPrice : 最大价格（单位为分）
     * sort : 排序逻辑
     * onSale : 商品是否在售卖
     * availableForCouponId : 可使用的优惠券ID
     */

    public Long brandId;
    public String keyword;
    public Long categoryId;
    public Integer gender;
    public Long topicId;
    public Long minPrice;
    public Long maxPrice;
    public String sort;
    public Boolean onSale;
    public Long availableForCouponId;

    /**
     * Guards against null before copying, unlike apply, which reads the argument's fields
     * directly.
     */
    protected CommodityQueryBean(CommodityQueryBean query) {
        if (query != null) {
            this.apply(query);
        }
    }

    public CommodityQueryBean() {}
    /**
     * Overwrites all ten fields, including with nulls, so the result matches the source exactly
     * instead of being merged with it.
     */
    public void apply(CommodityQueryBean query) {
        this.brandId = query.brandId;
        this.keyword = query.keyword;
        this.categoryId = query.categoryId;
        this.gender = query.gender;
        this.topicId = query.topicId;
        this.minPrice = query.minPrice;
        this.maxPrice = query.maxPrice;
        this.sort = query.sort;
        this.onSale = query.onSale;
        this.availableForCouponId = query.availableForCouponId;
    }

    /**
     * Lets Android rebuild the query from a Parcel, for example when it is passed as an Intent
     * extra.
     */
    public static final Creator<CommodityQueryBean> CREATOR = new Creator<CommodityQueryBean>() {
        @Override
        public CommodityQueryBean createFromParcel(Parcel in) {
            return new CommodityQueryBean(in);
        }

        @Override
        public CommodityQueryBean[] newArray(int size) {
            return new CommodityQueryBean[size];
        }
    };

    /**
     * Must read the fields in exactly the order writeToParcel writes them. Moving or adding a
     * field on one side only would shift every value after it.
     */
    protected CommodityQueryBean(Parcel in) {
        brandId = (Long) in.readValue(Long.class.getClassLoader());
        keyword = in.readString();
        categoryId = (Long) in.readValue(Long.class.getClassLoader());
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
        topicId = (Long) in.readValue(Long.class.getClassLoader());
        minPrice = (Long) in.readValue(Long.class.getClassLoader());
        maxPrice = (Long) in.readValue(Long.class.getClassLoader());
        sort = in.readString();
        onSale = (Boolean) in.readValue(Long.class.getClassLoader());
        availableForCouponId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so null wrapper fields survive the round trip as null and
        // are not turned into zero.
        dest.writeValue(brandId);
        dest.writeString(keyword);
        dest.writeValue(categoryId);
        dest.writeValue(gender);
        dest.writeValue(topicId);
        dest.writeValue(minPrice);
        dest.writeValue(maxPrice);
        dest.writeString(sort);
        dest.writeValue(onSale);
        dest.writeValue(availableForCouponId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Turns the gender code into a label: 1 is men's styles, 2 women's, 0 unisex, and null or any
     * other number gives "all".
     */
    public String getGenderString() {
        if (gender == null) {
            return "全部";
        }
        switch (gender) {
            case 1:
                return "男士款式";
            case 2:
                return "女士款式";
            case 0:
                return "中性款式";
            default:
                return "全部";
        }
    }

    /**
     * Makes a field-by-field copy. All the fields are immutable wrappers or Strings, so the copy
     * can be changed without affecting the original.
     */
    @Override
    public CommodityQueryBean clone() {
        try {
            return (CommodityQueryBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e); // should never happen
        }
    }
}
