/*
 * Holds the commodity list returned by the guess-you-like request.
 */
package com.android.app.rego.index.model.entity;

import com.android.app.rego.goods.model.entity.CommodityBean;

import java.util.List;

public class GuessYouLikeResponse {
    public List<CommodityBean> commodities;
}
