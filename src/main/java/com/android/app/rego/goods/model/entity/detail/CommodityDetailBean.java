package com.android.app.rego.goods.model.entity.detail;

import java.util.List;

/**
 * The commodity part of a detail payload. Prices are in cents; discountedPrice is null when the
 * commodity is not on sale. specChart is the URL of the size chart.
 */
public class CommodityDetailBean {
    private Long id;
    private String name;
    private List<String> picUrls;
    private Long originalPrice;
    private Long discountedPrice;
    private String desc;
    private CommodityPropertiesBean properties;
    private Boolean wishlisted;
    private String specChart;
    private CommoditySkuBean sku;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public Long getDiscountedPrice() {
        return discountedPrice;
    }

    public String getDesc() {
        return desc;
    }

    public CommodityPropertiesBean getProperties() {
        return properties;
    }

    public Boolean getWishlisted() {
        return wishlisted;
    }

    public void setWishlisted(boolean wishlisted) {
        this.wishlisted = wishlisted;
    }

    public String getSpecChart() {
        return specChart;
    }

    public CommoditySkuBean getSku() {
        return sku;
    }
}
