package com.android.app.rego.goods.model.request;

import com.android.app.rego.index.model.entity.CommodityQueryBean;

/**
 * Body of the commodity list request: the query fields plus the page offset and size.
 */
public class CommodityListRequest extends CommodityQueryBean {
    private int start;
    private int size;

    public CommodityListRequest(CommodityQueryBean query) {
        super(query);
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
