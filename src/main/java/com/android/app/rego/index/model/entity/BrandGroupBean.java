/*
 * Holds one section of the sorted brand list from the brands response: a grouping label and the
 * brands listed under it.
 */
package com.android.app.rego.index.model.entity;

import java.util.List;

/**
 * @Description 品牌列表侧边栏
 */
public class BrandGroupBean {
    /**
     * brands : [{"id":1,"name":"Balenciaga","logo":""}]
     * label : 字母分组标签
     */

    List<BrandFilterBean> brands;
    String label;

    public List<BrandFilterBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandFilterBean> brands) {
        this.brands = brands;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
