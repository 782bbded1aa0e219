package com.android.app.rego.goods.model.entity.detail;

import java.util.List;

/**
 * Sku choices of a commodity: texts and counts (stock per text) are paired by index.
 */
public class CommoditySkuBean {
    private List<String> texts;
    private List<Integer> counts;

    public List<String> getTexts() {
        return texts;
    }

    public List<Integer> getCounts() {
        return counts;
    }
}
