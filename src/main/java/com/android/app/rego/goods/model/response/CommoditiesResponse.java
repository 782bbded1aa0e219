package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.CommodityBean;

import java.util.List;

/**
 * One page of a commodity search. start is the offset of this page, totalCount the number of all
 * matches.
 */
public class CommoditiesResponse {
    private int start;
    private List<CommodityBean> commodities;
    private int totalCount;

    public int getStart() {
        return start;
    }

    public List<CommodityBean> getCommodities() {
        return commodities;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
