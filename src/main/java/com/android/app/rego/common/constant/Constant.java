package com.android.app.rego.common.constant;

import com.android.app.rego.goods.model.entity.search.BrandFilterBean;
import com.android.app.rego.goods.model.entity.search.CategoryFilterBean;
import com.android.app.rego.goods.model.entity.search.GenderFilterBean;
import com.android.app.rego.index.model.entity.CommodityQueryBean;

/**
 * Filter state shared by the commodity list and its filter screens; prices are in cents.
 */
public class Constant {
    public static CommodityQueryBean selectQuery;
    public static BrandFilterBean brandFilterBean;
    public static CategoryFilterBean categoryFilterBean;
    public static GenderFilterBean genderFilterBean;
    public static long min;
    public static long max;
}
