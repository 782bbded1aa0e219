/*
 * Holds the list of favorite brands from a server response, read and written only through a plain
 * getter and setter.
 */
package com.android.app.rego.index.model.response;

import com.android.app.rego.index.model.entity.FavoriteBrandBean;

import java.util.List;

public class FavoriteBrandsResponse {

    private List<FavoriteBrandBean> brands;

    public List<FavoriteBrandBean> getBrands() {
        return brands;
    }

    public void setBrands(List<FavoriteBrandBean> brands) {
        this.brands = brands;
    }
}
