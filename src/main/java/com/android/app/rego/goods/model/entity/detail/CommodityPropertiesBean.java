package com.android.app.rego.goods.model.entity.detail;

import java.util.List;

/**
 * Property table of a commodity: typeNames and values are paired by index.
 */
public class CommodityPropertiesBean {
    private List<String> typeNames;
    private List<String> values;

    public List<String> getTypeNames() {
        return typeNames;
    }

    public List<String> getValues() {
        return values;
    }
}
