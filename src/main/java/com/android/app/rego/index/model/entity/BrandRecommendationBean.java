package com.android.app.rego.index.model.entity;

import com.android.app.rego.goods.model.entity.CommodityBean;

import java.util.List;

/**
 * A brand showcase on the brand tab with the commodities it recommends.
 */
public class BrandRecommendationBean {
    private Long brandId;
    private String brandName;
    private List<CommodityBean> recommendedCommodities;

    public Long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<CommodityBean> getRecommendedCommodities() {
        return recommendedCommodities;
    }
}
