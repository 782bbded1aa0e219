package com.android.app.rego.index.model.entity;

/**
 * One home page banner. A tap opens the commodity when commodityId is set, otherwise the list of
 * query when that is set; with neither the banner only shows its picture.
 */
public class BannerBean {
    public String picUrl;
    public Long commodityId;
    public CommodityQueryBean query;
}
