package com.android.app.rego.common.event;

import com.android.app.rego.index.model.entity.CommodityQueryBean;

/**
 * Asks the commodity list to reload with the given query.
 */
public class GoodsSelectRefreshEvent {
    private CommodityQueryBean query;

    public GoodsSelectRefreshEvent(CommodityQueryBean query) {
        this.query = query;
    }

    public CommodityQueryBean getQuery() {
        return query;
    }
}
