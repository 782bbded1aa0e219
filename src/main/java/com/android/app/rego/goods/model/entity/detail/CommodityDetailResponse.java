/*
 * Groups one brand, one commodity detail and a list of recommended commodities into a single
 * public-field response object.
 */
package com.android.app.rego.goods.model.entity.detail;

import com.android.app.rego.goods.model.entity.CommodityBean;

import java.util.List;

public class CommodityDetailResponse {
    public BrandBean brand;
    public CommodityDetailBean commodity;
    public List<CommodityBean> recommended;
}
