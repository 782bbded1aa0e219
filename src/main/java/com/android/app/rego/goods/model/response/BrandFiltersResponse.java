/*
 * Wraps the list of brand filter choices; the getter and setter hand over the same list object
 * without copying it.
 */
package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.search.BrandFilterBean;

import java.util.List;

public class BrandFiltersResponse {

    List<BrandFilterBean> brands;

    public List<BrandFilterBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandFilterBean> brands) {
        this.brands = brands;
    }
}
